package com.example.xuanyin;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.DeviceInfo;
import app.core.PermissionHelper;
import lib.ads.sdk.request.AdManager;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: running the main looper, the stand-in server on this machine, and
 * looking views up by their text.
 */
public class TestSupport {

    /**
     * The app's singletons keep the context of the test that made them; each test starts afresh.
     */
    public static void resetSingletons() {
        DeviceInfo.instance = null;
        AdManager.instance = null;
        PermissionHelper.instance = null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until check holds or a few seconds pass, for answers from the server.
     */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 200 && !check.call(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /**
     * Starts the stand-in server on a free port of this machine and points the app at it.
     */
    public static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer(0, new File("stubs/data"));
        server.start();
        System.setProperty("xuanyin.host", "127.0.0.1:" + server.getPort());
        return server;
    }

    public static List<TextView> textViews(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
