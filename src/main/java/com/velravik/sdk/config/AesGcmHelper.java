package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import com.google.crypto.tink.subtle.AesGcmJce;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Encrypts and decrypts config bytes with AES-GCM, using a fixed key and associated data.
 */
public class AesGcmHelper {


    private final static String TAG = AesGcmHelper.class.getSimpleName();

    private static final byte[] APP_CONF_AAD = "APP_CONF_AAD_PLACEHOLDER_32BYTES".getBytes();
    private static final byte[] APP_CONF_KEY = "APP_CONF_KEY_PLACEHOLDER_32BYTES".getBytes();


    /**
     * Local command-line check that decrypts a config file and prints it.
     */
    public static void main(String[] args) {

        byte[] array = new byte[0];
        try {
            array = readFile("E:\\DanaProject\\D\\VelravikPlusDemo\\VelravikPlusDemo\\Velravik\\src\\main\\assets\\conf\\client_cipher_e5a54a16b9ee75db340a511b7b0484b4_2.conf");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A failed read leaves an empty array, which decrypt rejects, so bytes becomes null and
        // new String throws NullPointerException.
        byte[] bytes = decrypt(array);

        System.out.println(new String(bytes));
    }


    /**
     * Reads an encrypted config file from the assets and decrypts it.
     *
     * @param configName asset path of the encrypted config file
     */
    static String decrypt(Context appContext, @NonNull String configName) {
        byte[] array = new byte[0];
        try {
            array = readFile(appContext, configName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String EncryptedToCtrAppConf = new String(decrypt(array));
        return EncryptedToCtrAppConf;
    }


    /**
     * Asset length comes from openFd, which needs the asset stored uncompressed, or an IOException
     * is thrown.
     */
    private static byte[] readFile(Context appContext, String fullName) throws IOException {
        AssetManager assetManager = appContext.getAssets();
        InputStream in = assetManager.open(fullName);
        AssetFileDescriptor descriptor = assetManager.openFd(fullName);
        long length = descriptor.getLength();

        if (length > Integer.MAX_VALUE) {
            // File is too large
            System.out.println("file too big...");
            return null;
        }

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so it loops until the array is full or the
        // stream ends.
        while (offset < bytes.length
                && (numRead = in.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file ");
        }

        // Close the input stream and return bytes
        in.close();
        return bytes;
    }

    /**
     * @param filePath file path to be open
     * @return the byte[] of <code>filePath</code> after open, or null if the file is too large.
     */
    private static byte[] readFile(String filePath) throws IOException {

        File file = new File(filePath);
        long length = file.length();

        if (length > Integer.MAX_VALUE) {
            // File is too large
            System.out.println("file too big...");
            return null;
        }

        InputStream in = new FileInputStream(file);

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
                && (numRead = in.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        // Close the input stream and return bytes
        in.close();
        return bytes;
    }

    /**
     * Any GeneralSecurityException, such as a bad key size or a tag mismatch, is printed and null
     * is returned.
     */
    private static byte[] encrypt(byte[] data, byte[] key, byte[] aad) {
        byte[] bytes = null;
        try {
            bytes = new AesGcmJce(key).encrypt(data, aad);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] encrypt(byte[] data) {
        return encrypt(data, APP_CONF_KEY, APP_CONF_AAD);
    }


    private static byte[] decrypt(byte[] data, byte[] key, byte[] aad) {
        byte[] bytes = null;
        try {
            bytes = new AesGcmJce(key).decrypt(data, aad);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] decrypt(byte[] data) {
        return decrypt(data, APP_CONF_KEY, APP_CONF_AAD);
    }

    /**
     * data.getBytes() uses the platform charset, so the input ciphertext must survive that round
     * trip.
     */
    public static String decrypt(String data) {
        return new String(decrypt(data.getBytes()));
    }


}
