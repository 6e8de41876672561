/*
 * Hashes text with SHA-256 and renders the digest as 64 lowercase hex characters.
 */
package com.pelnerex.cash.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Digests {

    private Digests() {
    }

    /**
     * The SHA-256 of the UTF-8 bytes, as lowercase hex.
     */
    public static String sha256(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The mask after the shift removes sign extension: byte 0xAB is -85, -85 >> 4 is -6,
            // and -6 & 0xf is 10, giving 'a'; the low nibble then gives 'b'.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
