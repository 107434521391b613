/*
 * Encrypts and decrypts text with DESede, exchanging ciphertext as uppercase hex strings. Both
 * public methods derive a 24-byte key from the key string with toKeyBytes, so encrypt and decrypt
 * must be given the same key string. Any exception inside either method is printed and turned into
 * a null return.
 */
package com.dorrevik.util.device;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */
public final class CryptoUtil {
    
    // 加密算法 
    private static final String ALGORITHM = "DESede";

    // 编码方式
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 加密
     * @param key 密钥
     * @param source 明文
     * @return 加密后的16进制字符串
     */
    public static  String encrypt(String key, String source) {
        
        try {
            // The key string is first forced to exactly 24 bytes, so a key string of any length is
            // accepted here.
            SecretKeySpec secretKeySpec = new SecretKeySpec(toKeyBytes(key), ALGORITHM);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            // Ciphertext bytes are hex-encoded so the result is printable, two characters per
            // byte.
            return bytesToHex(cipher.doFinal(source.getBytes(CHARSET_NAME)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, for example a null key or source, so callers must check
        // for null.
        return null;
    }

    /**
     * 解密
     * @param key 密钥
     * @param hexString 16进制数据
     * @return 解密后的字符串
     */
    public static String decrypt(String key, String hexString) {

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(toKeyBytes(key), ALGORITHM);

            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // The hex text is turned into its UTF-8 bytes, paired back into raw bytes and
            // decrypted, and the plaintext is built with the JVM default charset.
            return new String(cipher.doFinal(hexToBytes(hexString.getBytes(CHARSET_NAME))));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Odd-length or non-hex input also ends here, because hexToBytes and parseInt throw inside
        // the try.
        return null;
    }

    /**
     * 把密钥转换为24字节数组，不足补0，超出截断
     */
    private static byte[] toKeyBytes(String key) throws UnsupportedEncodingException {

        byte[] target = new byte[24];
        byte[] keyByte;
        keyByte = key.getBytes(CHARSET_NAME);

        // For example, key "abc" gives 3 bytes followed by 21 zero bytes, and a 30-byte key keeps
        // only its first 24.
        if (24 > keyByte.length) {
            System.arraycopy(keyByte, 0, target, 0, keyByte.length);
        } else {
            System.arraycopy(keyByte, 0, target, 0, 24);
        }

        return target;
    }

    /**
     * 字节数组转16进制字符串
     */
    private static String bytesToHex(byte[] array) {

        String result = "";
        //hex的长度应该等于2*输入的数组的长度
        for (int i = 0; i < array.length; i++) {
            // The mask maps a signed byte to 0–255, so -5 becomes 251 ("fb") and 10 becomes "a",
            // which is then padded to "0a".
            String tmp = Integer.toHexString(0xff & array[i]);
            if (tmp.length() == 1) {
                result += "0" + tmp;
            } else {
                result += tmp;
            }
        }
        // hexToBytes accepts either case, since radix-16 parsing ignores case.
        return result.toUpperCase();
    }

    /**
     * 16进制字符转字节数组
     */
    private static byte[] hexToBytes(byte[] array) {
        if (0 != array.length % 2) {
            throw new IllegalArgumentException("length must be even number");
        }

        byte[] result = new byte[array.length / 2];

        for (int i = 0; i < array.length;) {
            // Each step reads one two-character pair, so pair i/2 fills result[i/2].
            String oneHex = new String(array, i, 2);
            result[i / 2] = (byte) Integer.parseInt(oneHex, 16);
            i = i + 2;
        }

        return result;
    }
}
