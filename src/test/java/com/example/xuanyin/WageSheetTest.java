package com.example.xuanyin;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xuanyin.ui.activity.EditActivity;
import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.activity.StatisticsActivity;
import com.example.xuanyin.ui.fragment.MonthlyFragment;
import com.example.xuanyin.ui.fragment.MultiStatisticsFragment;
import com.example.xuanyin.ui.fragment.OvertimeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

import app.attendance.picker.AttendancePopup;
import app.common.base.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.RecordDao;
import app.core.RecordSync;
import app.presenter.AppData;
import lib.ads.sdk.model.record.OvertimeRecord;
import lib.ads.sdk.model.record.WageRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wage sheet tab: what it shows, editing an item with the number keypad, the previous-month
 * button, and a stored sheet read back by the main screen's totals.
 */
@RunWith(RobolectricTestRunner.class)
public class WageSheetTest extends TestSupport {

    final Calendar today = Calendar.getInstance();
    final int year = today.get(Calendar.YEAR);
    final String thisMonth = year + "年" + (today.get(Calendar.MONTH) + 1) + "月";
    ActivityController<StatisticsActivity> screen;
    static final String[] SHEET = {"5000", "100", "50", "-20", "-10", "-300", "-200", "-5"};
    DatabaseHelper wageDb;

    @Before
    public void setUp() {
        AppData.overtimeWage = 0;
        AppData.needRefresh = false;
        wageDb = new DatabaseHelper(RuntimeEnvironment.getApplication(), "WageStatistics",
                WAGE_SQL);
    }


