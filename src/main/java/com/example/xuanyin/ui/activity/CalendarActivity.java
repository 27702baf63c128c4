/*
 * Calendar screen that marks days holding overtime records, totals the month's overtime hours and
 * pay, and shows an attendance span built from the day passed in the "time" extra. getActivity
 * parses that extra into selectedDay; initView looks up and wires the calendar and header views;
 * initData and every date-selection callback call updateOvertime, which reloads records, redraws
 * the marks, gets totals from OvertimeCalculator and writes them to AppData and the labels.
 * selectedYear is shared between the date callback and the date-label click.
 */
package com.example.xuanyin.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.base.BaseActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import app.common.base.util.AppUtils;
import app.presenter.AppData;
import app.presenter.contract.ViewClickHandler;
import app.core.DatabaseHelper;
import app.core.DbManager;
import app.core.DialogHelper;
import app.core.OvertimeCalculator;
import app.core.RecordDao;
import lib.ads.sdk.model.record.OvertimeRecord;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnDateLongClickListener, View.OnClickListener {

    /**
     * Hourly overtime rate as text; replaced in updateOvertime by the "overtime" pref or a value
     * derived from salary.
     */
    public String overtimeRate="0";
    /**
     * Hours at one, two and three times the rate; zeroed at the start of each recalculation.
     */
    public Double normalHours=0.0,doubleHours=0.0,tripleHours=0.0;
    /**
     * Day taken from the "time" extra, kept as text without a leading zero, e.g. "7" rather than
     * "07".
     */
    public String selectedDay;
    /**
     * Year last shown or chosen; the date-label click passes it to showYearSelectLayout.
     */
    public int selectedYear;
    public DatabaseHelper overtimeDb;

    public LinearLayout calendarLin;
    public ImageView theLeft;
    public TextView data;
    public ImageView theRight;
    public TextView attendence;
    public TextView overtimesMoney;
    public TextView overtimesHour;
    public TextView monthLabel;
    public CalendarLayout calendarLayout;
    public CalendarView calendarView;
    public TextView dateText;
    public TextView yearText;
    public TextView dayText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public Activity getActivity() {
        selectedDay = getIntent().getStringExtra("time");
        String[] s = selectedDay.split("-");
        // Takes the text from index 3 of the part before the first "-"; if that starts with "0"
        // only the next character is kept, e.g. first part "abc07" gives "07" and then "7", while
        // "abc12" stays "12". A missing extra or a first part shorter than three characters
        // throws.
        if (s[0].substring(3).indexOf("0") != 0) {
            selectedDay = s[0].substring(3);
        } else {
            selectedDay = s[0].substring(3).substring(1, 2);
        }

        return this;
    }

    @Override
    public void initView() {
        data.setText(getResources().getString(R.string.overtime_calendar));
        data.setTextSize(20);
        theLeft.setVisibility(View.GONE);
        theRight.setVisibility(View.GONE);

        // These views are looked up here rather than in the ViewBinding, and must exist before the
        // listeners below use them.
        dateText = findViewById(R.id.tv_month_day);
        yearText = findViewById(R.id.tv_year);
        monthLabel = findViewById(R.id.tv_lunar);
        calendarView = findViewById(R.id.calendarView);
        calendarLayout = findViewById(R.id.calendarLayout);
        dayText = findViewById(R.id.tv_current_day);

        // Both branches pass selectedYear to showYearSelectLayout; only when isExpand() returns
        // true does it also hide the month and year labels and put the bare year in dateText.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!calendarLayout.isExpand()) {
                    calendarView.showYearSelectLayout(selectedYear);
                } else {
                    calendarView.showYearSelectLayout(selectedYear);
                    monthLabel.setVisibility(View.GONE);
                    yearText.setVisibility(View.GONE);
                    dateText.setText(String.valueOf(selectedYear));
                }
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToCurrent();
            }
        });
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        yearText.setText(String.valueOf(calendarView.getCurYear()));
        // Seeds selectedYear with the current year so the date-label tap has a year before any
        // date is chosen.
        selectedYear = calendarView.getCurYear();
        dateText.setText(calendarView.getCurMonth() + "-" + calendarView.getCurDay());
        monthLabel.setText(getResources().getString(R.string.lunar));
        dayText.setText(String.valueOf(calendarView.getCurDay()));

        //打卡时间
        String checking = AppUtils.getValue(this, "checking");
        // updateOvertime also writes this label, so whichever of the two runs last decides the
        // text.
        attendence.setText(AppUtils.formatCheckDate(checking));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendarDay, boolean isClick) {
        monthLabel.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);

        dateText.setText(calendarDay.getMonth() + getResources().getString(R.string.month_unit) + calendarDay.getDay() + getResources().getString(R.string.day_unit));
        yearText.setText(String.valueOf(calendarDay.getYear()));
        updateOvertime(calendarDay);
        monthLabel.setText(calendarDay.getLunar());

        selectedYear = calendarDay.getYear();
        if (isClick) {
            DialogHelper.getInstance().showPopup(this, calendarLin,
                    AppUtils.getDateString(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay()), new ViewClickHandler() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
        }
    }

    /**
     * Rebuilds every overtime figure from the database on each call: resets DbManager, opens a new
     * DatabaseHelper on the Overtime table (the create statement gives its columns) and stores it
     * in overtimeDb, marks one day per record, totals hours by multiple, prices them and rebuilds
     * the attendance span.
     */
    public final void updateOvertime(Calendar calendarDay) {
        DbManager.getInstance().open();
        overtimeDb = new DatabaseHelper(this, "Overtime",
                "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)");

        List<Calendar> list = new ArrayList<>();

        int d;
        // Every record returned by the query with two empty strings adds one mark; a day part
        // starting with "0" is parsed without it, e.g. "07" gives 7.
        List<OvertimeRecord> mArrayList1 = RecordDao.getInstance().queryOvertime(overtimeDb, "", "");
        for (int i = 0; i < mArrayList1.size(); i++) {
            String[] temp = AppUtils.splitDate(mArrayList1.get(i).date);
            if (temp[2].indexOf("0") != 0) {
                d = Integer.parseInt(temp[2]);
            } else {
                d = Integer.parseInt(temp[2].substring(1));
            }
            Calendar calendarDay1 = new Calendar();
            // Each mark stands on its record's own year, month and day.
            calendarDay1.setYear(Integer.parseInt(temp[0]));
            calendarDay1.setMonth(Integer.parseInt(temp[1]));
            calendarDay1.setDay(d);
            calendarDay1.setSchemeColor(0xFFAACC44);//如果单独标记颜色、则会使用这个颜色
            calendarDay1.setScheme("加");
            list.add(calendarDay1);
        }
        calendarView.setSchemeDate(list);
        // Zeroed so the values handed to calculateTotals start from nothing on every call.
        normalHours = 0.0;
        doubleHours = 0.0;
        tripleHours = 0.0;

        // The rate is the "overtime" pref when non-empty; otherwise "0.0" when "salary" is empty
        // too; otherwise salary divided by 176 to the cent, e.g. "5000" gives 28.41. A
        // non-numeric salary or rate throws NumberFormatException.
        overtimeRate = AppUtils.getValue(this, "overtime");
        if (TextUtils.isEmpty(overtimeRate)) {
            if (TextUtils.isEmpty(AppUtils.getValue(this, "salary"))) {
                overtimeRate = "0.0";
            } else {
                overtimeRate = new StringBuilder("")
                        .append(AppUtils.formatNumber((Double.parseDouble(AppUtils.getValue(this, "salary"))) / 176))
                        .toString();
            }
        }

        // The month key is the day's year, a resource string, its month and another resource
        // string joined together; selectedDay is passed alongside, and the returned array is read
        // as normal, double and triple hours in that order.
        Double[] mDouble = OvertimeCalculator.getInstance().calculateTotals(overtimeDb, normalHours, doubleHours, tripleHours, String.valueOf(calendarDay.getYear()) + getResources().getString(R.string.year_unit) + calendarDay.getMonth() + getResources().getString(R.string.month_unit), selectedDay);
        normalHours = mDouble[0];
        doubleHours = mDouble[1];
        tripleHours = mDouble[2];
        AppData.totalHours = normalHours + doubleHours + tripleHours;
        // Pay is normal×rate + double×rate×2 + triple×rate×3, e.g. rate 28 with 10, 4 and 2 hours
        // gives 280 + 224 + 168 = 672.
        AppData.totalMoney = normalHours * Double.parseDouble(overtimeRate) +
                doubleHours * Double.parseDouble(overtimeRate) * 2 + tripleHours * Double.parseDouble(overtimeRate) * 3;
        overtimesMoney.setText(AppUtils.formatNumber(AppData.totalMoney));
        overtimesHour.setText(AppUtils.formatNumber(AppData.totalHours));
        //打卡时间
        int nextMonth = calendarDay.getMonth() + 1;
        if (calendarDay.getMonth() == 12) {
            nextMonth = 1;
        }

        // For day "1" the span stays in the same month and ends on its last day. parseInt throws
        // if getActivity has not set selectedDay.
        int lastDay = Integer.parseInt(selectedDay) - 1;
        if (Integer.parseInt(selectedDay) == 1) {
            lastDay = AppUtils.daysInMonth(calendarDay.getYear(), calendarDay.getMonth());
            nextMonth = calendarDay.getMonth();
        }

        attendence.setText(calendarDay.getMonth() + getResources().getString(R.string.month_unit) + selectedDay + getResources().getString(R.string.day_unit) + "-" + nextMonth + getResources().getString(R.string.month_unit) + lastDay + getResources().getString(R.string.day_unit));
    }

    @Override
    public void initListener() {
        // Left passes 0 and right passes 1 to AppUtils.shiftMonth on the header text; both arrows
        // are set GONE in initView, so these run only if something shows them again.
        theLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setText(AppUtils.shiftMonth(data.getText().toString(), 0));
            }
        });
        theRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setText(AppUtils.shiftMonth(data.getText().toString(), 1));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onYearChange(int year) {
        // Only rewrites dateText with the year; selectedYear is not changed here.
        dateText.setText(String.valueOf(year));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first fill uses the calendar's selected day, and needs calendarView from initView
        // and selectedDay from getActivity.
        updateOvertime(calendarView.getSelectedCalendar());
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Required by the implemented listener interfaces; these overloads do nothing.
     */
    @Override
    public void onMonthChange(int year, int month) {
    }

    @Override
    public void onDateLongClick(Calendar calendarDay) {

    }
}
