/*
 * sign("a=1", "k") hashes the string "a=1k"; the key is appended with no separator.
 */
package com.fenletix.bilibili;

import com.fenletix.core.util.env.utils.EncryptUtils;

/**
 * The channel's sign: the MD5 of the data followed by the key, in lower-case hex.
 */
public class MD5 {
    public static String sign(String data, String key) {
        return EncryptUtils.string2md5(data + key);
    }
}
