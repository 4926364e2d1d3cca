/*
 * Process-wide settings held in static fields, never instantiated. Build-time SDK values come from
 * SdkInfoProvider once, when the class first loads, and stay fixed. Everything else is a mutable
 * global that other classes read and write; for example, BaseFragment reads servicePhone to show
 * the support number. Most strings default to empty and some to null, so readers that test with
 * TextUtils.isEmpty treat both alike.
 */
package com.lorlenix.sdk.base;

import java.util.List;

import com.lorlenix.sdk.utils.SdkInfoProvider;

public class SdkConfig {
    /**
     * Mutable and separate from the fixed GAME_ID below; assigning one never changes the other.
     */
    public static String gameId = "";
    public static String oid = "";

    //sdk信息
    public final static String SDK_ENV = SdkInfoProvider.getInstance().getSdkEnv();
    public final static String SDK_VERSION = SdkInfoProvider.getInstance().getSdkVersion();
    public final static String CHANNEL_ID = SdkInfoProvider.getInstance().getChannelId();
    public final static String CHANNEL_ID_NAME = SdkInfoProvider.getInstance().getChannelIdName();
    public final static String APP_KEY = SdkInfoProvider.getInstance().getAppKey();
    public final static String GAME_ID = SdkInfoProvider.getInstance().getGameId();
    public final static String JPUSH_KEY = SdkInfoProvider.getInstance().getJpushKey();
    public final static String TDKEY = SdkInfoProvider.getInstance().getTdKey();
    public final static String BDKEY = SdkInfoProvider.getInstance().getBdKey();

    /**
     * These have no initializer, so they stay null until assigned; test them with
     * TextUtils.isEmpty or a null check rather than calling equals on them.
     */
    public static String adcode;
    public static String userId;
    public static String userName;
    public static String userToken;

    public static String mintScreen = "";
    /**
     * BaseFragment clears its phone text when this is empty, and otherwise formats it into a
     * string resource.
     */
    public static String servicePhone = "";
    public static String errorLog = "";
    public static boolean isBuy = false;
    /**
     * Null until assigned, not an empty list, so callers must check for null before iterating.
     */
    public static List<String> servicePhones = null;

    public static String serverV2 = "";
    public static String cdn = "";
    public static String customerService = "";
    public static String officialTwitter = "";
    public static String officialQQGroup = "";
    public static String officialWebsite = "";
    public static String officialDiscord = "";
    public static String officialFacebook = "";

    /**
     * Both stay 0 until assigned.
     */
    public static int quickDuration = 0;
    public static int identifyDuration = 0;

    //设备相关
    public static String imei = "";
    public static String oaid = "";
    public static String imsi = "";
    public static String mac = "";
    public static String buildSerial = "";
    public static String androidID = "";
    public static String cpuKernelIndex = "";
    public static String cpuMHZ = "";
    public static String gsfID = "";
    public static String cpuInfo = "";
    public static String boardInfo = "";
    public static String gpuInfo = "";

    public static String deviceName = "";
    public static String internalMemory = "";
    public static String remainingInternalMemory = "";
    public static String gameUserID = "";
    public static String eventID = "";
    public static String isCurrent = "";
    public static String registerName = "";
    public static String adgroupID = "";
    public static String previousPage = "";
    public static String moneyType = "";
    public static String paymentAmount = "";

    public static String appVersion = "2048";

    public static boolean isReportingRegister = false;
    public static boolean isReportingSwitch = false;

    public static String QQID = "";

    public static String QQKey = "";

    public static String wechatID = "";

    public static String wechatKey = "";

    public static String createRoleTime = "";
    public static String createRoleTimePlatform = "";
    public static String oldRegisterName = "";
    public static String oldCreateRoleTime = "";
    public static String originProgress = "";

    public static boolean needEnhancedConfig = false;

    /**
     * Another null-default group: unlike the empty-string fields above, calling a method on one of
     * these before assignment throws NullPointerException.
     */
    public static String phoneBrand;
    public static String phoneModel;
    public static String systemType;
    public static String fileCachePath;
    public static String finalChannelId;
    public static String MSADID;
    public static String BDADID;
    public static String xiaomiID;
    public static String oppoID;
    public static String vivoID;
    public static String channelID;
    public static String fusionHeader;

