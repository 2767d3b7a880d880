/*
 * Immutable result: the constructor takes all five values and the getters return them unchanged.
 */
package com.bytedance.im.core.service.uploader;

/**
 * Where an uploaded image was stored; an encrypted upload also gives its key and algorithm.
 */
public class IMImageUploadResult {
    private final String originTosKey;
    /**
     * Nothing ties this flag to the other fields: the constructor accepts a null encryptTosKey,
     * secKey or algorithm whether encrypt is true or false, so a reader has to test encrypt before
     * using them.
     */
    private final boolean encrypt;
    private final String encryptTosKey;
    private final String secKey;
    private final String algorithm;

    public IMImageUploadResult(String originTosKey, boolean encrypt, String encryptTosKey, String secKey, String algorithm) {
        this.originTosKey = originTosKey;
        this.encrypt = encrypt;
        this.encryptTosKey = encryptTosKey;
        this.secKey = secKey;
        this.algorithm = algorithm;
    }

    public String getOriginTosKey() {
        return originTosKey;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public String getEncryptTosKey() {
        return encryptTosKey;
    }

    public String getSecKey() {
        return secKey;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
