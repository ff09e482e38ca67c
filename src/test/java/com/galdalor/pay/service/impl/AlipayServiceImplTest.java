/*
 * Runs every AlipayService job through AlipayServiceImpl and PaymentConfig against the in-memory
 * gateway, which is started once for the class. TRADES is static and shared by all tests in a run,
 * so each test uses its own out_trade_no (pay-1, close-1, refund-1); reusing one would let a test
 * see another test's state. A test first posts the pay form so the trade exists before close,
 * refund or query run.
 */
package com.galdalor.pay.service.impl;

import com.galdalor.pay.PaymentConfig;
import com.galdalor.pay.model.AliPayMent;
import com.galdalor.pay.service.AlipayService;
import gateway.AlipayGateway;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each job through AlipayServiceImpl and the shipped settings, against the stand-in gateway.
 */
public class AlipayServiceImplTest
{
    private final AlipayService service = new AlipayServiceImpl();

    @BeforeClass
    public static void startGateway() throws Exception
    {
        // GATEWAY_URL must name its port, because URL.getPort returns -1 when none is given and
        // the server then cannot bind.
        AlipayGateway.start(new URL(PaymentConfig.GATEWAY_URL).getPort());
    }

    private static AliPayMent payment(String outTradeNo)
    {
        AliPayMent aliPayMent = new AliPayMent();
        aliPayMent.setOutTradeNo(outTradeNo);
        aliPayMent.setTotalAmount("88.88");
        aliPayMent.setSubject("Book");
        return aliPayMent;
    }

    // Posts the pay form as the buyer's browser does and returns the gateway's page
    private static String post(String form) throws Exception
    {
        // DOTALL lets .* run across the form's lines, and the lazy groups stop at the first
        // closing quote, so group 1 is the action URL and group 2 is the biz_content value.
        Matcher m = Pattern.compile("action=\"(.+?)\".*name=\"biz_content\" value=\"(.+?)\"", Pattern.DOTALL).matcher(form);
        assertTrue(m.find());
        HttpURLConnection connection = (HttpURLConnection) new URL(m.group(1)).openConnection();
        connection.setDoOutput(true);
        // The form writes the JSON's quotes as &quot;, so they are turned back before encoding;
        // only biz_content goes in the body, because the other parameters ride in the action's
        // query string.
        connection.getOutputStream().write(("biz_content=" + URLEncoder.encode(m.group(2).replace("&quot;", "\""), "UTF-8")).getBytes());
        return new String(connection.getInputStream().readAllBytes());
    }

    @Test
    public void tradePaymentFormCreatesAnUnpaidTrade() throws Exception
    {
        String form = service.tradePayment(payment("pay-1"));
        assertTrue(form.contains("action=\"" + PaymentConfig.GATEWAY_URL + "?"));
        assertTrue(form.contains("&quot;product_code&quot;:&quot;FAST_INSTANT_TRADE_PAY&quot;"));
        assertTrue(post(form).contains("pay-1, 88.88"));
        // The gateway sets WAIT_BUYER_PAY on every trade it creates, because it never takes a
        // payment.
        assertTrue(service.tradeQuery(payment("pay-1")).contains("\"trade_status\":\"WAIT_BUYER_PAY\""));
    }

    @Test
    public void tradeCloseClosesAnUnpaidTradeOnce() throws Exception
    {
        post(service.tradePayment(payment("close-1")));
        assertTrue(service.tradeClose(payment("close-1")).contains("\"code\":\"10000\""));
        assertTrue(service.tradeQuery(payment("close-1")).contains("\"trade_status\":\"TRADE_CLOSED\""));
        // The second close fails because the status is now TRADE_CLOSED, and the gateway closes
        // only a trade in WAIT_BUYER_PAY.
        assertTrue(service.tradeClose(payment("close-1")).contains("ACQ.TRADE_STATUS_ERROR"));
    }

    @Test
    public void tradeRefundNeedsAPaidTradeAndIsFoundByItsRequestNo() throws Exception
    {
        AliPayMent refund = payment("refund-1");
        refund.setRefundAmount("10.00");
        refund.setOutRequestNo("refund-1-a");
        post(service.tradePayment(refund));
        // The first refund fails on the unpaid trade, which shows that refunds are refused before
        // payment.
        assertTrue(service.tradeRefund(refund).contains("ACQ.TRADE_STATUS_ERROR"));
        // The stand-in never takes a payment: the test pays in its memory
        AlipayGateway.TRADES.get("refund-1").put("trade_status", "TRADE_SUCCESS");
        // refund_fee is the running refund total on the trade, so 10.00 holds only because this is
        // its first refund number.
        assertTrue(service.tradeRefund(refund).contains("\"refund_fee\":\"10.00\""));
        assertTrue(service.tradeRefundQuery(refund).contains("\"out_request_no\":\"refund-1-a\",\"refund_amount\":\"10.00\",\"refund_status\":\"REFUND_SUCCESS\""));
    }

    @Test
    public void unreachableGatewayGivesNull()
    {
        String gatewayUrl = PaymentConfig.GATEWAY_URL;
        // The test relies on AlipayServiceImpl reading GATEWAY_URL when it is constructed, since
        // the old value is restored before the call so that other tests keep the real gateway.
        PaymentConfig.GATEWAY_URL = "http://localhost:1/gateway.do";
        AlipayService unreachable = new AlipayServiceImpl();
        PaymentConfig.GATEWAY_URL = gatewayUrl;
        assertNull(unreachable.tradeQuery(payment("pay-1")));
    }
}
