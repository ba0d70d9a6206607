/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, under either a caller-supplied key or a
 * built-in one, and passes the ciphertext to EncodeHelper.encode. Any failure, including null
 * content or a key of invalid length, is printed and turned into a null result.
 */
package com.lormero.commonlibrary.helper;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description: AES加密工具类
 */
public final class AesUtils {
    /**
     * 加密
     *
     * @param key     密钥
     * @param content 需要加密的内容
     * @return 加密并编码后的字符串，失败时为null
     */
    public static String encrypt(String key, String content) {
        try {
            // content.getBytes and key.getBytes use the platform default charset, so non-ASCII
            // keys or text depend on that charset.
            return EncodeHelper.encode(encryptBytes(key, content.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用默认密钥加密
     */
    public static String encryptWithDefaultKey(String content) {
        return encrypt("REPLACE_WITH_32_BYTE_AES_KEY_000", content);
    }

    private static byte[] encryptBytes(String key, byte[] contentBytes) throws
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw
        // InvalidKeyException, which encrypt reports as null.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        // "算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is fixed, so the same key and content always produce the same output.
        IvParameterSpec iv = new IvParameterSpec("s64hf9dhrv73hf6s".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        return cipher.doFinal(contentBytes);
    }
}
