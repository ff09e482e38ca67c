/*
 * Holds the Alipay settings in static fields that the whole program shares: the app ID and both
 * keys come from TokenCodeEnum, and the callback URLs, sign type, charset and gateway are read
 * from alipay-config.properties on the classpath. Field initializers run before the static block,
 * so the enum values are set first, and the file is then loaded once, the first time the class is
 * used.
 */
package com.galdalor.pay;

import com.galdalor.pay.enums.TokenCodeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PaymentConfig
{

    /**
     * AppID
     */
    public static String APP_ID = TokenCodeEnum.ALIPAY_APP_ID.getCode();

    /**
     * 支付宝公钥
     */
    public static String ALIPAY_PUBLIC_KEY = TokenCodeEnum.ALIPAY_PUBLIC_KEY.getCode();

    /**
     * 商户私钥
     */
    public static String MERCHANT_PRIVATE_KEY = TokenCodeEnum.ALIPAY_MERCHANT_PRIVATE_KEY.getCode();

    /**
     * 异步回调地址
     */
    public static String NOTIFY_URL;

    /**
     * 同步回调地址
     */
    public static String RETURN_URL;

    /**
     * 签名算法类型
     */
    public static String SIGN_TYPE;

    /**
     * 字符编码
     */
    public static String CHARSET;

    /**
     * 网关
     */
    public static String GATEWAY_URL;


    static
    {
        // If loading fails here, the RuntimeException escapes the static initializer as an
        // ExceptionInInitializerError, and the class cannot be used afterwards.
        getConfig();
    }

    public static void getConfig()
    {
        InputStream inStream = null;
        try
        {
            Properties properties = new Properties();
            // getResourceAsStream gives null when the file is absent; load then throws
            // NullPointerException, which the catch below turns into a RuntimeException.
            inStream = PaymentConfig.class.getClassLoader().getResourceAsStream("alipay-config.properties");
            properties.load(inStream);
            // getProperty returns null for a missing key, so an absent entry leaves that field
            // null without raising an error.
            NOTIFY_URL = properties.getProperty("ALIPAY.NOTIFY_URL");
            RETURN_URL = properties.getProperty("ALIPAY.RETURN_URL");
            SIGN_TYPE = properties.getProperty("ALIPAY.SIGN_TYPE");
            CHARSET = properties.getProperty("ALIPAY.CHARSET");
            GATEWAY_URL = properties.getProperty("ALIPAY.GATEWAY_URL");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException("找不到文件");
        }
        finally
        {
            try
            {
                if (inStream != null)
                {
                    inStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


}
