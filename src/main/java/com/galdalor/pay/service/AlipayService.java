package com.galdalor.pay.service;

import com.galdalor.pay.model.AliPayMent;

/**
 * Every call takes one AliPayMent and returns the raw gateway response body. AlipayServiceImpl
 * returns null when the request throws.
 */
public interface AlipayService
{
    /**
     * 统一收单下单并支付页面接口
     *
     * @param aliPayMent
     * @return
     */
    String tradePayment(AliPayMent aliPayMent);


    /**
     * 统一收单线下交易查询接口
     *
     * @param aliPayMent
     * @return
     */
    String tradeQuery(AliPayMent aliPayMent);

    /**
     * 统一收单交易退款接口
     *
     * @param aliPayMent
     * @return
     */
    String tradeRefund(AliPayMent aliPayMent);

    /**
     * 统一收单交易退款查询
     *
     * @param aliPayMent
     * @return
     */
    String tradeRefundQuery(AliPayMent aliPayMent);

    /**
     * 统一收单交易关闭接口
     *
     * @param aliPayMent
     * @return
     */
    String tradeClose(AliPayMent aliPayMent);

}
