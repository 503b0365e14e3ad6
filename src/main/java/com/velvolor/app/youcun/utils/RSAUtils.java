/*
 * Encrypts short strings with an embedded RSA public key and returns base64 text for submission;
 * the key and cipher are rebuilt on every call.
 */
package com.velvolor.app.youcun.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类(手机号、密码加密后提交)
 */
public class RSAUtils {
    /**
     * 服务器公钥(X.509, base64)
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCytcAgorfnaD0O7km5sl4uS+yPcH6TgZNHP1hoxL4QH8Bib7Pw+IVJZpwNmh5De6RuqNJJ9S7Fddc4j3WJWQNHBw2SgEMCoqovC9PssNaMaad1KojM2Jehu2On2iybTMVWozdPp2HIQVG20Rxqe+xkzbRWwhLBFVdCa1PtXI147QIDAQAB";
    /**
     * PKCS#1 v1.5 padding is randomized, so the same input gives different output each time, and
     * input is limited to the key's size in bytes minus 11.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密，结果base64(NO_WRAP)；失败返回""
     */
    public static String encryptToBase64(String data) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including input too long for one block, yields empty text.
            return "";
        }
    }
}
