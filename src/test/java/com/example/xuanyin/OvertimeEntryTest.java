package com.example.xuanyin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.fragment.OvertimeFragment;
import com.example.xuanyin.ui.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.attendance.picker.AttendancePopup;
import app.common.base.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.OvertimeCalculator;
import app.core.RecordDao;
import app.core.RecordSync;
import app.presenter.AppData;
import lib.ads.sdk.model.record.LeaveRecord;
import lib.ads.sdk.model.record.OvertimeRecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: recording a day's overtime and leave from the home page with the day popup, and the
 * month's overtime totals on the home page and in MainActivity.onResume.
 */
@RunWith(RobolectricTestRunner.class)
public class OvertimeEntryTest extends TestSupport {


    final Context context = RuntimeEnvironment.getApplication();
    final String today = AppUtils.getDateString(0);
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // A cycle that starts on the first holds today whatever the date.
        AppUtils.putValue(context, "checking", "01");
    }


    // The job: today's overtime and leave entered in the popup are stored and the home page and
    // MainActivity show the day's record and the month's totals.
    @Test
    public void recordsADayWithThePopupAndShowsItsFigures() {
        AppUtils.putValue(context, "overtime", "30");
        AppUtils.putValue(context, "salary", "6000");
        OvertimeFragment home = home();
        // The shown day is yesterday; the right triangle switches to today.
        assertEquals(AppUtils.getDateString(1), home.theseTwoDays.getText().toString());
        home.triangleRight.performClick();
        idle();
        assertEquals(today, home.theseTwoDays.getText().toString());

        AttendancePopup popup = open(home);
        assertEquals(today, ((TextView) popup.rootview.findViewById(R.id.txt_title)).getText().toString());
        scroll(popup.hourWheelView, 2);
        scroll(popup.minuteWheelView, 30);
        popup.tvMultiple.performClick();
        choose(1);
        popup.tvEvalue.performClick();
        choose(3);
        popup.tvLeaveTab.performClick();
        assertEquals("0小时", popup.tvHourSetting.getText().toString());
        scroll(popup.hourWheelView, 1);
        popup.tvMultiple.performClick();
        choose(3);
        popup.rootview.findViewById(R.id.tv_Confirm).performClick();
        idle();

        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(today + " 2 30 2.0倍 " + key(today) + " 夜班"), overtimeRows(today));
        assertEquals(Arrays.asList(today + " 1 0 病假 " + key(today) + " 白班"), leaveRows(today));
        // The day's record: 2.5 h at twice the rate of 30; the month: pay, salary plus pay, hours.
        assertEquals("2.0倍", home.redouble.getText().toString());
        assertEquals("2.50小时", home.hour.getText().toString());
        assertEquals("150.00元", home.money.getText().toString());
        assertEquals("150.00", home.income.getText().toString());
        assertEquals("6150.00", home.incomeMonth.getText().toString());
        assertEquals("2.50", home.workHour.getText().toString());
        assertEquals(AppUtils.formatCheckDate("01"), home.checkingTime.getText().toString());
        // MainActivity.onResume works out the same totals.
        AppData.totalOvertimeHours = 0;
        controller.pause().resume();
        assertEquals(2.5, AppData.totalOvertimeHours, 1e-9);
        assertEquals(150.0, AppData.overtimeWage, 1e-9);
        assertEquals(6150.0, AppData.totalWage, 1e-9);
    }

    // Cancel and a tap on the dimmed area above the sheet close the popup and store nothing.
    @Test
    public void cancelAndATapAboveTheSheetCloseItUnsaved() {
        OvertimeFragment home = home();
        AttendancePopup popup = open(home);
        scroll(popup.hourWheelView, 4);
        popup.tvCancle.performClick();
        assertFalse(popup.isShowing());
        popup = open(home);
        popup.rootview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(popup.isShowing());
        assertEquals(0, overtimeRows(home.theseTwoDays.getText().toString()).size());
        assertTrue(home.yesterdayBtn.isShown());
    }

    // The pay-type spinner lists its five items, shows and reports the chosen one.
    @Test
    public void spinnerListsItsFiveItemsAndReportsTheChosenOne() {
        OvertimeFragment home = home();
        home.niceSpinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        assertEquals(Arrays.asList("月薪", "1倍", "2倍", "工资", "3倍"), Arrays.asList(items));
        shadowOf(dialog).clickOnItem(2);
        assertEquals("2倍", home.niceSpinner.getText().toString());
        assertEquals("2倍", ShadowLog.getLogsForTag("什么数据").get(0).msg);
    }

    // OvertimeCalculator counts hours and minutes by multiple within the cycle window only.
    @Test
    public void cycleWindowCountsFromTheStartDayToTheDayBeforeItAMonthLater() {
        insert("2026-02-01", 1, 0, "1.0倍");
        insert("2026-02-28", 0, 30, "2.0倍");
        insert("2026-03-01", 4, 0, "1.0倍");
        insert("2026-06-14", 8, 0, "1.0倍");
        insert("2026-06-15", 1, 0, "3.0倍");
        insert("2026-07-14", 2, 0, "2.0倍");
        insert("2026-07-15", 16, 0, "1.0倍");
        insert("2026-12-14", 8, 0, "2.0倍");
        insert("2026-12-15", 1, 30, "1.0倍");
        insert("2027-01-14", 0, 45, "3.0倍");
        insert("2027-01-15", 16, 0, "3.0倍");
        DatabaseHelper db = new DatabaseHelper(context, "Overtime", OVERTIME_SQL);
        OvertimeCalculator calculator = OvertimeCalculator.getInstance();
        // The first of the month: that month alone, to its last day.
        assertArrayEquals(new Double[]{1.0, 0.5, 0.0}, calculator.calculateTotals(db, 0.0, 0.0, 0.0, "2026年2月", "01"));
        // A start day mid-month: to the day before it in the next month.
        assertArrayEquals(new Double[]{0.0, 2.0, 1.0}, calculator.calculateTotals(db, 0.0, 0.0, 0.0, "2026年6月", "15"));
        // December runs into January of the next year.
        assertArrayEquals(new Double[]{1.5, 0.0, 0.75}, calculator.calculateTotals(db, 0.0, 0.0, 0.0, "2026年12月", "15"));
    }

    // Without an hourly rate the pay comes from salary / 176; a stored wage sheet sets the income.
    @Test
    public void rateComesFromSalaryAndAStoredWageSheetGivesTheMonthIncome() {
        // No hourly rate: 5000.5 / 176 gives 28.41, and 2 hours at twice the rate are 113.64
        // (issue 27: a salary with a fraction is read, and so is the rate's).
        AppUtils.putValue(context, "salary", "5000.5");
        insert(today, 2, 0, "2.0倍");
        OvertimeFragment home = home();
        assertEquals("113.64", home.income.getText().toString());
        assertEquals("5114.14", home.incomeMonth.getText().toString());
        assertEquals(5114.14, AppData.totalWage, 1e-9);

        // With this month's wage sheet stored, the income is its items with the fresh overtime pay.
        storeSheet(AppUtils.getDateField(1) + "年" + AppUtils.getDateField(2) + "月", "4000", "0", "100", "-50", "-0", "-200", "-100", "-10");
        controller.pause().resume();
        assertEquals("3853.64", home.incomeMonth.getText().toString());
        assertEquals(3853.64, AppData.totalWage, 1e-9);
    }

    // Confirming a day that has rows replaces them and leaves other days alone.
    @Test
    public void confirmReplacesTheDaysStoredRows() {
        insert("2020-01-02", 5, 0, "1.0倍");
        OvertimeFragment home = home();
        String day = home.theseTwoDays.getText().toString();
        AttendancePopup popup = open(home);
        scroll(popup.hourWheelView, 3);
        popup.tvMultiple.performClick();
        choose(2);
        // The shift wheel opens on 白班 (row 1); the user scrolls up to 早班.
        popup.tvEvalue.performClick();
        choose(0);
        popup.tvComfirm.performClick();
        idle();

        // Opened again, the popup shows the stored record; confirm keeps its multiple and shift
        // and leaves one row per table for the day.
        popup = open(home);
        assertEquals("3小时", popup.tvHourSetting.getText().toString());
        assertEquals("3.0倍", popup.tvMultiple.getText().toString());
        scroll(popup.minuteWheelView, 15);
        popup.tvComfirm.performClick();
        idle();
        assertEquals(Arrays.asList(day + " 3 15 3.0倍 " + key(day) + " 早班"), overtimeRows(day));
        assertEquals(1, leaveRows(day).size());
        assertEquals(1, overtimeRows("2020-01-02").size());
    }

    OvertimeFragment home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return (OvertimeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    AttendancePopup open(OvertimeFragment home) {
        idle();
        home.yesterdayBtn.performClick();
        return latestPopup();
    }

    /** Scrolls a wheel to the row as a user does and lets it settle. */
    static void scroll(WheelView wheel, int row) {
        wheel.scrollTo(0, row * wheel.itemHeight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static AttendancePopup latestPopup() {
        idle();
        return (AttendancePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a row in the open option dialog and presses OK. */
    static void choose(int row) {
        idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        scroll((WheelView) dialog.findViewById(R.id.wheel_view_dialog), row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String key(String day) {
        return day.replace("-", "");
    }

    static void insert(String day, int hour, int minute, String multiple) {
        OvertimeRecord record = new OvertimeRecord();
        record.date = day;
        record.hour = hour;
        record.minute = minute;
        record.multiple = multiple;
        record.time = key(day);
        record.classes = "白班";
        RecordSync.getInstance().insertOvertime(new DatabaseHelper(RuntimeEnvironment.getApplication(), "Overtime", OVERTIME_SQL), record);
    }

    static List<String> overtimeRows(String day) {
        List<String> rows = new java.util.ArrayList<>();
        for (OvertimeRecord r : RecordDao.getInstance().queryOvertime(new DatabaseHelper(RuntimeEnvironment.getApplication(), "Overtime", OVERTIME_SQL), "date", day)) {
            rows.add(r.date + " " + r.hour + " " + r.minute + " " + r.multiple + " " + r.time + " " + r.classes);
        }
        return rows;
    }

    static List<String> leaveRows(String day) {
        List<String> rows = new java.util.ArrayList<>();
        for (LeaveRecord r : RecordDao.getInstance().queryLeave(new DatabaseHelper(RuntimeEnvironment.getApplication(), "Leave", LEAVE_SQL), "date", day)) {
            rows.add(r.date + " " + r.hour + " " + r.minute + " " + r.type + " " + r.time + " " + r.classes);
        }
        return rows;
    }
}
