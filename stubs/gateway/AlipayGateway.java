/*
 * A plain stand-in for the Alipay gateway, for trying the library on this machine. It keeps its
 * trades in memory and never takes a payment. Start: java stubs/gateway/AlipayGateway.java
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlipayGateway
{
    // 网关私钥, whose public half is ALIPAY_PUBLIC_KEY in TokenCodeEnum
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgBCSiMEXFcNXdMddTWcItC35X3DvUi98iQ7Ohp+CKAtRP0IIejvvTfmd0RGWDF5Li7pl6PuMvar0M7HLswzXEvUpZbr1fTJ9rOEqeMFc1F5vz6J6eCdKiukqt+hCkFabBmAy/2eNvIrnp63PM1pUxU0B6rcBXlP2qkOyrv6nBf3D8PxpF8dFqXJZINStZSYlhST6Qiq4v2gSKKDKsiv4SEb3IiQsgfitV8jqLGf9wju9woOpWH6qLO11r6tjZOPLLpiVr2WQK7RIMPpW+GwGG9mJLr5M3IHKL7DqkDzn/iqPYf2T/Xr+8j2E1ifOU0g5QvvmQmpcdQnyayyATywmAezDYORWhk5ZLCDf1zb8ZVSJNxXVvjVMz351HXa9m8GXOeaja2XP7KL4Z7GRnPnME2+en4Am4FEtn4Kced3owwhzXHnDOIo3ZJEQzsqv/oWLXVCXVFrEXE1ODVaccBMM0Y8ZfAl3UkeLtffaXkZCbl8KT6/EP6YZtNJ8Y3K/Q1mTmJ3xTSZ06UZ7nnIZvPt7aNGQ1dCAyDpWguKVB7c64GiPjmgm7pS6k7U+eVPUbiHJt4c4of2a141qApbMiIog8nOIUhj2FxcQasKTmIP0bigY9ky6JQJWhGNKBGKPoIQoN2rhPJyj3iVL1TL2BfKfOD9wWJqg11FCi+XA3qhd+vfkoJNaL+HlffrjdEdM9DumSbkw2DojVQbGaBTkqOc1BW06Cfro4oaR5FkcoMHAJxJG+Cx4F7895q3wRSXVW5VfxgO+j9r2rj+bKOMUDLpHPIzjcC4TTSyNQGFYy==";

    // Trades by out_trade_no, each a map of its fields and its refunds
    public static final Map<String, Map<String, String>> TRADES = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception
    {
        start(18080);
    }

    public static void start(int port) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/gateway.do", exchange ->
        {
            try
            {
                handle(exchange);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * Neither sign nor app_id is checked, so every request gets an answer, whereas the Alipay
     * gateway rejects a request whose signature does not verify.
     */
    private static void handle(HttpExchange exchange) throws Exception
    {
        // Parameters come in the query string and the form body, biz_content is a flat JSON object
        String query = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes());
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&"))
        {
            params.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        Matcher m = Pattern.compile("\"(\\w+)\":\"(.*?)(?<!\\\\)\"").matcher(params.getOrDefault("biz_content", ""));
        while (m.find())
        {
            params.put(m.group(1), m.group(2));
        }
        String method = params.get("method");
        if ("alipay.trade.page.pay".equals(method))
        {
            Map<String, String> trade = new HashMap<>(params);
            trade.put("trade_no", String.valueOf(System.nanoTime()));
            trade.put("trade_status", "WAIT_BUYER_PAY");
            TRADES.put(params.get("out_trade_no"), trade);
            // Page pay answers with a single line of text, where the Alipay gateway serves its
            // cashier page to the buyer.
            reply(exchange, "text/html", trade.get("subject") + ": order " + trade.get("out_trade_no") + ", " + trade.get("total_amount"));
            return;
        }
        Map<String, String> trade = TRADES.values().stream().filter(t -> t.get("trade_no").equals(params.get("trade_no")))
                .findAny().orElse(TRADES.get(params.getOrDefault("out_trade_no", "")));
        String status = trade == null ? null : trade.get("trade_status");
        String refund = "refund:" + params.get("out_request_no");
        String inner = "{\"code\":\"40004\",\"msg\":\"Business Failed\",\"sub_code\":\"ACQ." + (trade == null
                ? "TRADE_NOT_EXIST\",\"sub_msg\":\"交易不存在\"}" : "TRADE_STATUS_ERROR\",\"sub_msg\":\"交易状态不合法\"}");
        if (trade != null && !(method.endsWith("close") && !"WAIT_BUYER_PAY".equals(status)
                || method.endsWith("trade.refund") && !"TRADE_SUCCESS".equals(status)))
        {
            String extra = "";
            if (method.endsWith("close"))
            {
                trade.put("trade_status", "TRADE_CLOSED");
            }
            else if (method.endsWith("trade.refund"))
            {
                // The same out_request_no refers to the same refund and refunds nothing more
                if (trade.putIfAbsent(refund, params.get("refund_amount")) == null)
                {
                    // The refund is added to refund_fee without being compared with total_amount,
                    // whereas Alipay refuses to refund more than was paid.
                    trade.put("refund_fee", new BigDecimal(trade.getOrDefault("refund_fee", "0"))
                            .add(new BigDecimal(params.get("refund_amount"))).toString());
                }
                extra = ",\"refund_fee\":\"" + trade.get("refund_fee") + "\"";
            }
            else if (method.endsWith("refund.query") && trade.containsKey(refund))
            {
                extra = ",\"out_request_no\":\"" + params.get("out_request_no") + "\",\"refund_amount\":\""
                        + trade.get(refund) + "\",\"refund_status\":\"REFUND_SUCCESS\"";
            }
            inner = "{\"code\":\"10000\",\"msg\":\"Success\",\"trade_no\":\"" + trade.get("trade_no")
                    + "\",\"out_trade_no\":\"" + trade.get("out_trade_no") + "\",\"trade_status\":\""
                    + trade.get("trade_status") + "\",\"total_amount\":\"" + trade.get("total_amount") + "\"" + extra + "}";
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        signature.update(inner.getBytes(StandardCharsets.UTF_8));
        reply(exchange, "application/json", "{\"" + method.replace('.', '_') + "_response\":" + inner
                + ",\"sign\":\"" + Base64.getEncoder().encodeToString(signature.sign()) + "\"}");
    }

    private static void reply(HttpExchange exchange, String type, String text) throws Exception
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
