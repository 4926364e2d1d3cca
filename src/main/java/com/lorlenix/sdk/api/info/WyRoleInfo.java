package com.lorlenix.sdk.api.info;

/**
 * Game role that the game reports to the SDK.
 */
public class WyRoleInfo {
}
