package com.galdalor.pay.enums;

/**
 * Each constant holds a fixed string that PaymentConfig copies when its class loads.
 */
public enum TokenCodeEnum
{
    // 支付宝应用ID
    ALIPAY_APP_ID("YOUR_ALIPAY_APP_ID"),

    // 支付宝公钥
    ALIPAY_PUBLIC_KEY("YOUR_ALIPAY_PUBLIC_KEY"),

    // 商户私钥
    ALIPAY_MERCHANT_PRIVATE_KEY("YOUR_MERCHANT_PRIVATE_KEY"),


    ;

    private String code;

    private TokenCodeEnum(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }
}
