package com.lorlenix.sdk.api.info;

/**
 * Payment that the game asks the SDK for.
 */
public class WyPayInfo {
}
