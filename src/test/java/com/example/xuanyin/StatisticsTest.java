package com.example.xuanyin;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xuanyin.ui.activity.StatisticsActivity;
import com.example.xuanyin.ui.fragment.ElseFragment;
import com.example.xuanyin.ui.fragment.StatisticsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;

import app.common.base.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.RecordSync;
import app.presenter.AppData;
import lib.ads.sdk.model.record.LeaveRecord;
import lib.ads.sdk.model.record.OvertimeRecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics screen: its overtime and other-statistics tabs count the records of the
 * attendance cycle, and the month arrows reload the tab that is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends TestSupport {

    final int year = Calendar.getInstance().get(Calendar.YEAR);
    DatabaseHelper overtimeDb, leaveDb;

    @Before
    public void setUp() {
        overtimeDb = new DatabaseHelper(RuntimeEnvironment.getApplication(), "Overtime",
                OVERTIME_SQL);
        leaveDb = new DatabaseHelper(RuntimeEnvironment.getApplication(), "Leave",
                LEAVE_SQL);
    }

    @Test
    public void overtimeTabShowsHoursPayAndTotalOfTheCycle() {
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "overtime", "20");
        storeDecemberCycle();
        StatisticsActivity screen = open("12.15-01.14");
        StatisticsFragment page = screen.statisticsFragment;

        // The label, the tab titles, and the cycle from December 15 to January 14 by multiple.
        assertEquals(year + "年12月", screen.data.getText().toString());
        assertEquals("加班统计 月度工资 其他统计", tabTitles(screen.tabTlIndicator));
        assertEquals(1, AppData.selectedTab);
        assertEquals("20.0元/小时", page.osh1.getText().toString());
        assertEquals("2.00小时 ¥40.00", text(page.hourNumber1) + " " + text(page.sum1));
        assertEquals("1.50小时 ¥60.00", text(page.hourNumber2) + " " + text(page.sum2));
        assertEquals("1.00小时 ¥60.00", text(page.hourNumber3) + " " + text(page.sum3));
        // The arc: 4.5 of 66 hours, and the exact total once the animation ends.
        assertEquals(6, page.arcProgressBar.progress);
        assertEquals("160.00", page.arcProgressBar.desc);
    }

    @Test
    public void otherTabCountsShiftsAndLeaveHoursOfTheCycle() {
        storeDecemberCycle();
        StatisticsActivity screen = open("12.15-01.14");
        ((ViewGroup) screen.tabTlIndicator.getChildAt(0)).getChildAt(2).performClick();
        settle();
        ElseFragment page = screen.elseFragment;

        // Tapping the third tab shows it; records outside the cycle do not count.
        assertEquals(3, AppData.selectedTab);
        assertEquals("2日 0日 0日 1日", text(page.morningShift) + " " + text(page.dayShift) + " "
                + text(page.middleShift) + " " + text(page.nightShift));
        assertEquals("0.00小时 2.50小时 1.00小时", text(page.paidLeave) + " "
                + text(page.leaveForPersonalAffairs) + " " + text(page.sickLeave));

        // The start day "01": December alone, so nothing of January counts.
        screen = open("12.01-12.31");
        ((ViewGroup) screen.tabTlIndicator.getChildAt(0)).getChildAt(2).performClick();
        settle();
        page = screen.elseFragment;
        assertEquals("2日 1日 0日 8.00小时 2.50小时 0.00小时", text(page.morningShift) + " "
                + text(page.middleShift) + " " + text(page.nightShift) + " " + text(page.paidLeave)
                + " " + text(page.leaveForPersonalAffairs) + " " + text(page.sickLeave));
    }

    @Test
    public void arrowsMoveTheMonthAcrossTheYearAndReloadTheShownTab() {
        overtime(year - 1, 12, 20, 1, 0, "1.0倍", "中班");
        StatisticsActivity screen = open("01.15-02.14");
        assertEquals("0.00小时", text(screen.statisticsFragment.hourNumber1));

        // Before any tab is tapped, the left arrow goes from January back to December and
        // reloads the overtime tab.
        screen.theLeft.performClick();
        settle();
        assertEquals((year - 1) + "年12月", screen.data.getText().toString());
        assertEquals((year - 1) + "年12月 15", AppData.currentMonth + " " + AppData.currentDay);
        assertEquals("1.00小时", text(screen.statisticsFragment.hourNumber1));

        // The right arrow goes forward to January; the page swiped to is the one reloaded.
        screen.tabVp.setCurrentItem(2);
        settle();
        assertEquals("1日", text(screen.elseFragment.middleShift));
        screen.theRight.performClick();
        settle();
        assertEquals(year + "年1月", screen.data.getText().toString());
        assertEquals("0日", text(screen.elseFragment.middleShift));
    }

    @Test
    public void arcShowsAMonthUnderOnePercentEmptyAndStartsOverForAMonthWithoutOvertime() {
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "overtime", "20");
        overtime(year, 10, 20, 10, 0, "1.0倍", "白班");
        overtime(year, 11, 20, 0, 30, "1.0倍", "白班");
        StatisticsActivity screen = open("10.15-11.14");
        // 10 of 66 hours: 15 percent, 200.00.
        assertEquals("15 200.00", arc(screen));

        // Half an hour is under one percent: an empty arc with its 10.00.
        screen.theRight.performClick();
        settle();
        assertEquals("0 10.00", arc(screen));
        // No overtime: an empty arc and no amount.
        screen.theRight.performClick();
        settle();
        assertEquals("0 ", arc(screen));
    }

    // Issue 27: leaving the screen right after an arrow tap and a swipe: the reloads they posted
    // find no view and load nothing.
    @Test
    public void reloadsPostedJustBeforeLeavingLoadNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class).putExtra("time", "12.15-01.14");
        ActivityController<StatisticsActivity> controller = Robolectric.buildActivity(StatisticsActivity.class, intent).setup();
        settle();
        controller.get().tabVp.setCurrentItem(1, false);
        settle();
        controller.get().theLeft.performClick();
        controller.get().tabVp.setCurrentItem(2, false);
        controller.pause().stop().destroy();
        settle();
    }

    private static String arc(StatisticsActivity screen) {
        return screen.statisticsFragment.arcProgressBar.progress + " " + screen.statisticsFragment.arcProgressBar.desc;
    }

    /**
     * Records in the cycle from December 15 to January 14, and one on either side of it.
     */
    private void storeDecemberCycle() {
        overtime(year, 12, 15, 2, 0, "1.0倍", "早班");
        overtime(year, 12, 20, 1, 0, "3.0倍", "早班");
        overtime(year + 1, 1, 14, 1, 30, "2.0倍", "夜班");
        overtime(year, 12, 14, 5, 0, "1.0倍", "中班");
        overtime(year + 1, 1, 15, 5, 0, "3.0倍", "中班");
        leave(year, 12, 16, 2, 30, "事假");
        leave(year + 1, 1, 10, 1, 0, "病假");
        leave(year, 12, 14, 8, 0, "带薪假");
    }

    private void overtime(int y, int m, int d, int hour, int minute, String multiple, String shift) {
        OvertimeRecord record = new OvertimeRecord();
        record.date = AppUtils.getDateString(y, m, d);
        record.time = AppUtils.formatDate(y, m, d);
        record.hour = hour;
        record.minute = minute;
        record.multiple = multiple;
        record.classes = shift;
        RecordSync.getInstance().insertOvertime(overtimeDb, record);
    }

    private void leave(int y, int m, int d, int hour, int minute, String type) {
        LeaveRecord record = new LeaveRecord();
        record.date = AppUtils.getDateString(y, m, d);
        record.time = AppUtils.formatDate(y, m, d);
        record.hour = hour;
        record.minute = minute;
        record.type = type;
        record.classes = "白班";
        RecordSync.getInstance().insertLeave(leaveDb, record);
    }

    private static StatisticsActivity open(String span) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class).putExtra("time", span);
        StatisticsActivity screen = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /**
     * Runs the pages' handlers and lets the wave and arc animations finish.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String tabTitles(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i > 0 ? " " : "").append(text(tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)));
        }
        return titles.toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
