// Stand-in for the app's server (which can't be had): decrypts the app's RSA-encrypted credentials.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The app encrypts phone and password with RSA/ECB/PKCS1Padding and the public key in its
 * RSAUtils, and sends them base64 (standard alphabet, no line breaks). This is the matching
 * private key (PKCS#8). The key pair was made for this stand-in; it is no licence key.
 */
public final class Rsa {

    private static final String PRIVATE_KEY_PKCS8 =
            "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBALK1wCCit+doPQ7uSbmyXi5L7I9w" +
            "fpOBk0c/WGjEvhAfwGJvs/D4hUlmnA2aHkN7pG6o0kn1LsV11ziPdYlZA0cHDZKAQwKiqi8L0+yw" +
            "1oxpp3UqiMzYl6G7Y6faLJtMxVajN0+nYchBUbbRHGp77GTNtFbCEsEVV0JrU+1cjXjtAgMBAAEC" +
            "gYBiw5Vhs+vE5NPRu5ldGhl4ppcfEsGxTYwSdQysIgcULCgLfsZIZ2BqF14pGkKdcuiGC6DkJK9r" +
            "i1udM5N2i44GNqrhCzpuPjZLz4WO4Dct6eouup8K6/0iw03QctWysFz/5I+uaGY7ZT+hKlCIic1j" +
            "tgD3pA1Fw9rCZw14ebhUYQJBAOlmtSEVNlAbwn9ds5lbw9IONeQ9qY/UHNNOZZ/cUE5ZCNlvF+UL" +
            "MfBdrh6dNyHCcoeuXCTMurBreYZoPRuG+8kCQQDEA2qpoYyevy4BFURTFaqNUibKwjXjJSN9oEh+" +
            "HCXUStA2TxWu5XpEPM+4udwi6bUuWPJt6STp1xvTYrRooR4FAkBXnsoiuE7idflnTSruSKfTxKfw" +
            "nkF4kD2eChFWmSPAteX/kpga0UAXJ2QFdCnNT60lSIyo9/6h2kcN8TX3jo4ZAkAMfvND0Sq3zBRQ" +
            "uVxbt5vh2oTilDL/QhTbI2a7s2ut9v8DF1OYjMSYqQ/NBPxFtYR5ae46l4xk4/PALCC4Mt1JAkAc" +
            "TptJaLyzhqGCD+CMCY4jvC0ZramoFJwjM45l2V344mnslw+Uw/wd0FJUE2VgF4QNruoQ24s9fdCd" +
            "BfrXSnfl";

    private static PrivateKey privateKey;

    private Rsa() {
    }

    /**
     * The plain text of one encrypted field; fails with "数据解密失败" when it can't be
     * decrypted. A '+' of the base64 text that reached us as a space (an unencoded '+' in a
     * form) is taken back.
     */
    public static String decrypt(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            throw new Failure("数据解密失败");
        }
        try {
            byte[] data = Base64.getDecoder().decode(base64.trim().replace(' ', '+'));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Failure("数据解密失败");
        }
    }

    private static synchronized PrivateKey key() throws Exception {
        if (privateKey == null) {
            byte[] der = Base64.getDecoder().decode(PRIVATE_KEY_PKCS8);
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return privateKey;
    }
}
