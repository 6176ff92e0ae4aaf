/*
 * Any failure, including a null argument, a malformed Base64 key or signature, or a missing
 * algorithm, is caught and returns false. A caller therefore cannot tell a wrong signature from
 * bad input.
 */
package com.evvavio.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class CipherUtil {

    /**
     * 用Base64编码的X.509公钥校验content的SHA256withRSA签名，任何错误都返回false
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            YHLogger.getInstance().e("doCheck:" + e.getMessage());
            return false;
        }
    }
}