    public static String serverInGetUserTokenSign;
    public static String timestamp;
    public static String imgUU;
    public static String xxcerAcctId;
    public static String serverUrlHeaderHost;
    public static String serverUrlV1;
    public static String lastToken;
    public static String token;

    /**
     * Both flags start false and change only by assignment.
     */
    public static boolean isFusionSdk = false;
    public static boolean isHasFusion = false;

    public static String privacyText = "";
    /**
     * Unlike the text fields beside them, the two URLs have preset non-empty defaults.
     */
    public static String privacyUrl = "https://s-cdn.sdk.example/cdn/txt/privacy.html";
    public static String agreementText = "";
    public static String agreementUrl = "https://s-cdn.sdk.example/cdn/txt/agreement.html";

    public static String thirdToken = "";
    public static String oldAccount = "";
    public static String newAccount = "";
    public static String otherToken = "";
    public static String newAccountToken = "";
    public static String HISTORY_BIND_MOBILE_NUMBER = "";

    /**
     * Starts true, unlike most flags here.
     */
    public static boolean isCurrentSession = true;

    public static String HISTORY_BIND_MOBILE_NUMBER_SIZE = "";

    public static String HISTORY_BIND_MOBILE_NUMBER_GAL = "";

    public static String SERVER_GET_QR_CODE = "";

    /**
     * Defaults to true, so the float window is on unless something sets this to false.
     */
    public static boolean isShowFloatWin = true;

    public static String noticeTitle = "";
    public static String noticeContent = "";
    public static String noticeUrl = "";

    public static boolean isRealNameAuthentication = false;
    public static boolean showPopupBox = false;

    public static String realName = "";
    public static String idCardNumber = "";
    public static String mobile = "";

    public static boolean delay = false;

    public static String payOrderId = "";
    public static String payAmount = "";
    public static String payProductName = "";

    public static boolean showAdvertising = false;

    public static String roleId = "";
    public static String roleName = "";
    public static String roleLevel = "";
    public static String serverId = "";
    public static String serverName = "";
    public static String vipLevel = "";
    public static String partyName = "";
    public static String roleTitle = "";
    public static String roleBalance = "";
    public static String roleGender = "";
    public static String rolePower = "";
    public static String professionName = "";

    /**
     * Seeded from SdkInfoProvider at class load like the constants above, but not final, so later
     * code may overwrite them.
     */
    public static String emileType = SdkInfoProvider.getInstance().getEmileType();
    public static String operatorName = SdkInfoProvider.getInstance().getOperatorName();
    public static String tdIp = SdkInfoProvider.getInstance().getTdIp();
    public static String tdUUID = SdkInfoProvider.getInstance().getTdUuid();

    public static String oldAccountProps = SdkInfoProvider.getInstance().getOldAccountProps();
    public static String oldAccountName = SdkInfoProvider.getInstance().getOldAccountName();

    public static String deviceId = SdkInfoProvider.getInstance().getDeviceId();
    public static String fingerPrint = SdkInfoProvider.getInstance().getFingerPrint();
    public static String systemProps = SdkInfoProvider.getInstance().getSystemProps();

    public static String carrier = SdkInfoProvider.getInstance().getCarrier();
    public static String tdAndroidDeviceId = SdkInfoProvider.getInstance().getTdAndroidDeviceId();
    public static String tdMac = SdkInfoProvider.getInstance().getTdMac();
    public static String tdMaxDid = SdkInfoProvider.getInstance().getTdMaxDid();
    public static String tdMinDid = SdkInfoProvider.getInstance().getTdMinDid();


    public static String aafInfo = "";

    public static boolean isShowedAuthenVIew = false;

    /**
     * Starts false and changes only by assignment.
     */
    public static boolean jpushSendId = false;

    public static boolean isShowExitPage = true;

    public static String loginType;

    public static boolean isShowLockAccountTip = false;
    /**
     * Starts true in each new process; as a plain static it keeps no value across restarts by
     * itself.
     */
    public static boolean isFirstLaunch = true;

    public static String inviteCode = "";
    public static String shareUrl = "";
    public static String shareTitle = "";
    public static String shareContent = "";
    public static String gameUrl = "";
    public static String downloadUrl = "";

    /**
     * Like every field here, this returns to its initial value when the process starts again,
     * since nothing in this class is saved.
     */
    public static boolean isEncrypt = false;

    public static boolean isLastSessionFloat = false;

}
