/*
 * Loads one properties file once, when the class initializes, and serves each key through a named
 * getter. Every getter goes through get, so a missing key, and every key after a failed load,
 * reads as an empty string rather than null.
 */
package com.lorlenix.sdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * SDK info from sdk_info.properties, shipped with the SDK and read once through the class loader.
 * A key that the file lacks reads as "".
 */
public class SdkInfoProvider {
    /**
     * Created when the class loads, so the file is read once, before the first getInstance
     * returns.
     */
    private static final SdkInfoProvider INSTANCE = new SdkInfoProvider();
    private final Properties properties = new Properties();

    private SdkInfoProvider() {
        try {
            InputStream in = SdkInfoProvider.class.getClassLoader().getResourceAsStream("sdk_info.properties");
            // Reads through a UTF-8 Reader, so non-ASCII values load as written rather than as
            // ISO-8859-1, which load(InputStream) assumes.
            properties.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static SdkInfoProvider getInstance() {
        return INSTANCE;
    }

    private String get(String key) {
        // Defaults to "" instead of null, so callers can compare or concatenate a value without a
        // null check.
        return properties.getProperty(key, "");
    }

    public String getSdkEnv() {
        return get("sdk_env");
    }

    public String getSdkVersion() {
        return get("sdk_version");
    }

    public String getChannelId() {
        return get("channel_id");
    }

    public String getChannelIdName() {
        return get("channel_id_name");
    }

    public String getAppKey() {
        return get("app_key");
    }

    public String getGameId() {
        return get("game_id");
    }

    public String getJpushKey() {
        return get("jpush_key");
    }

    public String getTdKey() {
        return get("td_key");
    }

    public String getBdKey() {
        return get("bd_key");
    }

    public String getEmileType() {
        return get("emile_type");
    }

    public String getOperatorName() {
        return get("operator_name");
    }

    public String getTdIp() {
        return get("td_ip");
    }

    public String getTdUuid() {
        return get("td_uuid");
    }

    public String getOldAccountProps() {
        return get("old_account_props");
    }

    public String getOldAccountName() {
        return get("old_account_name");
    }

    public String getDeviceId() {
        return get("device_id");
    }

    public String getFingerPrint() {
        return get("finger_print");
    }

    public String getSystemProps() {
        return get("system_props");
    }

    public String getCarrier() {
        return get("carrier");
    }

    public String getTdAndroidDeviceId() {
        return get("td_android_device_id");
    }

    public String getTdMac() {
        return get("td_mac");
    }

    public String getTdMaxDid() {
        return get("td_max_did");
    }

    public String getTdMinDid() {
        return get("td_min_did");
    }
}
