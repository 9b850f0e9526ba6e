/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using a key and IV held as class
 * constants. The string methods convert between UTF-8 text and single-line Base64 ciphertext and
 * delegate to the byte methods, which both call cipherOperation and differ only in the cipher mode
 * passed. Decrypting with the same key returns the original text.
 */
package com.briviza.mxm.network;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
    /**
     * Its UTF-8 bytes become the AES key; AES accepts only 16, 24 or 32 byte keys, so any other
     * length makes cipher.init throw InvalidKeyException.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";//应为16位

    private static final String charset = "UTF-8";
    /**
     * CBC needs an IV of exactly the 16-byte block size; any other length makes cipher.init throw
     * InvalidAlgorithmParameterException.
     */
    private static final String IV_STRING = "A-16-Byte-String";


    public static String aesEncryptString(String content) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // Example: "hello" is 5 bytes, padding raises it to one 16-byte block, and Base64 of 16
        // bytes is 24 characters; NO_WRAP keeps the output free of line breaks.
        return Base64.encodeToString(
                aesEncryptBytes(content.getBytes(charset), KEY.getBytes(charset)),
                Base64.NO_WRAP
        );
    }

    public static String aesDecryptString(String content)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        // Input that is not valid Base64 throws IllegalArgumentException from decode; a wrong key
        // or altered ciphertext most often surfaces as BadPaddingException from doFinal.
        return new String(
                aesDecryptBytes(Base64.decode(content, Base64.NO_WRAP), KEY.getBytes(charset)),
                charset
        );
    }

    /**
     * 加密字节数据
     */
    public static byte[] aesEncryptBytes(byte[] contentBytes, byte[] keyBytes)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return cipherOperation(contentBytes, keyBytes, Cipher.ENCRYPT_MODE);
    }

    /**
     * 解密字节数据
     */
    public static byte[] aesDecryptBytes(byte[] contentBytes, byte[] keyBytes)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return cipherOperation(contentBytes, keyBytes, Cipher.DECRYPT_MODE);
    }

    private static byte[] cipherOperation(byte[] contentBytes, byte[] keyBytes, int mode)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        byte[] initParam = IV_STRING.getBytes(charset);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
        // A new Cipher is created on every call, so no cipher state is shared between calls. PKCS5
        // padding always adds 1 to 16 bytes: 20 bytes encrypt to 32, and an exact 16 also grows to
        // 32. Ciphertext whose length is not a multiple of 16 throws IllegalBlockSizeException on
        // decrypt.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(mode, secretKey, ivParameterSpec);

        return cipher.doFinal(contentBytes);
    }
}