    @Test
    public void wageTabShowsThisMonthFromSalaryAndOvertimePay() {
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "salary", "5000");
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "checking", "01");
        // Today's 2 hours entered on the home page: 5000 / 176 = 28.41 an hour, 56.82 (issue 27:
        // not 28, 56.00).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        OvertimeFragment home = (OvertimeFragment) main.getSupportFragmentManager().getFragments().get(0);
        home.triangleRight.performClick();
        idle();
        home.yesterdayBtn.performClick();
        AttendancePopup popup = OvertimeEntryTest.latestPopup();
        OvertimeEntryTest.scroll(popup.hourWheelView, 2);
        popup.tvComfirm.performClick();
        idle();
        assertEquals("56.82", text(home.income));
        home.statistics.performClick();
        MonthlyFragment sheet = openSheet(shadowOf(main).getNextStartedActivity().getStringExtra("time"));

        // With no stored sheet: salary, this month's overtime pay and zero for the rest.
        assertEquals(2, AppData.selectedTab);
        assertEquals("5000 56.82 5056.82", text(sheet.basicgz, sheet.workOvertime, sheet.basic));
        assertEquals("0.0 -0.0 -0.0 -0.0", text(sheet.subsidy, sheet.deduct, sheet.rests, sheet.incomeTax));
        // The wave rises to the salary / 100 and shows it; nothing is stored before an edit.
        assertEquals(50, sheet.waterWaveProgress1.level);
        assertEquals("5000.00", sheet.waterWaveProgress1.text);
        assertNull(RecordDao.getInstance().queryWageStatistics(wageDb, thisMonth));
    }

    @Test
    public void editingItemsWithTheKeypadUpdatesTheSheetAndReplacesTheMonthsRow() {
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "salary", "5000");
        MonthlyFragment sheet = openSheet(AppUtils.formatCheckDate("15"));

        // The edit screen shows the item's title and amount; cancel keeps it open with a toast.
        EditActivity edit = openEdit(sheet.subsidyClick);
        assertEquals("其他补贴金额 0.0", text(edit.headTitle, edit.edit));
        press(edit, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, '2', '5', '0',
                Keyboard.KEYCODE_CANCEL);
        assertEquals("已取消修改", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.keyboardView.getVisibility());
        assertFalse(edit.isFinishing());
        // Done saves and closes; the sheet shows the item and the new total.
        tap(edit.edit);
        press(edit, Keyboard.KEYCODE_DONE);
        assertTrue(edit.isFinishing());
        backToSheet();
        assertEquals("250 5250.00", text(sheet.subsidy) + " " + sheet.waterWaveProgress1.text);

        // A deduction, saved by the back image, keeps its minus sign.
        edit = openEdit(sheet.incomeTaxClick);
        assertEquals("0.0", text(edit.edit));
        press(edit, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, '3', '0');
        edit.finishHead.performClick();
        assertTrue(edit.isFinishing());
        backToSheet();
        assertEquals("-30 -30.0 5220.00", text(sheet.incomeTax, sheet.rests) + " " + sheet.waterWaveProgress1.text);

        // An amount cleared and saved counts as zero, and the sheet reads back.
        edit = openEdit(sheet.incomeTaxClick);
        press(edit, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DONE);
        backToSheet();
        assertEquals("-0.0 -0.0 5250.00", text(sheet.incomeTax, sheet.rests) + " " + sheet.waterWaveProgress1.text);

        // The month has one row, holding the whole sheet.
        assertEquals(1, wageDb.query("WageStatistics", "monthtime", thisMonth).getCount());
        WageRecord stored = RecordDao.getInstance().queryWageStatistics(wageDb, thisMonth);
        assertEquals("5000 250 -0.0 -0.0", stored.base_pay + " " + stored.other_subsidies + " "
                + stored.income_tax + " " + stored.social_security);
    }

    @Test
    public void previousMonthButtonStepsFromJanuaryToDecembersStoredSheet() {
        storeSheet((year - 1) + "年12月", SHEET);
        MonthlyFragment sheet = openSheet("01.15-02.14");
        assertEquals("0.0", text(sheet.subsidy));

        sheet.toLead.performClick();
        settle();
        // December of the year before, under its own title, with its stored items and sums.
        assertEquals((year - 1) + "年12月", AppData.currentMonth);
        assertEquals((year - 1) + "年12月", text(screen.get().data));
        assertEquals("50 5100.0 -30.0 -505.0", text(sheet.subsidy, sheet.basic, sheet.deduct, sheet.rests));
        assertEquals(46, sheet.waterWaveProgress1.level);
        assertEquals("4615.00", sheet.waterWaveProgress1.text);
    }

    @Test
    public void mainScreenTotalsReadThisMonthsStoredSheet() throws Exception {
        startServer();
        storeSheet(thisMonth, SHEET);
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "overtime", "20");
        OvertimeRecord today = new OvertimeRecord();
        today.date = AppUtils.getDateString(0);
        today.time = today.date.replace("-", "");
        today.hour = 2;
        today.multiple = "1.0倍";
        today.classes = "白班";
        RecordSync.getInstance().insertOvertime(new DatabaseHelper(RuntimeEnvironment.getApplication(), "Overtime",
                OVERTIME_SQL), today);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The stored items, with this cycle's overtime pay (2 h x 20) in place of the stored 100.
        assertEquals(4555.0, AppData.totalWage, 0.001);
        assertFalse(textViews(main.getWindow().getDecorView(), "4555.00").isEmpty());

        // The statistics page of the main screen opens on this month and its sheet.
        main.tabVp.setCurrentItem(2);
        settle();
        MultiStatisticsFragment page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultiStatisticsFragment) page = (MultiStatisticsFragment) fragment;
        }
        assertEquals(thisMonth, text(page.data));
        assertEquals("50 40.00", text(page.monthlyFragment.subsidy, page.monthlyFragment.workOvertime));

        // Away to another page and back: the page's tabs and arrows still work.
        main.tabVp.setCurrentItem(5, false);
        settle();
        main.tabVp.setCurrentItem(2, false);
        settle();
        ((ViewGroup) page.tabTlIndicator.getChildAt(0)).getChildAt(1).performClick();
        settle();
        assertEquals("50", text(page.monthlyFragment.subsidy));
        page.theLeft.performClick();
        settle();
        assertEquals(AppUtils.shiftMonth(thisMonth, 0), text(page.data));
        assertEquals("0.0", text(page.monthlyFragment.subsidy));
    }

    /**
     * Opens the statistics screen on the span and taps the wage sheet's tab.
     */
    private MonthlyFragment openSheet(String span) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class).putExtra("time", span);
        screen = Robolectric.buildActivity(StatisticsActivity.class, intent).setup();
        settle();
        ((ViewGroup) screen.get().tabTlIndicator.getChildAt(0)).getChildAt(1).performClick();
        settle();
        return screen.get().monthlyFragment;
    }

    /**
     * Taps the sheet's item, opens the edit screen it asks for and touches the amount once for the keypad.
     */
    private EditActivity openEdit(View item) {
        item.performClick();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        tap(edit.edit);
        return edit;
    }

    private void backToSheet() {
        screen.resume();
        settle();
    }

    private static void press(EditActivity edit, int... codes) {
        // The listener the keypad was bound to (a protected getter of KeyboardView).
        KeyboardView.OnKeyboardActionListener keys =
                ReflectionHelpers.callInstanceMethod(edit.keyboardView, "getOnKeyboardActionListener");
        for (int code : codes) {
            keys.onKey(code, null);
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String text(TextView... views) {
        StringBuilder texts = new StringBuilder();
        for (TextView view : views) {
            texts.append(texts.length() > 0 ? " " : "").append(view.getText());
        }
        return texts.toString();
    }
}
