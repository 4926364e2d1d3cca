/*
 * Only the nested body holds data: the order id that the notify call sends.
 */
package com.lorlenix.sdk.net.req;

/**
 * Asks the SDK server for the state of an order.
 */
public class ReqNotifyServer {

    public static class ReqNotifyServerBody {
        private String orderId;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
