package com.example.xuanyin;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.DatabaseHelper;
import app.core.DeviceInfo;
import app.core.PermissionHelper;
import app.core.RecordSync;
import lib.ads.sdk.model.record.WageRecord;
import lib.ads.sdk.request.AdManager;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: running the main looper, the stand-in server on this machine, and
 * looking views up by their text.
 */
public abstract class TestSupport {

    // The create statements the screens open their tables with.
    public static final String OVERTIME_SQL = "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)";
    public static final String LEAVE_SQL = "create table Leave(LeaveId integer primary key autoincrement,date varchar,hour integer,minute integer,type varchar,time varchar,classes varchar)";
    public static final String WAGE_SQL = "create table WageStatistics(WageStatisticsId integer primary key autoincrement,monthtime varchar,base_pay varchar,overtime_wage varchar,take_working varchar,Other_subsidies varchar,other_deductions varchar,leave_for_personal_affairs varchar,social_security varchar,accumulation_fund varchar,income_tax varchar)";

    final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    public StandInServer server;

    @After
    public void restore() {
        // Bugly.init, in MainActivity, makes itself the JVM's handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        if (server != null) {
            server.stop();
        }
    }


    /**
     * The app's singletons keep the context of the test that made them; each test starts afresh.
     */
    @Before
    public void resetSingletons() {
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
    public StandInServer startServer() throws Exception {
        server = new StandInServer(0, new File("stubs/data"));
        server.start();
        System.setProperty("xuanyin.host", "127.0.0.1:" + server.getPort());
        return server;
    }

    /**
     * Touches the view at x, y as a finger does: down, then up.
     */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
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

    /**
     * Stores a month's wage sheet: base pay, overtime pay, subsidies, other deductions, leave,
     * social security, housing fund and income tax.
     */
    public static void storeSheet(String month, String... amounts) {
        WageRecord sheet = new WageRecord();
        sheet.month = month;
        sheet.base_pay = amounts[0];
        sheet.overtime_wage = amounts[1];
        sheet.other_subsidies = amounts[2];
        sheet.other_deductions = amounts[3];
        sheet.leave_for_personal_affairs = amounts[4];
        sheet.social_security = amounts[5];
        sheet.accumulation_fund = amounts[6];
        sheet.income_tax = amounts[7];
        RecordSync.getInstance().insertWage(new DatabaseHelper(RuntimeEnvironment.getApplication(), "WageStatistics", WAGE_SQL), sheet);
    }
}
