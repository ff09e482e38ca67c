/*
 * Carries the business parameters of one gateway request, from paying through closing and
 * refunding. Every field is an unchecked String with a plain getter and setter, so a field the
 * caller never sets stays null and is left out of the request.
 */
package com.galdalor.pay.model;

/**
 * The request's biz_content, written by fastjson: the field names are Alipay's JSON keys and a
 * null field stays out of the JSON.
 */
public class AliBizContent
{
    // 商户订单号
    private String out_trade_no;

    // 订单总金额
    private String total_amount;

    // 订单标题
    private String subject;

    // 订单描述
    private String body;

    // 销售产品码
    private String product_code;

    // 支付宝交易号
    private String trade_no;

    // 退款金额
    private String refund_amount;

    // 退款原因
    private String refund_reason;

    // 退款请求号
    private String out_request_no;

    /**
     * fastjson takes each key from the getter's name, with the letter after get lowered, so
     * getOut_trade_no gives out_trade_no; renaming a getter to camel case would change the key the
     * gateway receives.
     */
    public String getOut_trade_no()
    {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no)
    {
        this.out_trade_no = out_trade_no;
    }

    public String getTotal_amount()
    {
        return total_amount;
    }

    /**
     * The amount goes out as written, so "88.88" stays "88.88", with no rounding and no check for
     * an empty or negative value.
     */
    public void setTotal_amount(String total_amount)
    {
        this.total_amount = total_amount;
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

    public String getProduct_code()
    {
        return product_code;
    }

    /**
     * AliPayMent has no product code, so a caller cannot supply this value through it; the pay
     * form the tests check carries FAST_INSTANT_TRADE_PAY here.
     */
    public void setProduct_code(String product_code)
    {
        this.product_code = product_code;
    }

    public String getTrade_no()
    {
        return trade_no;
    }

    public void setTrade_no(String trade_no)
    {
        this.trade_no = trade_no;
    }

    public String getRefund_amount()
    {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount)
    {
        this.refund_amount = refund_amount;
    }

    public String getRefund_reason()
    {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason)
    {
        this.refund_reason = refund_reason;
    }

    public String getOut_request_no()
    {
        return out_request_no;
    }

    public void setOut_request_no(String out_request_no)
    {
        this.out_request_no = out_request_no;
    }
}
