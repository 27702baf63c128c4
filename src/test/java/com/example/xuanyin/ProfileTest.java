package com.example.xuanyin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.xuanyin.ui.activity.AsRegardsActivity;
import com.example.xuanyin.ui.activity.CheckingActivity;
import com.example.xuanyin.ui.activity.SalaryActivity;
import com.example.xuanyin.ui.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import app.common.base.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.RecordSync;
import lib.ads.sdk.model.record.OvertimeRecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" page: the count of stored overtime records, the avatar taken with the camera, and
 * the rows that open the settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends TestSupport {

    // The extras in which the system's permission dialog answers.
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    ActivityController<FragmentActivity> controller;
    FragmentActivity host;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
    }

    // The page counts the stored overtime records; its rows open their screens and the update row shows its toast.
    @Test
    public void countAndRows() {
        DatabaseHelper overtime = new DatabaseHelper(host, "Overtime", OVERTIME_SQL);
        for (String day : new String[]{"2026-12-07", "2026-12-08"}) {
            OvertimeRecord record = new OvertimeRecord();
            record.date = day;
            record.hour = 2;
            record.multiple = "1.0倍";
            record.time = day.replace("-", "");
            record.classes = "白班";
            RecordSync.getInstance().insertOvertime(overtime, record);
        }
        MyFragment mine = show();
        assertEquals("2", mine.dayNumber.getText().toString());

        Object[][] rows = {{mine.wodecaoke, SalaryActivity.class}, {mine.clocingIn, CheckingActivity.class}, {mine.asRegards, AsRegardsActivity.class}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            idle();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        mine.inspectUpdate.performClick();
        idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    // Tapping the avatar asks for storage: refused shows the toast; allowed starts the camera, whose photo is shown, stored and shown again next time.
    // Issue 20: under the start command's native graphics. Issue 25: a new process between.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarThroughPermissionAndCamera() throws Exception {
        MyFragment mine = show();
        answerPermission(mine, PackageManager.PERMISSION_DENIED);
        assertEquals(host.getString(R.string.zuan), ShadowToast.getTextOfLatestToast());
        assertNull(mine.photoFile); // no camera

        answerPermission(mine, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.a14409.overtimerecord.provider", output.getAuthority());
        assertTrue(mine.photoFile.getParentFile().isDirectory());

        // The camera app writes a 60x40 red photo to the file and answers OK.
        photo(mine, 60, 40);
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertRedPhoto(mine);
        assertEquals(mine.photoFile.getAbsolutePath(), AppUtils.getValue(host, "image"));

        assertRedPhoto(show());

        // Issue 25: the next photo, 640x480, is answered to the page made anew in a new process,
        // and is shown sampled down, never below the 64 dp avatar.
        mine = show();
        answerPermission(mine, PackageManager.PERMISSION_GRANTED);
        camera = shadowOf(host).getNextStartedActivityForResult();
        photo(mine, 640, 480);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        shadowOf(again).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        MyFragment shown = (MyFragment) again.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Bitmap avatar = ((BitmapDrawable) shown.headImage.getDrawable()).getBitmap();
        assertTrue(avatar.getWidth() < 640 && avatar.getHeight() >= 64);
        assertEquals(mine.photoFile.getAbsolutePath(), AppUtils.getValue(host, "image"));
    }

    static void photo(MyFragment mine, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(mine.photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void assertRedPhoto(MyFragment mine) {
        Bitmap shown = ((BitmapDrawable) mine.headImage.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(30, 20));
    }

    private MyFragment show() {
        MyFragment mine = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mine).commitNow();
        return mine;
    }

    // Taps the avatar and answers the system's dialog for the storage permission it asks for.
    private void answerPermission(MyFragment mine, int result) {
        mine.headImage.performClick();
        Intent dialog = shadowOf(host).getNextStartedActivityForResult().intent;
        String[] asked = dialog.getStringArrayExtra(NAMES);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        shadowOf(host).receiveResult(dialog, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, asked).putExtra(RESULTS, new int[]{result}));
        idle();
    }
}
