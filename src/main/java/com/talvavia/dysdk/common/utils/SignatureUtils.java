/*
 * Logs the SHA-1 fingerprint of each certificate the app is signed with, in two forms:
 * colon-separated uppercase hex and Base64 of the same digest. Output goes through LogHelper.e, so
 * nothing appears while LogHelper.debug is false; a missing context, package info or signature
 * list ends the call silently.
 */
package com.talvavia.dysdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 获取签名
 */
public final class SignatureUtils {
    public static void printSignatures(Context context) {
        if (context == null) return;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            if (packageInfo == null) return;

            Signature[] signatures = packageInfo.signatures;

            if (signatures == null || signatures.length == 0) return;

            for (int i = 0; i < signatures.length; i++) {
                Signature signature = signatures[i];

                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    messageDigest.update(signature.toByteArray());
                    byte[] certDigest = messageDigest.digest();
                    StringBuffer hexString = new StringBuffer();
                    for (int j = 0; j < certDigest.length; j++) {
                        // Masking with 0xFF turns the signed byte into 0 to 255, and single digits
                        // get a leading zero, so bytes 0x0A and 0xFF become "0A:FF:".
                        String hexByte = Integer.toHexString(0xFF & certDigest[j]).toUpperCase(Locale.US);
                        if (hexByte.length() == 1) {
                            hexString.append("0");
                        }
                        hexString.append(hexByte).append(":");
                    }
                    String result = hexString.toString();
                    // Drops the colon left after the last byte; a SHA-1 digest is never empty, so
                    // there is always one to drop.
                    result = result.substring(0, result.length() - 1);

                    String fingerPrint = Base64.encodeToString(certDigest, Base64.DEFAULT);

                    // Tags are numbered from 1 by signature position, then prefixed by LogHelper.
                    LogHelper.e((i + 1) + " SHA1", result);
                    LogHelper.e((i + 1) + " fb 密钥散列", fingerPrint);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
