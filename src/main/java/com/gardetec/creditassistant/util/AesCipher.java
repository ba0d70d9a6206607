/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, using a fixed IV and either the caller's
 * key or the built-in one. The ciphertext is returned as text produced by EncodeHelper.
 */
package com.gardetec.creditassistant.util;

import com.lormero.commonlibrary.helper.EncodeHelper;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    public static String encryptWithKey(String key, String content) {
        // Stays null if any step throws, so callers get null instead of an exception for a bad key
        // or an encoding failure. The stack trace is only printed.
        String encrypted = null;
        try {
            byte[] bytes = encryptBytes(key, content.getBytes());
            encrypted = EncodeHelper.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public static String encrypt(String content) {
        return encryptWithKey("AES_KEY_PLACEHOLDER_0123456789AB", content);
    }

    private static byte[] encryptBytes(String key, byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String iv = "AES_IV_PLACEHLDR";

        // Key and IV bytes come from getBytes with the platform default charset. AES needs a key
        // of 16, 24 or 32 bytes and a 16-byte IV; otherwise init throws and encryptWithKey returns
        // null.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(content);
    }

}
