/*
 * Immutable contact value: the constructor sets all four final fields and the getters return them
 * as given, with no null or empty checks.
 */
package com.bytedance.im.core.service.cs;

/**
 * A contact as search sees it: uid, nick name, alias and portrait.
 */
public class InnerFriendSearchInfo {
    /**
     * Used as the contact's identity by callers that match contacts by uid.
     */
    private final long uid;
    private final String nickName;
    private final String alias;
    private final String portraitUrl;

    public InnerFriendSearchInfo(long uid, String nickName, String alias, String portraitUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.alias = alias;
        this.portraitUrl = portraitUrl;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAlias() {
        return alias;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }
}
