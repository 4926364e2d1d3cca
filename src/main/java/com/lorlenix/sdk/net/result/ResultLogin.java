/*
 * Gson fills the fields by name from the login answer; a field the JSON lacks stays null, and
 * WySDK treats a null user as a failed login.
 */
package com.lorlenix.sdk.net.result;

/**
 * The SDK server's answer to a login: the user, or the message of a failure.
 */
public class ResultLogin {
    private String message;
    private ResultLoginUserOauthUser user;

    public String getMessage() {
        return message;
    }

    public ResultLoginUserOauthUser getUser() {
        return user;
    }

    public static class ResultLoginUserOauthUser {
        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
