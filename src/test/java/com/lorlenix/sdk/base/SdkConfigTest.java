/*
 * Checks that SdkConfig's SDK fields hold the values of the bundled properties file, and that a
 * key absent from it reads as an empty string.
 */
package com.lorlenix.sdk.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SdkConfigTest {

    @Test
    public void sdkInfoIsReadFromPropertiesWhenLoaded() {
        assertEquals("release", SdkConfig.SDK_ENV);
        assertEquals("1.0.0", SdkConfig.SDK_VERSION);
        assertEquals("gdt", SdkConfig.CHANNEL_ID_NAME);
        // Not in the file.
        assertEquals("", SdkConfig.deviceId);
    }
}
