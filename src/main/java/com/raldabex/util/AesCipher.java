/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode, producing and accepting Base64 text.
 * Both methods build the key and IV the same way from the seed, so decrypt reverses encrypt only
 * with the identical seed; any failure, such as a wrong seed or malformed input, surfaces as a
 * thrown exception.
 */
package com.raldabex.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String cleartext, String seed)
            throws Exception {
        // A SHA-256 digest is exactly 32 bytes, so the copy fills the whole array and gives a
        // 256-bit AES key.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(seed.getBytes("UTF-8"));
        byte[] keys = new byte[32];
        System.arraycopy(digest.digest(), 0, keys, 0, keys.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        SecretKeySpec key = new SecretKeySpec(keys, "AES");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
        byte[] results = cipher.doFinal(cleartext.getBytes("UTF-8"));
        // Base64.DEFAULT adds line breaks, so the returned text can contain newlines; decrypt
        // decodes with the same flag, which accepts them.
        byte[] encodebytes = Base64.encode(results, Base64.DEFAULT);
        String str = new String(encodebytes,"UTF-8");
        return str;
    }

    public static String decrypt(String encrypted, String seed)
            throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(seed.getBytes("UTF-8"));
        byte[] keys = new byte[32];
        System.arraycopy(digest.digest(), 0, keys, 0, keys.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        SecretKeySpec key = new SecretKeySpec(keys, "AES");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        byte[] decode64bytes = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] cleartext = cipher.doFinal(decode64bytes);
        String str = new String(cleartext,"UTF-8");
        return str;
    }
}
