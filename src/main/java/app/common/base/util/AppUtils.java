package app.common.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xuanyin.R;
import com.example.xuanyin.MyApplication;

import java.util.Calendar;
import java.util.Locale;

import app.presenter.AppData;
import lib.ads.sdk.model.record.WageRecord;

/**
 * Preferences, dates, number formatting and small view helpers shared by the screens.
 */
public class AppUtils {

    /**
     * The stored text for key, or "" when it is unset.
     */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("xuanyin", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences("xuanyin", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Today's year (1), month 1-12 (2) or day of month (3).
     */
    public static int getDateField(int field) {
        Calendar today = Calendar.getInstance();
        if (field == 1) {
            return today.get(Calendar.YEAR);
        }
        if (field == 2) {
            return today.get(Calendar.MONTH) + 1;
        }
        return today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day label "yyyy-MM-dd" of the day daysBack days before today.
     */
    public static String getDateString(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        return getDateString(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    public static String getDateString(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * The day key "yyyyMMdd" that the records keep in their time column.
     */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    public static String[] splitDate(String date) {
        return date.split("-");
    }

    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The attendance span "MM.dd-MM.dd" of this month's cycle that starts on the given day: from
     * that day to the day before it a month later, or to the month's end for the first.
     */
    public static String formatCheckDate(String checking) {
        int year = getDateField(1);
        int month = getDateField(2);
        int day = Integer.parseInt(checking.trim());
        int endYear = year;
        int endMonth = month;
        int endDay = daysInMonth(year, month);
        if (day > 1) {
            endMonth = month % 12 + 1;
            endYear = month == 12 ? year + 1 : year;
            endDay = Math.min(day - 1, daysInMonth(endYear, endMonth));
        }
        return String.format(Locale.US, "%02d.%02d-%02d.%02d", month, day, endMonth, endDay);
    }

    /**
     * Moves a month key "2026年12月" one month back (0) or forward (1).
     */
    public static String shiftMonth(String monthKey, int direction) {
        int year = Integer.parseInt(monthKey.split("年")[0]);
        int month = Integer.parseInt(monthKey.split("年")[1].split("月")[0]);
        month += direction == 0 ? -1 : 1;
        if (month == 0) {
            month = 12;
            year--;
        } else if (month == 13) {
            month = 1;
            year++;
        }
        return year + "年" + month + "月";
    }

    /**
     * Money and hours as text with two decimals.
     */
    public static String formatNumber(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows label in the row that holds valueView: the row's first child.
     */
    public static void setLabelText(String label, TextView valueView) {
        ((TextView) ((ViewGroup) valueView.getParent()).getChildAt(0)).setText(label);
    }

    /**
     * Writes the edited amount into the wage sheet item named by title; deductions keep their
     * minus sign. The wage page applies it when it shows again.
     */
    public static void saveInput(String title, EditText edit) {
        Resources res = MyApplication.instance.getResources();
        String amount = edit.getText().toString();
        // An amount that is no number (empty, or a lone ".") is stored as zero, so the sheet reads back.
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            amount = "0.0";
        }
        WageRecord sheet = AppData.snapshot;
        if (title.equals(res.getString(R.string.basic_wage))) {
            sheet.base_pay = amount;
        } else if (title.equals(res.getString(R.string.overtime_pay))) {
            sheet.overtime_wage = amount;
        } else if (title.equals(res.getString(R.string.other_subsidies))) {
            sheet.other_subsidies = amount;
        } else if (title.equals(res.getString(R.string.other_deductions))) {
            sheet.other_deductions = "-" + amount;
        } else if (title.equals(res.getString(R.string.leave_deduction))) {
            sheet.leave_for_personal_affairs = "-" + amount;
        } else if (title.equals(res.getString(R.string.social_security))) {
            sheet.social_security = "-" + amount;
        } else if (title.equals(res.getString(R.string.accumulation_fund))) {
            sheet.accumulation_fund = "-" + amount;
        } else if (title.equals(res.getString(R.string.income_tax))) {
            sheet.income_tax = "-" + amount;
        }
        AppData.needRefresh = true;
    }
}
