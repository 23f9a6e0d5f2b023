/*
 * A static helper with no state: verify decodes the key, builds an RSA public key from it and
 * checks the signature over the data, so any failure along the way ends as false.
 */
package com.talvavia.dysdk.google.pay;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 用商家公钥（Base64 的 X.509 RSA 公钥）校验谷歌商店返回的购买数据签名（SHA1withRSA）。
 * 没有公钥、数据或签名，或者校验出错时一律返回 false。
 */
public final class SignatureVerifier {

    private SignatureVerifier() {
    }

    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        // TextUtils.isEmpty is true for null as well as "", so a missing value of any of the three
        // returns false before any decoding.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The bytes checked are the UTF-8 encoding of signedData.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // This catch covers malformed Base64, a key that is not valid X.509 and a signature of
            // the wrong form, and each of them gives false.
            e.printStackTrace();
            return false;
        }
    }
}
