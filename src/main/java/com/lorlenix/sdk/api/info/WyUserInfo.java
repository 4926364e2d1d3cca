/*
 * Adds nothing to UserInfo; it gives the game its own type.
 */
package com.lorlenix.sdk.api.info;

/**
 * User handed to the game: its uid and token.
 */
public class WyUserInfo extends UserInfo {

    public WyUserInfo(String uid, String token) {
        super(uid, token);
    }
}
