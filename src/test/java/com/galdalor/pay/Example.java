/*
 * Runs one AlipayService job from the command line and prints its result: args[0] picks pay,
 * refund, refundquery or close, and any other word runs a query.
 */
package com.galdalor.pay;

import com.galdalor.pay.model.AliPayMent;
import com.galdalor.pay.service.AlipayService;
import com.galdalor.pay.service.impl.AlipayServiceImpl;

/**
 * Calls one AlipayService job, with the arguments that the README gives, and prints the body.
 */
public class Example
{
    public static void main(String[] args)
    {
        AlipayService service = new AlipayServiceImpl();
        AliPayMent aliPayMent = new AliPayMent();
        String job = args[0];
        aliPayMent.setOutTradeNo(args[1]);
        aliPayMent.setTotalAmount(job.equals("pay") ? args[2] : null);
        aliPayMent.setSubject(job.equals("pay") ? args[3] : null);
        aliPayMent.setRefundAmount(job.equals("refund") ? args[2] : null);
        // Every job takes its last argument as the refund request number, so for "pay o1 88.88
        // Book" the number becomes "Book", the subject.
        aliPayMent.setOutRequestNo(args[args.length - 1]);
        System.out.println(job.equals("pay") ? service.tradePayment(aliPayMent)
                : job.equals("refund") ? service.tradeRefund(aliPayMent)
                : job.equals("refundquery") ? service.tradeRefundQuery(aliPayMent)
                : job.equals("close") ? service.tradeClose(aliPayMent) : service.tradeQuery(aliPayMent));
    }
}
