/*
 * Holds the parameters the WeChat Pay client needs to start a payment: app id, partner id, prepay
 * id, nonce, timestamp and signature. All are strings and read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class WeChatPayBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
