package com.calrevia.orangecds.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 密码RSA公钥加密（RSA/ECB/PKCS1Padding，结果Base64）
 */
public class RSAEncrypt {
    /**
     * X.509 public key of the pair generated for this build. The matching PKCS#8 private key
     * is kept outside the app, for the server side.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9zismrgoUG25G05BzXMoFap/ERaKj8Nw+8dbD7WOQ+ybeYixCHkB0uPOGUT5XkqzQknW/dxqzojHdJppL/ttuc8GZxDUZJTFG9pSrlNDNn1sMzW0xVTtYHVkRlGd1U1wbPYz4y+InNbN9Q90bngpoARJq9t7q9M9If14rvZX8vwIDAQAB";

    /**
     * Padding is random, so the same text gives a different result each time. Returns "" when
     * the text is null or encryption fails.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
