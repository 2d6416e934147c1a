/*
 * Turns one Base64 ciphertext into a UTF-8 string; decoding, key and padding errors all propagate
 * to the caller.
 */
package com.lannedor.adapay.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密：AES/CBC/PKCS5Padding，密钥和IV都是key的UTF-8字节，密文为Base64
 */
public class AESCipher {

    public static String aesDecryptString(String content, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The same bytes serve as both key and IV, and the IV must be 16 bytes, so only a key that
        // encodes to exactly 16 UTF-8 bytes works.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
