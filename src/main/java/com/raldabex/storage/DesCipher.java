/*
 * Implements the CipherBase byte hooks with the DESede cipher from javax.crypto, building a fresh
 * key spec and Cipher on every call, and adds static helpers that run a new instance through the
 * Base64 string wrappers with UTF-8. Encryption failures are rethrown as IllegalStateException,
 * which the base wrapper catches and turns into null. Decryption failures print a stack trace and
 * return null.
 */
package com.raldabex.storage;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES算法工具包(也可被其他加密算法实现扩展).
 */
public final class DesCipher extends CipherBase {
    @Override
    @SuppressLint("TrulyRandom")
    public final byte[] encryptBytes(byte[] rawKeyData, byte[] srcBytes) {

        byte[] encryptedData = null;
        try {
            // 生成密钥
            SecretKeySpec key = new SecretKeySpec(rawKeyData, "DESede");
            // 生成Cipher对象并指定其支持的DES算法
            Cipher cipher = Cipher.getInstance("DESede");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // 对信息进行实际的加密
            encryptedData = cipher.doFinal(srcBytes);

        } catch (Exception e) {
            throw new IllegalStateException("DESede encryption failed", e);
        }
        return encryptedData;
    }

    @Override
    public final byte[] decryptBytes(byte[] rawKeyData, byte[] encryptedData) {

        byte[] decryptedData = null;
        try {
            // 生成密钥
            SecretKeySpec key = new SecretKeySpec(rawKeyData, "DESede");
            // 生成Cipher对象并指定其支持的DES算法
            Cipher cipher = Cipher.getInstance("DESede");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, key);
            // 对信息进行实际的解密
            decryptedData = cipher.doFinal(encryptedData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    public static final String encryptDes(String decryptString,
                                          String decryptKey) {
        String encryptedData = null;
        try {
            encryptedData = new DesCipher().encryptToBase64(decryptKey,
                    decryptString, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    public static final String decryptDes(String decryptString,
                                          String decryptKey) {
        String decryptedData = null;
        try {
            decryptedData = new DesCipher().decryptFromBase64(decryptKey,
                    decryptString, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

}
