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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain month grid: a title, a week-day header and one clickable TextView per day whose text
 * is the day number. showYearSelectLayout(year) swaps the grid for a 12-month year view.
 */
public class CalendarView extends LinearLayout {

    /** Day selected; isClick is true when the user tapped it. */
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    /** Shown year changed. */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /** Shown month changed (the app sets no such listener, so it is never called). */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Day long-pressed (this grid has no long press, so it is never called). */
    public interface OnDateLongClickListener {
        void onDateLongClick(Calendar calendar);
    }

    private static final int SELECTED_COLOR = 0xFF2196F3;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();

    private OnDateSelectedListener dateListener;
    private OnYearChangeListener yearListener;

    private final TextView title;
    private final LinearLayout monthGrid;
    private final LinearLayout yearGrid;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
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

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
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
    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the given days with their scheme colour and scheme text. */
    public void setSchemeDate(List<Calendar> days) {
        schemes.clear();
        if (days != null) {
            for (Calendar day : days) {
                schemes.put(key(day.getYear(), day.getMonth(), day.getDay()), day);
            }
        }
        buildMonth();
    }

    /** Goes back to today, selects it and reports it as not clicked. */
    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
        selected = makeDay(curYear, curMonth, curDay);
        buildMonth();
        if (dateListener != null) {
            dateListener.onDateSelected(selected, false);
        }
    }

    /** Shows the year view: the 12 months of the given year. */
    public void showYearSelectLayout(final int year) {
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
            yearListener.onYearChange(year);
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

        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(shownYear, shownMonth - 1, 1);
        int offset = cal.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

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
        Calendar mark = schemes.get(key(shownYear, shownMonth, day));
        boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == day;
        if (isSelected) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        } else if (mark != null) {
            cell.setBackgroundColor(mark.getSchemeColor());
        }
        cell.setSelected(isSelected);
        if (mark != null && mark.getScheme() != null) {
            cell.setContentDescription(day + " " + mark.getScheme());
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
                    dateListener.onDateSelected(selected, true);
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

    private static Calendar makeDay(int year, int month, int day) {
        Calendar d = new Calendar();
        d.setYear(year);
        d.setMonth(month);
        d.setDay(day);
        d.setLunar(month + "月" + day + "日");
        return d;
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }
}
