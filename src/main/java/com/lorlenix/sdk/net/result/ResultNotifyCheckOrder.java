/*
 * Gson target for the notify answer; only the nested body, with its status, carries data.
 */
package com.lorlenix.sdk.net.result;

/**
 * The SDK server's answer to an order notify.
 */
public class ResultNotifyCheckOrder {

    public static class ResultNotifyCheckOrderBody {
        /**
         * "ok" once the order is paid.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
