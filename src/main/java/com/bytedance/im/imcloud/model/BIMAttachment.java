/*
 * Holds one attachment's local source, upload progress and remote keys. Setters for the uri, the
 * encryption result and the need-encrypt flag also write string copies into ext, so code that
 * reads only ext sees the same values; later writes through updateExt or setExt can make the two
 * disagree. getLocalUri picks the source to upload, preferring an explicit Uri over the path.
 */
package com.bytedance.im.imcloud.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A media file of a message: the local file, its upload state and the remote keys. The uri and
 * encryption keys are also kept in ext under the "s:file_ext_key_*" names the media handlers read.
 */
public class BIMAttachment {
    private String msgUuid;
    private int index;
    private String type;
    private String displayType;
    private String mimeType;
    private String hash;
    private long length;
    private String localPath;
    /**
     * Transient, so Java serialization leaves it out and only localPath survives as the source.
     */
    private transient Uri uploadUri;
    private String uri;
    private String remoteUrl;
    private String coverUri;
    private String coverUrl;
    private String encryptUrl;
    private String secretKey;
    private String algorithm;
    private String vid;
    private boolean needEncrypt;
    private boolean encrypt;
    private int status;
    private int uploadProgress;
    /**
     * getExt rebuilds it when null, so callers never get null from getExt.
     */
    private Map<String, String> ext = new HashMap<>();

    /**
     * The upload uri when one was given, else the local file's uri; null without either.
     */
    public Uri getLocalUri() {
        if (uploadUri != null) {
            return uploadUri;
        }
        return TextUtils.isEmpty(localPath) ? null : Uri.fromFile(new File(localPath));
    }

    public void setUri(String uri) {
        this.uri = uri;
        // Stores the value into ext even when it is null.
        getExt().put("s:file_ext_key_uri", uri);
    }

    /**
     * The file was uploaded encrypted: keeps the plain and encrypted keys with the secret.
     */
    public void setEncryptUri(String originUri, String encryptUri, String secretKey, String algorithm) {
        // setUri runs first, so the plain key lands in both the field and ext before the encrypted
        // key is added.
        setUri(originUri);
        getExt().put("s:file_ext_key_encrypt_uri", encryptUri);
        this.secretKey = secretKey;
        this.algorithm = algorithm;
        // No setter resets this, so once set isEncrypt stays true for the object's life.
        this.encrypt = true;
    }

    public void updateExt(Map<String, String> map) {
        if (map != null) {
            // Keys in map replace existing ones, including the s:file_ext_key_* entries, without
            // changing the fields they mirror; a null map is ignored.
            getExt().putAll(map);
        }
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
        getExt().put("s:file_ext_key_need_encrypt", needEncrypt ? "1" : "0");
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Uri getUploadUri() {
        return uploadUri;
    }

    public void setUploadUri(Uri uploadUri) {
        this.uploadUri = uploadUri;
    }

    public String getUri() {
        return uri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEncryptUrl(String encryptUrl) {
        this.encryptUrl = encryptUrl;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        // Stored without any range check.
        this.uploadProgress = uploadProgress;
    }

    public Map<String, String> getExt() {
        if (ext == null) {
            ext = new HashMap<>();
        }
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        // Copies the map, so later changes to the caller's map do not reach here; it also drops
        // any entries setUri, setEncryptUri or setNeedEncrypt wrote unless the new map repeats
        // them.
        this.ext = ext == null ? new HashMap<>() : new HashMap<>(ext);
    }
}
