/*
 * Gson turns this tree into the login body, with field names as JSON keys: src, appId, and an
 * oauth object of cusCert, thirdCert and extend.
 */
package com.lorlenix.sdk.net.req;

/**
 * Login at the SDK server with the channel's certificates.
 */
public class ReqLogin {
    private String src;
    private String appId;
    private Oauth oauth;

    public ReqLogin(String src, String appId, Oauth oauth) {
        this.src = src;
        this.appId = appId;
        this.oauth = oauth;
    }

    public static class Oauth {
        private String cusCert;
        private String thirdCert;
        /**
         * By default Gson leaves a null extend out of the JSON; an empty instance serializes to
         * {}.
         */
        private ReqLoginOauthUserExtend extend;

        public Oauth(String cusCert, String thirdCert, ReqLoginOauthUserExtend extend) {
            this.cusCert = cusCert;
            this.thirdCert = thirdCert;
            this.extend = extend;
        }

        /**
         * Extra user data of the login.
         */
        public static class ReqLoginOauthUserExtend {
        }
    }
}
