/*
 * Fetches a fresh MessageDigest by the algorithm's name on every call and hex-encodes the result
 * two characters per byte.
 */
package com.talvavia.dysdk.common.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests the UTF-8 bytes of a string into lower-case hex (40 characters for SHA-1).
 */
public class Digester {
    private final HashAlgorithm algorithm;

    public Digester(HashAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm.getName())
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF stops negative bytes sign-extending, so byte -1 prints as "ff"
                // and byte 10 as "0a".
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked lookup failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
