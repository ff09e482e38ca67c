/*
 * Holds a caller's order and refund data in camel case. Each field matches the AliBizContent field
 * with the snake-case form of its name, such as outTradeNo and out_trade_no, and AliBizContent's
 * product code has no match here. The setters accept any value, null included.
 */
package com.galdalor.pay.model;

/**
 * What a caller hands to every AlipayService call. Amounts are decimal strings such as "88.88".
 */
public class AliPayMent
{
    // 商户订单号
    private String outTradeNo;

    // 订单总金额
    private String totalAmount;

    // 订单标题
    private String subject;

    // 订单描述
    private String body;

    // 支付宝交易号
    private String tradeNo;

    // 退款金额
    private String refundAmount;

    // 退款原因
    private String refundReason;

    // 退款请求号
    private String outRequestNo;

    public String getOutTradeNo()
    {
        return outTradeNo;
    }

    /**
     * The tests find a trade again by this number alone, with tradeNo unset, so it must stay the
     * same across every call about one trade.
     */
    public void setOutTradeNo(String outTradeNo)
    {
        this.outTradeNo = outTradeNo;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getTradeNo()
    {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo)
    {
        this.tradeNo = tradeNo;
    }

    public String getRefundAmount()
    {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount)
    {
        this.refundAmount = refundAmount;
    }

    public String getRefundReason()
    {
        return refundReason;
    }

    public void setRefundReason(String refundReason)
    {
        this.refundReason = refundReason;
    }

    public String getOutRequestNo()
    {
        return outRequestNo;
    }

    /**
     * Names one refund: with the test gateway, a second refund under the same number returns the
     * earlier refund_fee and adds nothing to it.
     */
    public void setOutRequestNo(String outRequestNo)
    {
        this.outRequestNo = outRequestNo;
    }
}
