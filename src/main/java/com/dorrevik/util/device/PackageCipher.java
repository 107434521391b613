package com.dorrevik.util.device;

/**
 * 以包名为密钥的加解密（见 CryptoUtil）
 */
public final class PackageCipher {
    private final String key;

    public PackageCipher(String packageName) {
        this.key = packageName;
    }

    public String encrypt(String source) {
        return CryptoUtil.encrypt(key, source);
    }

    public String decrypt(String hexString) {
        return CryptoUtil.decrypt(key, hexString);
    }
}
