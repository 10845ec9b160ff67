/*
 * Computes HMAC-SHA256 as a lowercase hex string and Base64-encodes strings, both turning text
 * into bytes with the platform default charset.
 */
package com.dorbevo.common.utils.encrypt;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHAUtil {
    public static String HMAC_SHA256(String key, String value) {
        byte[] keyBytes = key.getBytes();
        byte[] valueBytes = value.getBytes();
        try {
            SecretKeySpec secret = new SecretKeySpec(keyBytes, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            // secret就是秘钥
            mac.init(secret);
            byte[] digest = mac.doFinal(valueBytes);

            StringBuilder hexStringBuilder = new StringBuilder();

            for (byte b : digest) {
                // Masking with 0xFF maps a negative byte into 0 to 255; a byte of 10 gives "a",
                // padded to "0a", so every byte adds exactly two characters.
                String shaHex = Integer.toHexString(b & 0xFF);
                if (shaHex.length() == 1) {
                    shaHex = "0" + shaHex;
                }
                hexStringBuilder.append(shaHex);
            }
            return hexStringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the key, finding the Mac or computing fails; callers get a
        // new empty String instead of an exception.
        return new String();
    }

    public static String encodeBASE64(String content) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
    }
}
