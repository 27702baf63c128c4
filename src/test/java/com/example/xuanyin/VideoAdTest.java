package com.example.xuanyin;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.activity.VideoActivity;
import com.example.xuanyin.ui.fragment.OvertimeFragment;
import com.example.xuanyin.ui.view.ZZPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.DeviceInfo;
import app.core.HttpClient;
import app.ui.listener.OvertimeAdCallback;
import lib.ads.sdk.callback.AdCallback;
import lib.ads.sdk.request.AdManager;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bonus video ad: the request to the ad server, the video screen and its trackers, the no-ad
 * answer, and the device description the request is made of.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest extends TestSupport {

    static final String MAC = "[0-9A-F]{2}(:[0-9A-F]{2}){5}";

    int seen;

    @Before
    public void start() throws Exception {
        startServer();
    }


    // The home page's bonus image asks the server for an ad with the device description; the
    // video screen plays it and the server gets show+vstart, vend, callback and one click in
    // that order; the calendar page's bonus control opens the video screen too.
    @Test
    public void bonusAdPlaysAndReportsTrackers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TelephonyManager phone = main.getSystemService(TelephonyManager.class);
        shadowOf(phone).setDeviceId("861234567890123");
        shadowOf(phone).setSubscriberId("460001234567890");

        main.findViewById(R.id.bonus).performClick();
        assertEquals(Arrays.asList("/req/v2/YOUR_AD_POSITION_ID"), newHits());
        idle();
        JSONObject body = new JSONObject(server.lastAdRequestBody);
        assertEquals("com.example.xuanyin", body.getJSONObject("app").getString("apppkg"));
        assertEquals(main.getString(R.string.app_name), body.getJSONObject("app").getString("appname"));
        JSONObject device = body.getJSONObject("device");
        assertEquals("861234567890123", device.getString("imei"));
        assertEquals("460001234567890", device.getString("imsi"));
        assertEquals("android", device.getString("os"));
        assertTrue(device.getString("mac").matches(MAC));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        AdResponse ad = (AdResponse) video.getSerializableExtra("data");
        assertEquals("http://127.0.0.1:" + server.getPort() + "/media/ad.mp4", ad.getVideourl());

        main.findViewById(R.id.iv_bonus).performClick();
        assertEquals(Arrays.asList("/req/v2/YOUR_AD_POSITION_ID"), newHits());
        idle();
        assertEquals(VideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The video screen is a landscape screen: the 320x470 display turns to 470x320.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getPackageManager().getActivityInfo(video.getComponent(), 0).screenOrientation);
        RuntimeEnvironment.setQualifiers("+land");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.getVideourl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, video).setup();
        VideoActivity screen = controller.get();
        ZZPlayer player = screen.player;
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        idle();
        assertEquals(View.VISIBLE, player.countdownText.getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("/track/show", "/track/vstart")), new HashSet<>(newHits()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("/track/vend"), newHits());
        assertEquals(View.VISIBLE, player.endCardWebView.getVisibility());
        assertEquals(ad.getEndcardhtml(), shadowOf(player.endCardWebView).getLastLoadDataWithBaseURL().data);

        shadowOf(player.endCardWebView).getWebViewClient().onPageFinished(player.endCardWebView, "about:blank");
        assertEquals(View.VISIBLE, player.closeButton.getVisibility());
        // 30 dp wide, 50 dp in from the right edge: x 420-450 on the 470 px wide screen.
        int[] at = new int[2];
        player.closeButton.getLocationOnScreen(at);
        assertEquals(420, at[0]);
        assertEquals(470, player.getRootView().getWidth());
        assertEquals(Arrays.asList("/track/callback"), newHits());
        // Issue 26: a redirect in the end card finishes another page; the callback is not sent again.
        shadowOf(player.endCardWebView).getWebViewClient().onPageFinished(player.endCardWebView, "about:blank");

        player.performClick();
        player.performClick();
        assertEquals(Arrays.asList("/track/click"), newHits());

        player.closeButton.performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    // Leaving the main screen before the ad answers to the home page's and the calendar page's
    // bonus taps drops both answers quietly: no video screen.
    @Test
    public void leavingBeforeTheAdAnswerDropsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        server.adGate.lock();
        controller.get().findViewById(R.id.bonus).performClick();
        controller.get().findViewById(R.id.iv_bonus).performClick();
        controller.pause().stop().destroy();
        server.adGate.unlock();
        assertEquals(Arrays.asList("/req/v2/YOUR_AD_POSITION_ID", "/req/v2/YOUR_AD_POSITION_ID"), newHits());
        // An exception on the HTTP thread reaches the handler just after its call ends.
        Thread.sleep(200);
        idle();
        assertNull(crash.get());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    // With no ad (a "code" answer) the home page's callback shows 明天再来 and opens nothing.
    // Issue 26: asked from a landscape screen, the slot is still the landscape video's, 470x320.
    @Test
    public void noAdShowsComeBackTomorrow() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OvertimeFragment home = (OvertimeFragment) main.getSupportFragmentManager().getFragments().get(0);
        AdManager.getInstance(main).createRequest("other").request(new OvertimeAdCallback(home));
        assertEquals(Arrays.asList("/req/v2/other"), newHits());
        JSONObject space = new JSONObject(server.lastAdRequestBody).getJSONObject("adspace");
        assertEquals("470 320", space.getInt("width") + " " + space.getInt("height"));
        idle();
        assertEquals("明天再来", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Issue 26: an error page instead of an ad's JSON is a failure, not a crash.
    @Test
    public void anErrorPageIsAFailure() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        System.setProperty("xuanyin.host", "127.0.0.1:" + server.getPort() + "/missing");
        CountDownLatch failed = new CountDownLatch(1);
        AdManager.getInstance(RuntimeEnvironment.getApplication()).createRequest("other").request(new AdCallback() {
            public void onSuccess(AdResponse ad) {
            }

            public void onFailure() {
                failed.countDown();
            }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        assertNull(crash.get());
    }

    // Without READ_PHONE_STATE the phone ids are "DENIED"; the MAC address is six upper-case hex
    // pairs (the default 02:00:00:00:00:00 with no wlan0), before Android 6 taken from Wi-Fi.
    @Test
    public void deviceInfoRules() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfo info = DeviceInfo.getInstance(app);
        assertEquals("DENIED", info.getDeviceId2());
        assertEquals("DENIED", info.getSubscriberId2());
        assertTrue(info.getMacAddress().matches(MAC));

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("0a:bc:de:f0:12:34");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals("0A:BC:DE:F0:12:34", info.getMacAddress());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    // Waits until the app's HTTP calls are done (without running the main looper, so answers
    // stay pending there), then gives the paths the server got since the last look.
    private List<String> newHits() throws Exception {
        Dispatcher calls = HttpClient.getInstance().client.dispatcher();
        for (int i = 0; i < 200 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        List<String> hits = new ArrayList<>(server.hits.subList(seen, server.hits.size()));
        seen += hits.size();
        return hits;
    }
}
