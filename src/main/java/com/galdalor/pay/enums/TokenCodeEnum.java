/*
 * Supplies fixed Alipay credential strings as enum constants, each wrapping one string that
 * PaymentConfig reads through getCode when its static fields are initialized.
 */
package com.galdalor.pay.enums;

public enum TokenCodeEnum
{
    // 支付宝应用ID
    ALIPAY_APP_ID("YOUR_ALIPAY_APP_ID"),

    // 支付宝公钥
    ALIPAY_PUBLIC_KEY("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDn0jpwJnjwJALSuOz9y6iXeNZl9wZ4/klgXwkuAFa7IcVrprdiSDhkugL+6mtE61LW3tBtQ13b4iTXDnF6ouJxl+Hk0W2mCKu0eqsORPZ14jJZWnHPnE6Qb50shJ/+YkaQansu9y1tKwrRNCN6IBQo1tG81oqItrFW/E9CKYl+KwIDAQAB"),

    // 商户私钥
    ALIPAY_MERCHANT_PRIVATE_KEY("MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgKHZnIHYOUALxJ0UJpBGdAdUR6Mh0ka0wH48EQqN/ew9GLU6ftNN2Gk105MDokMQY6j3rUZJJuD0K1r9krBpko+FQaj4QaNAQ5KxRTRYXuC2ugYwm1RH3PesC/gyqzFg7/mfUw7NE6oMFoddRsayH6lfazpMcjmsOAiQAhtRF8dNuCfZNJ9TnVVCQSJlRFH7VFj/oajXfREuOd3bQ6nOB7PWPi8vyalHqxOOVdH/EYL3RMUEzsPRZwpVpaDk3y8hsR/rj1pJ6fCOFHhRnxauJyVtm1Bko2It/8K1rU37NRKMQQhVyQW9/k3AuV0ConG28F8uH6Zqh5KvB1O423mZffkvIh9Mthqra9nx4EvDLFXNCq5Sn8rR/r30+pVxCwQSv7B2ZfeBy2inmlVtfcxAO9USxcFiBvIyWGsyMijRVO2z5yvBzWa2gk6xfZB/difpAvUBPNGmIMC+bTAwFGJzakQWVt1SVPKVAoD8fUV7LCjZ6rcrCOTYux5j0k/nGzE2xVTM8LctuQ9q2FvguG11Zn5PvFPEtRKP7iK79IpQ7Ys7YKY0X7jU0REkWgMmc2HTpQLXkfwtktIqyGysmOeYd2paBMmdutmeO5+HqtwCm8Zkzu2p7FxOrNk7ELtSMKaZPLHxFwCxiE2qLTKFvAsq1VXNhBrBRS6lK4bLf7w1WjYrDl9JVJ6n0PCrQUjUUm3Kny9QTn+HiThIoGbLKKKvI2GiVFrtZgDKT8ORyhQFPEYjtbEL7Ji9yby+ucVcvoH+DfoIWfThW0sFYra8bPSaiXX80UpttHjbZ4n"),


    /**
     * A trailing comma before the semicolon is legal Java, so a new constant can be added above it
     * without editing the previous line.
     */
    ;

    /**
     * Only the private constructor assigns this field, so each constant returns the same string on
     * every call.
     */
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
