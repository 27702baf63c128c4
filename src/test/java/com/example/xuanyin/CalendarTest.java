package com.example.xuanyin;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.ui.activity.CalendarActivity;
import com.example.xuanyin.ui.activity.MainActivity;
import com.example.xuanyin.ui.activity.VideoActivity;
import com.example.xuanyin.ui.fragment.CalendarFragment;
import com.example.xuanyin.ui.fragment.OvertimeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.attendance.picker.AttendancePopup;
import app.common.base.util.AppUtils;

import static com.example.xuanyin.OvertimeEntryTest.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the calendar screen (marks, month totals, attendance span, the day popup) and the
 * calendar page with its three controls.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends TestSupport {

    final Context context = RuntimeEnvironment.getApplication();
    final Calendar now = Calendar.getInstance();
    final int year = now.get(Calendar.YEAR);
    final int month = now.get(Calendar.MONTH) + 1;
    final int today = now.get(Calendar.DAY_OF_MONTH);

    @Before
    public void setUp() {
        AppUtils.putValue(context, "checking", "01");
        AppUtils.putValue(context, "overtime", "10");
    }


    // The job: opened from the home page, the calendar marks and totals a stored day; a tapped day
    // opens the popup for its date and confirm stores that day. Issue 18: a record of another
    // month is marked in its own month only.
    @Test
    public void marksAndTotalsStoredDaysAndATappedDayOpensThePopupForIt() {
        // Issue 27: no rate, a salary with a fraction: 1768.8 / 176 = 10.05 an hour.
        AppUtils.putValue(context, "overtime", "");
        AppUtils.putValue(context, "salary", "1768.8");
        insert(AppUtils.getDateString(0), 2, 0, "1.0倍");
        int other = today == 1 ? 2 : 1;
        int otherMonth = month == 12 ? 11 : 12;
        insert(AppUtils.getDateString(year, otherMonth, other), 1, 0, "1.0倍");
        // The home page's calendar entry passes the attendance span.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((OvertimeFragment) main.getSupportFragmentManager().getFragments().get(0)).calendar.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppUtils.formatCheckDate("01"), next.getStringExtra("time"));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, next).setup().get();

        assertEquals(today + " 加", day(calendar.calendarView, today).getContentDescription());
        assertEquals("2.00", calendar.overtimesHour.getText().toString());
        assertEquals("20.10", calendar.overtimesMoney.getText().toString());
        assertEquals(month + "月1日-" + month + "月" + now.getActualMaximum(Calendar.DAY_OF_MONTH) + "日",
                calendar.attendence.getText().toString());

        // Another day, unmarked, opens the popup for its date; confirm stores that day.
        TextView cell = day(calendar.calendarView, other);
        assertNull(cell.getContentDescription());
        cell.performClick();
        assertEquals(month + "月" + other + "日", calendar.dateText.getText().toString());
        AttendancePopup popup = OvertimeEntryTest.latestPopup();
        String date = AppUtils.getDateString(year, month, other);
        assertEquals(date, ((TextView) popup.rootview.findViewById(R.id.txt_title)).getText().toString());
        OvertimeEntryTest.scroll(popup.hourWheelView, 3);
        popup.tvComfirm.performClick();
        assertEquals(Arrays.asList(date + " 3 0 1.0倍 " + OvertimeEntryTest.key(date) + " 白班"),
                OvertimeEntryTest.overtimeRows(date));

        // The other month, chosen in the year view, marks its record's day.
        calendar.dateText.performClick();
        textViews(calendar.calendarView, otherMonth + "月").get(0).performClick();
        assertEquals(other + " 加", day(calendar.calendarView, other).getContentDescription());
    }

    // The calendar page shows the selected day; date label, today and bonus controls work.
    @Test
    public void calendarPageShowsTheSelectedDayAndItsThreeControlsWork() throws Exception {
        startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CalendarFragment page = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof CalendarFragment ? (CalendarFragment) f : page;
        }
        assertLabels(page, month, today);
        int other = today == 1 ? 2 : 1;
        day(page.mCalendarView, other).performClick();
        assertLabels(page, month, other);

        // The date label shows the year view and the bare year.
        page.mTextMonthDay.performClick();
        assertEquals(String.valueOf(year), page.mTextMonthDay.getText().toString());
        assertFalse(page.mTextYear.isShown());
        assertTrue(textViews(page.mCalendarView, "12月").get(0).isShown());
        // Today goes back to today's month and day.
        page.getView().findViewById(R.id.fl_current).performClick();
        assertLabels(page, month, today);
        assertTrue(day(page.mCalendarView, today).isSelected());
        // The bonus control asks for the ad and opens its video.
        page.getView().findViewById(R.id.iv_bonus).performClick();
        final ShadowActivity shadow = shadowOf(main);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent video = shadow.getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getSerializableExtra("data") instanceof AdResponse);
    }

    // The attendance span and its totals for the start day "01" and a start day in December.
    @Test
    public void attendanceSpanRunsAcrossTheMonthEnd() {
        insert(year + "-12-01", 1, 0, "1.0倍");
        insert(year + "-12-15", 1, 0, "2.0倍");
        insert((year + 1) + "-01-14", 1, 0, "3.0倍");
        insert((year + 1) + "-01-15", 8, 0, "1.0倍");
        // The start day "01": December alone.
        CalendarActivity calendar = december("01", 1);
        assertEquals("12月1日-12月31日", calendar.attendence.getText().toString());
        assertEquals("2.00", calendar.overtimesHour.getText().toString());
        assertEquals("30.00", calendar.overtimesMoney.getText().toString());
        // A start day in December: into January of the next year.
        calendar = december("15", 15);
        assertEquals("12月15日-1月14日", calendar.attendence.getText().toString());
        assertEquals("2.00", calendar.overtimesHour.getText().toString());
        assertEquals("50.00", calendar.overtimesMoney.getText().toString());
        // The today control returns to today.
        calendar.findViewById(R.id.fl_current).performClick();
        assertEquals(month + "月" + today + "日", calendar.dateText.getText().toString());

        // The home page's span: this month from the first, or to the day before next month.
        String mm = String.format(Locale.US, "%02d", month);
        assertEquals(mm + ".01-" + mm + "." + now.getActualMaximum(Calendar.DAY_OF_MONTH), AppUtils.formatCheckDate("01"));
        now.add(Calendar.MONTH, 1);
        assertEquals(mm + ".15-" + String.format(Locale.US, "%02d.14", now.get(Calendar.MONTH) + 1), AppUtils.formatCheckDate("15"));
    }

    /** Opens the calendar for the cycle start day, goes to December by the year view, taps the day. */
    CalendarActivity december(String checking, int day) {
        AppUtils.putValue(context, "checking", checking);
        Intent intent = new Intent(context, CalendarActivity.class).putExtra("time", AppUtils.formatCheckDate(checking));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        calendar.dateText.performClick();
        textViews(calendar.calendarView, "12月").get(0).performClick();
        day(calendar.calendarView, day).performClick();
        return calendar;
    }

    static TextView day(View calendarView, int day) {
        return textViews(calendarView, String.valueOf(day)).get(0);
    }

    void assertLabels(CalendarFragment page, int m, int d) {
        assertEquals(m + "月" + d + "日", page.mTextMonthDay.getText().toString());
        assertEquals(String.valueOf(year), page.mTextYear.getText().toString());
        assertEquals(m + "月" + d + "日", page.mTextLunar.getText().toString());
        assertTrue(page.mTextYear.isShown());
    }
}
