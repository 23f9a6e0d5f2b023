package com.talvavia.dysdk.common.crypto;

/**
 * The digest algorithm a Digester uses: SHA-1.
 */
public class HashAlgorithm {
    public String getName() {
        // Digester passes this to MessageDigest.getInstance, so it must be a standard algorithm
        // name.
        return "SHA-1";
    }
}
