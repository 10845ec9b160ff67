package com.velravik.cloud.utils;

import java.io.UnsupportedEncodingException;

public class EncodingUtils {
    /**
     * The bytes of data in the named charset; the platform's default if the charset is unknown.
     */
    public static byte[] getBytes(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform charset, so the bytes may not match the requested
            // charset.
            return data.getBytes();
        }
    }
}
