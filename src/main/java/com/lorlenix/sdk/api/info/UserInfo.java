/*
 * Immutable pair of uid and token; WyUserInfo reuses it for what the game receives, and
 * FusionSupport.callBackCp takes it.
 */
package com.lorlenix.sdk.api.info;

/**
 * User that the SDK core hands to the channel plug-in after a channel login.
 */
public class UserInfo {
    private String uid;
    private String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
