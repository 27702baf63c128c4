/*
 * Sums the hours of overtime records whose day keys fall in a one-month window. calculateTotals
 * parses a year and month from text shaped as year, year unit, month, month unit, reads a start
 * day and derives the window's end date. It then loads the records for three multiple labels
 * through RecordDao. Each in-window record adds its hours plus minutes over 60 to one of three
 * running totals. The totals start from the three passed-in values and come back in that order in
 * a three-element array.
 */
package app.core;

import lib.ads.sdk.model.record.OvertimeRecord;
import app.common.base.util.AppUtils;

import com.example.xuanyin.MyApplication;
import com.example.xuanyin.R;

import java.util.List;

public class OvertimeCalculator {

    public static OvertimeCalculator instance;

    public static OvertimeCalculator getInstance() {
        if (instance == null) {
            synchronized (OvertimeCalculator.class) {
                if (instance == null) {
                    instance = new OvertimeCalculator();
                }
            }
        }
        return instance;
    }

    public Double[] calculateTotals(DatabaseHelper databaseHelper, double overtimeHours, double leaveHours, double mealAllowance,
                                    String yearMonth, String day) {

        // 按字符串资源中的分隔符拆分出年份和月份
        int account = Integer.parseInt(yearMonth.split(MyApplication.instance.getResources().getString(R.string.year_unit))[0]);
        int accountE = Integer.parseInt(yearMonth.split(MyApplication.instance.getResources().getString(R.string.year_unit))[0]);
        int month = 0;
        int monthE = 0;
        int monthAndZero = 0;
        // Only a leading zero counts: "05" takes its second digit, while "10" is parsed whole. In
        // this branch month 12 rolls the end into January of the next year.
        if (yearMonth.split(MyApplication.instance.getResources().getString(R.string.year_unit))[1].split(MyApplication.instance.getResources().getString(R.string.month_unit))[0].indexOf("0") != 0) {
            monthAndZero = Integer.parseInt(yearMonth.split(MyApplication.instance.getResources().getString(R.string.year_unit))[1].split(MyApplication.instance.getResources().getString(R.string.month_unit))[0]);
            month = monthAndZero;
            if (month == 12) {
                accountE = account + 1;
                monthE = 1;
            } else {
                monthE = month + 1;
            }
        } else {
            monthAndZero = Integer.parseInt(yearMonth.split(MyApplication.instance.getResources().getString(R.string.year_unit))[1].split(MyApplication.instance.getResources().getString(R.string.month_unit))[0].substring(1, 2));
            month = monthAndZero;
            // A leading zero means 01 to 09, so month + 1 stays within 2 to 10 and needs no
            // rollover.
            monthE = month + 1;
        }

        int dayAll = 0;
        int dayAllE = 0;
        // The window ends on the day before the start day, one month later. "15" gives an end day
        // of 14, "08" gives 7, and "01" gives the last day of the start month, in that month.
        if (day.indexOf("0") != 0) {
            // For "10" the first 0 is not at index 0, so it is parsed whole and gives an end day
            // of 9.
            dayAll = Integer.parseInt(day);
            dayAllE = dayAll - 1;
        } else {
            dayAll = Integer.parseInt(day.substring(1, 2));
            if (dayAll == 1) {
                // A start on day 01 moves the end back into the start month and year, replacing
                // the values set above, so a December start on 01 ends in that same December.
                int daDays = AppUtils.daysInMonth(account, monthAndZero);
                dayAllE = daDays;
                accountE = account;
                monthE = monthAndZero;
            } else {
                dayAllE = dayAll - 1;
            }
        }

        Double[] doubleMessage = new Double[3];
        // One query for each multiple label: 1.0, 2.0 and 3.0 times the rate.
        List<OvertimeRecord> queryList = RecordDao.getInstance().queryOvertime(databaseHelper, "multiple",MyApplication.instance.getResources().getString(R.string.p1dt));
        List<OvertimeRecord> queryList2 = RecordDao.getInstance().queryOvertime(databaseHelper, "multiple",MyApplication.instance.getResources().getString(R.string.p2dt));
        List<OvertimeRecord> queryList3 = RecordDao.getInstance().queryOvertime(databaseHelper, "multiple",MyApplication.instance.getResources().getString(R.string.p3dt));

        // Each record's time text is parsed as a long and compared numerically with the formatted
        // start and end dates, inclusive at both ends; a non-numeric time throws
        // NumberFormatException.
        if (queryList.size() > 0) {
            for (int i = 0; i < queryList.size(); i++) {
                long temp_date = Long.parseLong(AppUtils.formatDate(account, monthAndZero, dayAll));
                long temp_timeStamp = Long.parseLong(queryList.get(i).time);
                // A record counts when its day key lies from the start day to the end day.
                if (Long.parseLong(AppUtils.formatDate(account, monthAndZero, dayAll)) <= Long.parseLong(queryList.get(i).time)
                        && Long.parseLong(queryList.get(i).time) <= Long.parseLong(AppUtils.formatDate(accountE, monthE, dayAllE))) {
                    double temp1 = Double.valueOf(queryList.get(i).hour);
                    // Minutes become a fraction of an hour: 2 hours 30 minutes adds 2.5.
                    double temp2 = queryList.get(i).minute / 60.0;
                    overtimeHours += temp1 + temp2;
                }
            }
        }
        if (queryList2.size() > 0) {
            for (int i = 0; i < queryList2.size(); i++) {
                if (Long.parseLong(AppUtils.formatDate(account, monthAndZero, dayAll)) <= Long.parseLong(queryList2.get(i).time)
                        && Long.parseLong(queryList2.get(i).time) <= Long.parseLong(AppUtils.formatDate(accountE, monthE, dayAllE))) {
                    double temp1 = Double.valueOf(queryList2.get(i).hour);
                    // Dividing the Double by 60 keeps the fraction, the same as the other loops.
                    double temp2 = Double.valueOf(queryList2.get(i).minute) / 60;
                    leaveHours += temp1 + temp2;
                }
            }
        }
        if (queryList3.size() > 0) {
            for (int i = 0; i < queryList3.size(); i++) {
                if (Long.parseLong(AppUtils.formatDate(account, monthAndZero, dayAll)) <= Long.parseLong(queryList3.get(i).time)
                        && Long.parseLong(queryList3.get(i).time) <= Long.parseLong(AppUtils.formatDate(accountE, monthE, dayAllE))) {
                    double temp1 = Double.valueOf(queryList3.get(i).hour);
                    double temp2 = queryList3.get(i).minute / 60.0;
                    mealAllowance += temp1 + temp2;
                }
            }
        }
        // Slots 0, 1 and 2 receive the totals for the first, second and third labels queried
        // above.
        doubleMessage[0] = overtimeHours;
        doubleMessage[1] = leaveHours;
        doubleMessage[2] = mealAllowance;
        return doubleMessage;
    }
}
