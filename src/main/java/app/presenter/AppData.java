package app.presenter;

import lib.ads.sdk.model.record.WageRecord;

/**
 * Values the screens share while the app runs.
 */
public class AppData {

    // Month key ("2026年12月") and cycle start day ("15") the statistics pages show.
    public static String currentMonth;
    public static String currentDay;
    // The month the statistics screen opened on.
    public static String initialMonth;
    // The statistics tab shown: 1 overtime, 2 wage sheet, 3 other.
    public static int selectedTab;

    // The wage sheet the wage page shows; EditActivity writes the edited item into it.
    public static WageRecord snapshot = new WageRecord();
    public static boolean needRefresh;

    // Row height of the wheels, in pixels.
    public static int itemHeight;

    public static double totalHours;
    public static double totalMoney;
    public static double totalOvertimeHours;
    public static double overtimeWage;
    public static double totalWage;
    public static double totalSalary;

    public static String[] hourOptions = numbers(0, 24, "");
    public static String[] minuteOptions = numbers(0, 60, "");
    public static String[] shiftOptions = {"早班", "白班", "中班", "夜班"};
    public static String[] overtimeMultipleOptions = {"1.0倍", "2.0倍", "3.0倍"};
    public static String[] leaveTypeOptions = {"带薪假", "调休", "事假", "病假", "其他"};
    public static String[] timeOptions = numbers(1, 29, "号");

    public static String[] numbers(int from, int to, String unit) {
        String[] items = new String[to - from];
        for (int i = from; i < to; i++) {
            items[i - from] = i + unit;
        }
        return items;
    }
}
