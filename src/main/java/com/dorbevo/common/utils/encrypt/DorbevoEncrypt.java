/*
 * Builds request signatures as the Base64 of the hex HMAC-SHA256 of the content followed by the
 * decimal timestamp, with token and nonce appended after it in the second form.
 */
package com.dorbevo.common.utils.encrypt;

public class DorbevoEncrypt {
    public static String signWithoutToken(String secret, String content, long timestamp) {
        return SHAUtil.encodeBASE64(SHAUtil.HMAC_SHA256(secret, content + timestamp));
    }

    public static String signWithToken(String secret, String content, long timestamp, String token, String nonce) {
        return SHAUtil.encodeBASE64(SHAUtil.HMAC_SHA256(secret, content + timestamp + token + nonce));
    }
}
