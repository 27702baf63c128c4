// Stand-in for the calendar view library's CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import e.e.a.b_2;

/**
 * A plain month grid: a title, a week-day header and one clickable TextView per day whose text
 * is the day number. b(year) swaps the grid for a 12-month year view.
 */
public class CalendarView extends LinearLayout {

    /** Day selected; isClick is true when the user tapped it. */
    public interface f_2 {
        void a(b_2 calendar, boolean isClick);
    }

    /** Shown year changed. */
    public interface h {
        void a(int year);
    }

    /** Shown month changed (the app sets no such listener, so it is never called). */
    public interface i {
        void a(int year, int month);
    }

    /** Day outside the allowed range (this grid has no range, so it is never called). */
    public interface e_2 {
        void a(b_2 calendar);
    }

    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private b_2 selected;
    private final Map<String, b_2> schemes = new HashMap<>();

    private f_2 dateListener;
    private h yearListener;

    private final TextView title;
    private final LinearLayout monthGrid;
    private final LinearLayout yearGrid;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        curYear = now.get(Calendar.YEAR);
        curMonth = now.get(Calendar.MONTH) + 1;
        curDay = now.get(Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = makeDay(curYear, curMonth, curDay);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthGrid = new LinearLayout(context);
        monthGrid.setOrientation(VERTICAL);
        addView(monthGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        yearGrid = new LinearLayout(context);
        yearGrid.setOrientation(VERTICAL);
        yearGrid.setVisibility(GONE);
        addView(yearGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buildMonth();
    }

    public void setOnDateSelectedListener(f_2 listener) {
        dateListener = listener;
    }

    public void setOnYearChangeListener(h listener) {
        yearListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return curMonth;
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return curDay;
    }

    /** The selected day (today until another is chosen). */
    public b_2 getSelectedCalendar() {
        return selected;
    }

    /** Marks the given days with their colour h and mark text g. */
    public void setSchemeDate(List<b_2> days) {
        schemes.clear();
        if (days != null) {
            for (b_2 day : days) {
                schemes.put(key(day.a, day.b, day.c), day);
            }
        }
        buildMonth();
    }

    /** Goes back to today, selects it and reports it as not clicked. */
    public void a() {
        showMonth(curYear, curMonth);
        selected = makeDay(curYear, curMonth, curDay);
        buildMonth();
        if (dateListener != null) {
            dateListener.a(selected, false);
        }
    }

    /** Shows the year view: the 12 months of the given year. */
    public void b(final int year) {
        yearGrid.removeAllViews();
        title.setText(year + "年");
        for (int row = 0; row < 3; row++) {
            LinearLayout line = newRow();
            for (int col = 0; col < 4; col++) {
                final int month = row * 4 + col + 1;
                TextView cell = newCell(month + "月");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseMonth(year, month);
                    }
                });
                line.addView(cell);
            }
            yearGrid.addView(line);
        }
        monthGrid.setVisibility(GONE);
        yearGrid.setVisibility(VISIBLE);
    }

    // A month tapped in the year view: back to the month grid; a new year is reported.
    private void chooseMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        showMonth(year, month);
        buildMonth();
        if (yearChanged && yearListener != null) {
            yearListener.a(year);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        yearGrid.setVisibility(GONE);
        monthGrid.setVisibility(VISIBLE);
    }

    // Rebuilds the grid of the shown month; days of other months stay blank.
    private void buildMonth() {
        monthGrid.removeAllViews();
        title.setText(shownYear + "年" + shownMonth + "月");
        LinearLayout header = newRow();
        for (String w : WEEK) {
            header.addView(newCell(w));
        }
        monthGrid.addView(header);

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(shownYear, shownMonth - 1, 1);
        int offset = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout line = newRow();
        for (int k = 0; k < offset; k++) {
            line.addView(newCell(""));
        }
        for (int d = 1; d <= days; d++) {
            line.addView(dayCell(d));
            if (line.getChildCount() == 7) {
                monthGrid.addView(line);
                line = newRow();
            }
        }
        if (line.getChildCount() > 0) {
            while (line.getChildCount() < 7) {
                line.addView(newCell(""));
            }
            monthGrid.addView(line);
        }
    }

    private TextView dayCell(final int day) {
        TextView cell = newCell(String.valueOf(day));
        b_2 mark = schemes.get(key(shownYear, shownMonth, day));
        boolean isSelected = selected.a == shownYear && selected.b == shownMonth && selected.c == day;
        if (isSelected) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        } else if (mark != null) {
            cell.setBackgroundColor(mark.h);
        }
        cell.setSelected(isSelected);
        if (mark != null && mark.g != null) {
            cell.setContentDescription(day + " " + mark.g);
        }
        if (shownYear == curYear && shownMonth == curMonth && day == curDay) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        cell.setClickable(true);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = makeDay(shownYear, shownMonth, day);
                buildMonth();
                if (dateListener != null) {
                    dateListener.a(selected, true);
                }
            }
        });
        return cell;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    private static b_2 makeDay(int year, int month, int day) {
        b_2 d = new b_2();
        d.a = year;
        d.b = month;
        d.c = day;
        d.f = month + "月" + day + "日";
        return d;
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }
}
