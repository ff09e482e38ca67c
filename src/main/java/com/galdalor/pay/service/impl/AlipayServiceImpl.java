/*
 * Carries out five Alipay trade operations: page payment, query, refund, refund query and close.
 * Each method copies the fields it needs from an AliPayMent into a new AliBizContent and
 * serializes that to JSON with fastjson as the request's biz content. It then sends the request
 * through this instance's single AlipayClient and returns the raw response body. Payment goes
 * through pageExecute and the other four through execute. An AlipayApiException is printed and
 * becomes a null return, so callers must treat null as failure.
 */
package com.galdalor.pay.service.impl;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.request.AlipayTradeCloseRequest;
import com.alipay.api.request.AlipayTradeFastpayRefundQueryRequest;
import com.alipay.api.request.AlipayTradePagePayRequest;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.request.AlipayTradeRefundRequest;
import com.alipay.api.response.AlipayTradeCloseResponse;
import com.alipay.api.response.AlipayTradeFastpayRefundQueryResponse;
import com.alipay.api.response.AlipayTradePagePayResponse;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;
import com.galdalor.pay.PaymentConfig;
import com.galdalor.pay.model.AliBizContent;
import com.galdalor.pay.model.AliPayMent;
import com.galdalor.pay.service.AlipayService;

public class AlipayServiceImpl implements AlipayService
{

    /**
     * Built once per instance from PaymentConfig; reading PaymentConfig here triggers its static
     * load, so a missing properties file makes construction fail. The arguments are positional:
     * gateway, app ID, merchant private key, format, charset, Alipay public key, sign type. Values
     * reloaded later through getConfig do not reach a client that already exists.
     */
    private AlipayClient alipayClient = new DefaultAlipayClient(PaymentConfig.GATEWAY_URL,
            PaymentConfig.APP_ID,
            PaymentConfig.MERCHANT_PRIVATE_KEY,
            "json",
            PaymentConfig.CHARSET,
            PaymentConfig.ALIPAY_PUBLIC_KEY,
            PaymentConfig.SIGN_TYPE);

    @Override
    public String tradePayment(AliPayMent aliPayMent)
    {
        AlipayTradePagePayRequest alipayRequest = new AlipayTradePagePayRequest();
        // The return URL is where the buyer's browser is sent after paying, and the notify URL
        // receives the asynchronous server-side result.
        alipayRequest.setReturnUrl(PaymentConfig.RETURN_URL);
        alipayRequest.setNotifyUrl(PaymentConfig.NOTIFY_URL);
        AliBizContent bizContent = new AliBizContent();
        bizContent.setOut_trade_no(aliPayMent.getOutTradeNo());
        bizContent.setTotal_amount(aliPayMent.getTotalAmount());
        bizContent.setSubject(aliPayMent.getSubject());
        bizContent.setBody(aliPayMent.getBody());
        // A fixed product code for computer-website payment, which this page-pay request sends on
        // every call.
        bizContent.setProduct_code("FAST_INSTANT_TRADE_PAY");
        // 请求参数可查阅【电脑网站支付的API文档-alipay.trade.page.pay-请求参数】章节
        alipayRequest.setBizContent(JSON.toJSONString(bizContent));
        AlipayTradePagePayResponse response = null;
        try
        {
            // 请求
            response = alipayClient.pageExecute(alipayRequest);
            // pageExecute builds a page request for the buyer's browser rather than returning a
            // trade result, and its body is passed on unchanged.
            return response.getBody();
        }
        catch (AlipayApiException e)
        {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public String tradeQuery(AliPayMent aliPayMent)
    {
        AlipayTradeQueryRequest alipayRequest = new AlipayTradeQueryRequest();
        AliBizContent bizContent = new AliBizContent();
        // Either number can identify the trade. Because fastjson leaves out null properties by
        // default, whichever one the caller left null is not sent.
        bizContent.setOut_trade_no(aliPayMent.getOutTradeNo());
        bizContent.setTrade_no(aliPayMent.getTradeNo());
        alipayRequest.setBizContent(JSON.toJSONString(bizContent));
        AlipayTradeQueryResponse response = null;
        try
        {
            // 请求
            response = alipayClient.execute(alipayRequest);
            return response.getBody();
        }
        catch (AlipayApiException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String tradeRefund(AliPayMent aliPayMent)
    {
        AlipayTradeRefundRequest alipayRequest = new AlipayTradeRefundRequest();
        AliBizContent bizContent = new AliBizContent();
        bizContent.setOut_trade_no(aliPayMent.getOutTradeNo());
        bizContent.setTrade_no(aliPayMent.getTradeNo());
        // The refund amount and reason are passed through as given; nothing here checks them
        // against the original total.
        bizContent.setRefund_amount(aliPayMent.getRefundAmount());
        bizContent.setRefund_reason(aliPayMent.getRefundReason());
        // out_request_no labels this refund request. tradeRefundQuery sends the same field, so
        // callers must keep it to look the refund up later.
        bizContent.setOut_request_no(aliPayMent.getOutRequestNo());
        alipayRequest.setBizContent(JSON.toJSONString(bizContent));
        AlipayTradeRefundResponse response = null;
        try
        {
            // 请求
            response = alipayClient.execute(alipayRequest);
            return response.getBody();
        }
        catch (AlipayApiException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String tradeRefundQuery(AliPayMent aliPayMent)
    {
        AlipayTradeFastpayRefundQueryRequest alipayRequest = new AlipayTradeFastpayRefundQueryRequest();
        AliBizContent bizContent = new AliBizContent();
        bizContent.setOut_trade_no(aliPayMent.getOutTradeNo());
        bizContent.setTrade_no(aliPayMent.getTradeNo());
        // Must match the out_request_no that tradeRefund sent for the refund being looked up.
        bizContent.setOut_request_no(aliPayMent.getOutRequestNo());
        alipayRequest.setBizContent(JSON.toJSONString(bizContent));
        AlipayTradeFastpayRefundQueryResponse response = null;
        try
        {
            // 请求
            response = alipayClient.execute(alipayRequest);
            return response.getBody();
        }
        catch (AlipayApiException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String tradeClose(AliPayMent aliPayMent)
    {
        AlipayTradeCloseRequest alipayRequest = new AlipayTradeCloseRequest();
        AliBizContent bizContent = new AliBizContent();
        // Only the trade identifiers are sent; closing a trade needs no amount.
        bizContent.setOut_trade_no(aliPayMent.getOutTradeNo());
        bizContent.setTrade_no(aliPayMent.getTradeNo());
        alipayRequest.setBizContent(JSON.toJSONString(bizContent));
        AlipayTradeCloseResponse response = null;
        try
        {
            // 请求
            response = alipayClient.execute(alipayRequest);
            // The body is returned whatever the business result, so the caller must read the reply
            // to tell success from a gateway-side failure.
            return response.getBody();
        }
        catch (AlipayApiException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
