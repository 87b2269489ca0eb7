/*
 * Hex-encodes message digests and builds the request sign from a parameter map; all three public
 * methods share digest, which returns null when the algorithm fails.
 */
package com.fenletix.core.util.env.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hashes and the request sign.
 */
public class EncryptUtils {

    /**
     * The request sign: the params sorted by key, joined as "k1=v1&k2=v2", then MD5 in hex.
     */
    public static String getRequestParamString(Map<String, Object> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting by key makes the sign independent of map order, e.g. {b=2, a=1} always signs
        // "a=1&b=2".
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // A null value is appended as the text "null".
            builder.append(key).append("=").append(params.get(key));
        }
        return string2md5(builder.toString());
    }

    public static String sha512(String text) {
        return digest("SHA-512", text);
    }

    public static String string2md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masks each byte to 0..255 and pads it to two digits, so 0x0a gives "0a" and an
                // MD5 gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
