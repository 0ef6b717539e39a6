/*
 * Defines byte-level encrypt and decrypt hooks for subclasses and wraps them in final string
 * helpers that turn bytes into Base64 text or back. Each helper logs any exception and returns
 * null instead of throwing.
 */
package com.raldabex.storage;

import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 加密类的基类
 */
public abstract class CipherBase {

    protected abstract byte[] encryptBytes(byte[] rawKeyData, byte[] srcBytes);

    protected abstract byte[] decryptBytes(byte[] rawKeyData, byte[] encryptedData);

    public final String encryptToBase64(String srcString, String encryptKey, String encode) {
        String encryptedData = null;
        try {
            // The source text is encoded with the platform default charset, while the key uses the
            // named encoding; an unknown encoding name ends in the catch, so the result is null.
            byte[] encryptedBytes = encryptBytes(srcString.getBytes(),
                    encryptKey.getBytes(encode));
            encryptedData = Base64Codec.encode(encryptedBytes);
        } catch (Exception e) {
            LogUtil.e("SecurityUtil", e.toString());
        }
        return encryptedData;
    }

    public final String decryptFromBase64(String encryptedData,
                                          String decryptKey, String encode) {

        String decryptedData = null;
        try {
            byte[] decryptedBytes = decryptBytes(
                    encryptedData.getBytes(), Base64Codec.decode(decryptKey));
            decryptedData = new String(decryptedBytes, encode);
        } catch (Exception e) {
            LogUtil.e("SecurityUtil", e.toString());
        }
        return decryptedData;
    }

}
