/*
 * Computes MD5 digests of files and strings as 32-character lower-case hex text, and checks a
 * file's digest against an expected value. calculateMD5 streams the file through the digest, and
 * both paths share md5SumToString for the hex form.
 */
package com.velravik.sdk.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static boolean checkMD5(String md5, File file) throws IOException {
        if (md5 == null || md5 == "" || file == null) {
            return false;
        }

        // A null digest means the file could not be opened, read or closed, so the check returns
        // false rather than throwing.
        String calculatedDigest = calculateMD5(file);
        if (calculatedDigest == null) {
            return false;
        }

        // Uses android.util.Log directly, so this line appears whether or not LogUtil.isDebug is
        // set.
        Log.e("Firmware", "md5  = " + md5 + "; fileMd5 = " + calculatedDigest);
        // Ignoring case lets an upper-case expected digest match the lower-case hex produced here.
        return calculatedDigest.equalsIgnoreCase(md5);
    }

    public static String calculateMD5(File updateFile) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return null;
        }
        byte[] buffer = new byte[8192];
        int len = 0;
        // Stays null if reading fails, so an IO error during the loop ends in a null return.
        String result = null;
        try {
            // 取出输入流的字节
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            // 转换MD5
            result = md5SumToString(digest.digest());
        } catch (IOException e) {
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                return null;
            }
        }
        return result;
    }

    public static String MD5Hash(String s) {
        if (s == null) {
            return null;
        }
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, so the hash of non-ASCII text depends on it.
        return md5SumToString(m.digest(s.getBytes()));
    }

    /**
     * 将MD5转16进制字符串
     */
    private static String md5SumToString(byte[] sum) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sum.length; i++) {
            // Masking maps the signed byte to 0..255, so -1 becomes 255 and prints as ff. Values
            // below 16 get a leading 0 (0x0A prints as 0a), so every byte takes exactly two
            // characters.
            int number = sum[i] & 0xFF;
            if (number < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(number));
        }
        return sb.toString();
    }

}
