/*
 * Checks FusionUtil, the gdt channel plug-in, against an SdkServerStub started for each test. GDT
 * calls are read back from the GDTAction log tag, server requests from the stub as a path and a
 * JSON body, and listener answers from a blocking queue. Register and pay are reported to
 * /v1/report as register or payment, or as register_error and payment_error when GDT is off or the
 * amount is empty. Notify, login and callBackCp route server answers to the result hooks and the
 * listeners, and the last tests cover the channel id read from an APK and the query methods.
 */
package com.lorlenix.sdk.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.base.SdkConfig;
import com.lorlenix.sdk.server.SdkServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FusionUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SdkServerStub server = new SdkServerStub();
    /**
     * Filled by listener and hook calls on the io thread; poll with a timeout waits for them.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private Application app;

    /**
     * Puts what the SDK hands to a listener, or a notify result, into results.
     */
    private final CallBackListener<WyUserInfo> listener = new CallBackListener<WyUserInfo>() {
        @Override
        public void onSuccess(WyUserInfo result) {
            results.add(result.getUid() + " " + result.getToken());
        }

        @Override
        public void onFail(String message) {
            results.add("fail: " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a fresh base URL, set before any call posts.
        SdkConfig.serverUrlV1 = server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Returns the messages logged under GDTAction, in order; init logs first, so get(1) is the
     * first action after it.
     */
    private static List<String> gdtCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private JsonObject takeBody(String path) throws InterruptedException {
        // The stub records each request as its path, a space and its body; splitting at the first
        // space only leaves any spaces inside the JSON intact.
        String[] request = server.takeRequest().split(" ", 2);
        assertEquals(path, request[0]);
        return JsonParser.parseString(request[1]).getAsJsonObject();
    }

    /**
     * The event of the next report, with its params.
     */
    private String takeReport() throws InterruptedException {
        JsonObject report = takeBody("/v1/report");
        return report.get("event").getAsString() + " " + report.get("params").getAsString();
    }

    @Test
    public void initStartsGdtAndResumeLogsStartApp() {
        FusionUtil.getInstance().fusionInit(app, "app1", "key1", "", "", "");
        // A null activity is enough for the expected START_APP log.
        FusionUtil.getInstance().fusionOnResume(null);
        assertEquals(Arrays.asList("init app1 key1", "logAction START_APP"), gdtCalls());
    }

    @Test
    public void emptyAppKeyLeavesGdtOffAndReportsErrors() throws Exception {
        // A new instance rather than the shared one, initialized with an empty app key.
        FusionUtil fusion = new FusionUtil();
        fusion.fusionInit(app, "app1", "", "", "", "");
        fusion.fusionOnResume(null);
        fusion.fusionRegister("phone", "u1");
        // params is a JSON string inside the report, and its key order, channel, uid and then
        // registerType, is part of the expected text.
        assertEquals("register_error {\"channel\":\"gdt\",\"uid\":\"u1\",\"registerType\":\"phone\"}", takeReport());
        FusionUtil.orderAmount = "6";
        fusion.fusionPayAction("order1", "u1");
        assertEquals("payment_error {\"channel\":\"gdt\",\"uid\":\"u1\",\"amount\":\"6\",\"orderId\":\"order1\"}",
                takeReport());
        // No GDTAction line at all: neither the init nor any action reached GDT.
        assertEquals(Arrays.asList(), gdtCalls());
    }

    @Test
    public void registerLogsToGdtAndReportsRegister() throws Exception {
        FusionUtil.getInstance().fusionInit(app, "app1", "key1", "", "", "");
        FusionUtil.getInstance().fusionRegister("phone", "u1");
        assertEquals("register {\"channel\":\"gdt\",\"uid\":\"u1\",\"registerType\":\"phone\"}", takeReport());
        assertEquals("logAction REGISTER", gdtCalls().get(1));
    }

    @Test
    public void purchaseLogsFenReportsPaymentAndClearsAmount() throws Exception {
        FusionUtil.getInstance().fusionInit(app, "app1", "key1", "", "", "");
        // 12.5 is reported as given and logged to GDT as value 1250, the amount in fen, that is,
        // times 100.
        FusionUtil.orderAmount = "12.5";
        FusionUtil.getInstance().fusionPayAction("order1", "u1");
        assertEquals("payment {\"channel\":\"gdt\",\"uid\":\"u1\",\"amount\":\"12.5\",\"orderId\":\"order1\"}",
                takeReport());
        assertEquals("logAction PURCHASE {\"value\":1250,\"name\":\"元宝\"}", gdtCalls().get(1));
        // The amount is cleared after use, so a second pay without setting it sends an empty
        // amount and is reported as payment_error.
        assertEquals("", FusionUtil.orderAmount);

        // No amount left for a second call.
        FusionUtil.getInstance().fusionPayAction("order2", "u1");
        assertEquals("payment_error {\"channel\":\"gdt\",\"uid\":\"u1\",\"amount\":\"\",\"orderId\":\"order2\"}",
                takeReport());
        // Still two GDT lines, the init and the first purchase, because the failed pay logs
        // nothing.
        assertEquals(2, gdtCalls().size());
    }

    @Test
    public void notifyServerEndsInSuccessOnlyForPaidOrder() throws Exception {
        // Overrides the two result hooks so each outcome lands in results.
        FusionUtil fusion = new FusionUtil() {
            @Override
            public void fusionNotifyResultSuccess() {
                results.add("success");
            }

            @Override
            public void fusionNotifyResultFail() {
                results.add("fail");
            }
        };
        fusion.fusionNotifyServer("order1");
        // An order not yet marked paid ends in the fail hook.
        assertEquals("fail", results.poll(5, TimeUnit.SECONDS));
        assertEquals("order1", takeBody("/v1/notify").get("orderId").getAsString());

        server.markPaid("order1");
        fusion.fusionNotifyServer("order1");
        assertEquals("success", results.poll(5, TimeUnit.SECONDS));

        // An empty order id sends nothing, so the stub still counts only two requests.
        fusion.fusionNotifyServer("");
        assertEquals(2, server.getRequestCount());

        // An answer other than 2xx fails too.
        SdkConfig.serverUrlV1 += "missing/";
        // The base URL now ends in missing/, so the stub answers other than 2xx; HttpClient turns
        // that into onError, and the plug-in calls the fail hook.
        fusion.fusionNotifyServer("order1");
        assertEquals("fail", results.poll(5, TimeUnit.SECONDS));
        // Exactly one result per call: nothing extra was queued.
        assertNull(results.poll());
    }

    @Test
    public void xxLoginHandsServerUserOrFailureToLoginListener() throws Exception {
        WyMiddle.sLoginCallbackListener = listener;
        FusionUtil.getInstance().xxLogin("cus1", "third1");
        // The expected pair comes from the certificates sent: cus1 gives uid-cus1 and third1 gives
        // token-third1.
        assertEquals("uid-cus1 token-third1", results.poll(5, TimeUnit.SECONDS));
        // src in the login body is the channel name gdt.
        assertEquals("gdt", takeBody("/v1/login").get("src").getAsString());

        FusionUtil.getInstance().xxLogin("", "third1");
        assertEquals("fail: empty certificate", results.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void callBackCpHandsUidAndTokenToGame() {
        WySDK.sCallBackListenerFusionSdkLogin = listener;
        FusionUtil.getInstance().callBackCp(new UserInfo("u1", "t1"));
        // poll without a timeout works because callBackCp calls the listener on the calling thread
        // before it returns.
        assertEquals("u1 t1", results.poll());
    }

    /**
     * Writes a small zip with one empty entry and an optional archive comment, and returns its
     * path for use as the installed APK.
     */
    private String apk(String comment, String entry) throws Exception {
        File apk = folder.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry(entry));
        zip.closeEntry();
        zip.setComment(comment);
        zip.close();
        return apk.getPath();
    }

    @Test
    public void channelIdIsReadFromInstalledApk() throws Exception {
        FusionUtil fusion = new FusionUtil();
        // No channel is known before fusionAssemblyRuleInit has read an APK.
        assertEquals("", fusion.getOtherChannelId(app));

        app.getApplicationInfo().sourceDir = apk("ch_comment", "classes.dex");
        // The id is read during this init from sourceDir, so sourceDir must be set first.
        fusion.fusionAssemblyRuleInit(app, "app1", "key1", "", "", "");
        assertEquals("ch_comment", fusion.getOtherChannelId(app));

        // With no comment, getChannel falls back to a META-INF/channel_ entry and returns the text
        // after that prefix.
        assertEquals("ch_entry", FusionUtil.getChannel(apk(null, "META-INF/channel_ch_entry")));

        app.getApplicationInfo().sourceDir = apk(null, "classes.dex");
        fusion.fusionAssemblyRuleInit(app, "app1", "key1", "", "", "");
        // With neither a comment nor such an entry, getOtherChannelId gives an empty string while
        // getChannel itself returns null.
        assertEquals("", fusion.getOtherChannelId(app));
        assertNull(FusionUtil.getChannel(app.getApplicationInfo().sourceDir));
    }

    @Test
    public void queriesFollowChannelNumAndPublicMethods() {
        FusionUtil fusion = new FusionUtil();
        // With channelNum unset, the package is neither kind.
        assertFalse(fusion.isChannelPackage() || fusion.isOriginalPackage());
        fusion.channelNum = "3";
        assertTrue(fusion.isChannelPackage());
        fusion.channelNum = "0";
        assertTrue(fusion.isOriginalPackage());

        assertFalse(fusion.isChannelSdk("gdt"));
        assertTrue(fusion.isSupportFunction("fusionLogin"));
        assertFalse(fusion.isSupportFunction("fusionInit"));
    }
}
