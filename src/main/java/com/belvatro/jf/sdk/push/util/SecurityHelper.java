/*
 * Wraps JCA Cipher, KeyFactory and key generators for DES, AES and RSA. String helpers decode the
 * key (Base64 or through ByteHelper), take the IV as the UTF-8 bytes of a string, convert the
 * payload and call the byte-array encrypt or decrypt. That method builds a Key from raw bytes
 * according to the algorithm name and passes it to the Key-based overload, which runs a fresh
 * Cipher. Most methods catch any exception, print its stack trace and return null instead of
 * throwing, so callers must check for null.
 */
package com.belvatro.jf.sdk.push.util;

import android.util.Base64;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityHelper {

	// 默认字符集
	private static final String DEFAULT_CHARSET = "UTF-8";

	// Base64格式
	public static final int BASE64_FLAG = Base64.NO_WRAP;

	// 加密算法
	public static final String ALGORITHM__DES = "DES"; // 密钥长度为56位
	/**
	 * KeyGenerator takes 56 for DES, counting key bits without parity, while DESKeySpec still
	 * needs at least 8 raw key bytes.
	 */
	public static final int KEY_SIZE__DES = 56;
	/**
	 * No mode is named, so no IV is used: callers must pass a null iv, because ECB init with an
	 * IvParameterSpec throws.
	 */
	public static final String TRANSFORMATION__DES = "DES"; // 等同 TRANSFORMATION__DES = "DES/ECB/PKCS5Padding"

	public static final String ALGORITHM__RSA = "RSA"; // 非对称加密
	public static final int KEY_SIZE__RSA = 1024;
	/**
	 * With 1024-bit keys and PKCS#1 v1.5 padding one call encrypts at most 117 bytes (128-byte
	 * modulus minus 11 bytes of padding); longer plaintext makes doFinal throw and the helpers
	 * return null.
	 */
	public static final String TRANSFORMATION__RSA_ECB_PKCS1Padding = "RSA/ECB/PKCS1Padding";

	public static final String ALGORITHM__AES = "AES"; // 密钥长度为128
	/**
	 * 128 bits means a 16-byte key; after decoding, the key string must give 16, 24 or 32 bytes or
	 * cipher init rejects it.
	 */
	public static final int KEY_SIZE__AES = 128;
	/**
	 * CBC needs a 16-byte IV for AES; the string helpers use the UTF-8 bytes of ivString, so a
	 * 16-character ASCII string fits.
	 */
	public static final String TRANSFORMATION__AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding";

	/**
	 * Never instantiated; every member is static.
	 */
	private SecurityHelper() {
		super();
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(String algorithm, String transformation, byte[] key, byte[] iv, byte[] value) {
		// Stays null when key parsing or decryption throws; the exception is only printed.
		byte[] retval = null;
		try {
			Key k;
			// 如果密钥是RSA算法，使用私钥
			if (ALGORITHM__RSA.equalsIgnoreCase(algorithm)) {
				// PKCS#8 私钥结构
				PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(key);
				// For RSA the key bytes must be a PKCS#8 private key, the counterpart of the X.509
				// public key that encrypt expects.
				KeyFactory factory = KeyFactory.getInstance(algorithm);
				k = factory.generatePrivate(spec);
				retval = decrypt(transformation, k, iv, value);
			}
			// 如果密钥是DES算法，使用SecretKeyFactory
			else if (ALGORITHM__DES.equalsIgnoreCase(algorithm)) {
				// DESKeySpec reads the first 8 bytes of key and throws InvalidKeyException when
				// fewer are given.
				DESKeySpec spec = new DESKeySpec(key);
				SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
				k = factory.generateSecret(spec);
				retval = decrypt(transformation, k, iv, value);
			}
			// 如果是其它对称加密，如：AES，使用SecretKeySpec
			else {
				// Any other algorithm name uses the raw bytes as the key; a wrong key length
				// surfaces only when cipher.init runs in the overload.
				k = new SecretKeySpec(key, algorithm);
				retval = decrypt(transformation, k, iv, value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(String transformation, Key k, byte[] iv, byte[] value) {
		byte[] retval = null;
		try {
			// A new Cipher on each call, so no cipher state is kept between calls.
			Cipher cipher = Cipher.getInstance(transformation);
			// CBC decryption needs a non-null iv; ECB and RSA transformations take the
			// two-argument init, so iv must be null for them.
			if (iv != null) {
				IvParameterSpec parameterSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.DECRYPT_MODE, k, parameterSpec);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, k);
			}
			// doFinal checks and strips the padding; a wrong key or IV usually shows up here as
			// BadPaddingException, which leaves retval null.
			retval = cipher.doFinal(value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 解密，以AES算法，CBC模式，PKCS5Padding填充
	 * 
	 * @param keyString
	 *            Base64密钥字符串
	 * @param ivString
	 *            向量字符串
	 * @param valueString
	 *            Base64密文字符串
	 */
	public static String decryptAesBase64(String keyString, String ivString, String valueString) {
		return decryptBase64(ALGORITHM__AES, TRANSFORMATION__AES_CBC_PKCS5Padding, keyString, ivString, valueString);
	}

	/**
	 * 解密 Base64，使用默认UTF-8字符集
	 * 
	 * @param keyString
	 *            Base64密钥字符串
	 * @param ivString
	 *            向量字符串
	 * @param valueBase64String
	 *            Base64密文字符串
	 */
	public static String decryptBase64(String algorithm, String transformation, String keyString, String ivString, String valueBase64String) {
		return decryptBase64(algorithm, transformation, keyString, ivString, valueBase64String, DEFAULT_CHARSET);
	}

	/**
	 * 解密 Base64
	 * 
	 * @param keyString
	 *            Base64密钥字符串
	 * @param ivString
	 *            向量字符串
	 * @param valueBase64String
	 *            Base64密文字符串
	 */
	public static String decryptBase64(String algorithm, String transformation, String keyString, String ivString, String valueBase64String, String charsetName) {
		String retval = null;
		try {
			if (ivString != null) {
				// The IV always uses UTF-8, and charsetName only decodes the plaintext; if decrypt
				// returns null, new String throws NullPointerException, which is caught, so the
				// result is null.
				retval = new String(decrypt(algorithm, transformation, Base64.decode(keyString, BASE64_FLAG), ivString.getBytes(DEFAULT_CHARSET),
						Base64.decode(valueBase64String, BASE64_FLAG)), charsetName);
			} else {
				retval = new String(decrypt(algorithm, transformation, Base64.decode(keyString, BASE64_FLAG), null, Base64.decode(valueBase64String, BASE64_FLAG)),
						charsetName);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 解密 Hex字符串，使用默认UTF-8字符集
	 */
	public static String decryptHex(String algorithm, String transformation, String keyString, String ivString, String valueHexString) {
		return decryptHex(algorithm, transformation, keyString, ivString, valueHexString, DEFAULT_CHARSET);
	}

	/**
	 * 解密 Hex字符串
	 */
	public static String decryptHex(String algorithm, String transformation, String keyString, String ivString, String valueHexString, String charsetName) {
		String retval = null;
		try {
			if (ivString != null) {
				// Key and ciphertext go through ByteHelper.toBytes instead of Base64; IV and
				// charset handling match decryptBase64.
				retval = new String(decrypt(algorithm, transformation, ByteHelper.toBytes(keyString), ivString.getBytes(DEFAULT_CHARSET),
						ByteHelper.toBytes(valueHexString)), charsetName);
			} else {
				retval = new String(decrypt(algorithm, transformation, ByteHelper.toBytes(keyString), null, ByteHelper.toBytes(valueHexString)), charsetName);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 解密，以RSA算法解密Base64密文，使用默认UTF-8字符集
	 * 
	 * @param keyString
	 *            Base64私钥字符串
	 * @param valueString
	 *            Base64密文字符串
	 */
	public static String decryptRsaBase64(String keyString, String valueString) {
		// RSA takes no IV; keyString must Base64-decode to a PKCS#8 private key.
		return decryptBase64(ALGORITHM__RSA, TRANSFORMATION__RSA_ECB_PKCS1Padding, keyString, null, valueString);
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(String algorithm, String transformation, byte[] key, byte[] iv, byte[] value) {
		byte[] retval = null;
		try {
			Key k;
			// 如果密钥是RSA算法，使用公钥
			if (ALGORITHM__RSA.equalsIgnoreCase(algorithm)) {
				// X.509 证书结构
				X509EncodedKeySpec spec = new X509EncodedKeySpec(key);
				// RSA encryption needs the public key in X.509 form, matching the PKCS#8 private
				// key that decrypt uses.
				KeyFactory factory = KeyFactory.getInstance(algorithm);
				k = factory.generatePublic(spec);
				retval = encrypt(transformation, k, iv, value);
			}
			// 如果密钥是DES算法，使用SecretKeyFactory
			else if (ALGORITHM__DES.equalsIgnoreCase(algorithm)) {
				DESKeySpec spec = new DESKeySpec(key);
				SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
				k = factory.generateSecret(spec);
				retval = encrypt(transformation, k, iv, value);
			}
			// 如果是其它对称加密，如：AES，使用SecretKeySpec
			else {
				k = new SecretKeySpec(key, algorithm);
				retval = encrypt(transformation, k, iv, value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(String transformation, Key k, byte[] iv, byte[] value) {
		byte[] retval = null;
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			if (iv != null) {
				IvParameterSpec parameterSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.ENCRYPT_MODE, k, parameterSpec);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, k);
			}
			// For AES/CBC/PKCS5Padding the output is padded to the next 16-byte block: 5 plaintext
			// bytes give 16, and 16 give 32.
			retval = cipher.doFinal(value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 加密，以AES算法，CBC模式，PKCS5Padding填充
	 * 
	 * @param keyString
	 *            Base64密钥字符串
	 * @param ivString
	 *            向量字符串
	 * @param valueString
	 *            明文字符串
	 */
	public static String encryptAesBase64(String keyString, String ivString, String valueString) {
		return encryptBase64(ALGORITHM__AES, TRANSFORMATION__AES_CBC_PKCS5Padding, keyString, ivString, valueString);
	}

	/**
	 * 加密 Base64，使用默认UTF-8字符集
	 * 
	 * @param keyString
	 *            Base64密钥字符串
	 * @param ivString
	 *            向量字符串
	 * @param value
	 *            明文字符串
	 */
	public static String encryptBase64(String algorithm, String transformation, String keyString, String ivString, String value) {
		return encryptBase64(algorithm, transformation, keyString, ivString, value, DEFAULT_CHARSET);
	}

	/**
	 * 加密 Base64
	 * 
	 * @param keyString
	 *            Base64密钥字符串
	 * @param ivString
	 *            向量字符串
	 * @param value
	 *            明文字符串
	 */
	public static String encryptBase64(String algorithm, String transformation, String keyString, String ivString, String value, String charsetName) {
		String retval = null;
		try {
			if (ivString != null) {
				// The plaintext is encoded with charsetName but the IV with UTF-8; NO_WRAP output
				// has no line breaks, matching the flag used for decoding. A 1024-bit RSA result
				// of 128 bytes becomes a 172-character string.
				retval = Base64.encodeToString(encrypt(algorithm, transformation, Base64.decode(keyString, BASE64_FLAG), ivString.getBytes(DEFAULT_CHARSET),
						value.getBytes(charsetName)), BASE64_FLAG);
			} else {
				retval = Base64.encodeToString(encrypt(algorithm, transformation, Base64.decode(keyString, BASE64_FLAG), null, value.getBytes(charsetName)), BASE64_FLAG);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 加密为Hex字符串，使用默认UTF-8字符集
	 */
	public static String encryptHex(String algorithm, String transformation, String keyString, String ivString, String value) {
		return encryptHex(algorithm, transformation, keyString, ivString, value, DEFAULT_CHARSET);
	}

	/**
	 * 加密为Hex字符串
	 */
	public static String encryptHex(String algorithm, String transformation, String keyString, String ivString, String value, String charsetName) {
		String retval = null;
		try {
			if (ivString != null) {
				// A null value makes getBytes throw NullPointerException, which is caught, so the
				// method returns null.
				retval = ByteHelper.toHexString(encrypt(algorithm, transformation, ByteHelper.toBytes(keyString), ivString.getBytes(DEFAULT_CHARSET), value.getBytes(charsetName)));
			} else {
				retval = ByteHelper.toHexString(encrypt(algorithm, transformation, ByteHelper.toBytes(keyString), null, value.getBytes(charsetName)));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 加密，以RSA算法加密，结果为Base64字符串，使用默认UTF-8字符集
	 * 
	 * @param keyString
	 *            Base64公钥字符串
	 * @param value
	 *            明文字符串
	 */
	public static String encryptRsaBase64(String keyString, String value) {
		// The public key is used here and the private key in decryptRsaBase64, so a
		// generateKeyPair result whose getPublic().getEncoded() and getPrivate().getEncoded() are
		// Base64-encoded round-trips through the two.
		return encryptBase64(ALGORITHM__RSA, TRANSFORMATION__RSA_ECB_PKCS1Padding, keyString, null, value);
	}

	/**
	 * 生成秘钥对
	 */
	public static KeyPair generateKeyPair(String algorithm, int keySize) {
		KeyPair retval = null;
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
			// keySize is passed as given, such as KEY_SIZE__RSA; a size the provider does not
			// support makes initialize throw, and the method returns null.
			SecureRandom random = new SecureRandom();
			generator.initialize(keySize, random);
			retval = generator.generateKeyPair();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 生成RSA私钥
	 */
	public static RSAPrivateKey generateRSAPrivateKey(KeyPair keyPair) {
		// Has no try block: a null keyPair throws NullPointerException, and a pair that is not RSA
		// throws ClassCastException to the caller.
		return (RSAPrivateKey) keyPair.getPrivate();
	}

	/**
	 * 生成RSA私钥
	 */
	public static RSAPrivateKey generateRSAPrivateKey(byte[] modulus, byte[] exponent) {
		RSAPrivateKey retval = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM__RSA);
			// new BigInteger(byte[]) reads two's complement, so a modulus whose top byte is 0x80
			// or above needs a leading zero byte or it is read as negative.
			RSAPrivateKeySpec privateKeySpec = new RSAPrivateKeySpec(new BigInteger(modulus), new BigInteger(exponent));
			retval = (RSAPrivateKey) keyFactory.generatePrivate(privateKeySpec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 生成RSA公钥
	 */
	public static RSAPublicKey generateRSAPublicKey(KeyPair keyPair) {
		// Like the private-key variant, it throws to the caller on a null or non-RSA pair.
		return (RSAPublicKey) keyPair.getPublic();
	}

	/**
	 * 生成RSA公钥
	 */
	public static RSAPublicKey generateRSAPublicKey(byte[] modulus, byte[] exponent) {
		RSAPublicKey retval = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM__RSA);
			// The same two's-complement rule applies to the modulus and the public exponent.
			RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(exponent));
			retval = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}

	/**
	 * 生成密钥
	 */
	public static SecretKey generateSecretKey(String algorithm, int keySize) {
		SecretKey retval = null;
		try {
			KeyGenerator generator = KeyGenerator.getInstance(algorithm);
			SecureRandom r = new SecureRandom();
			// keySize must suit the algorithm, such as KEY_SIZE__AES 128 or KEY_SIZE__DES 56;
			// otherwise init throws and null is returned.
			generator.init(keySize, r);
			retval = generator.generateKey();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}
}
