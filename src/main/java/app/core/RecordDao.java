/*
 * Reads records from the Overtime, Leave and WageStatistics tables of a DatabaseHelper's database
 * into model objects. queryOvertime and queryLeave return every row matching one column and value
 * as a list, where an empty key means all rows, and they read columns by position.
 * queryWageStatistics looks rows up by month and reads columns by name. Each method closes its
 * cursor, and it returns an empty list or null when the helper is null or nothing matches.
 */
package app.core;

import android.database.Cursor;

import lib.ads.sdk.model.record.LeaveRecord;
import lib.ads.sdk.model.record.OvertimeRecord;
import lib.ads.sdk.model.record.WageRecord;
import app.text.LogMessageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关记录访问对象
 * <p/>
 * 用于获取加班 / 请假 / 工资统计等相关记录
 *
 * @{@link RecordDao#getInstance()}
 */
public class RecordDao {

    public static RecordDao instance = null;   //单例

    public static RecordDao getInstance() {
        if (instance == null) {
            synchronized (RecordDao.class) {
                if (instance == null) {
                    instance = new RecordDao();
                }
            }
        }
        return instance;
    }

    /**
     * 查询加班数据
     */
    public List<OvertimeRecord> queryOvertime(DatabaseHelper mWageStatistics, String mField, String mFieldName) {
        List<OvertimeRecord> wageData = new ArrayList<>();
        if (mWageStatistics != null) {
            // Column 0 is not read. Columns 1 to 6 fill date, hour, minute, multiple, time and
            // classes in that order, matching the insert order in RecordSync.insertOvertime.
            Cursor tryCursor = mWageStatistics.query("Overtime", mField, mFieldName);
            int count = tryCursor.getCount(); // 获得数据个数
            // moveToNext only tests that a first row exists; the loop then positions the cursor on
            // each row index explicitly.
            if (tryCursor.moveToNext()) {
                for (int i = 0; i < tryCursor.getCount(); i++) {
                    tryCursor.moveToPosition(i);
                    OvertimeRecord mOvertimeRecord = new OvertimeRecord();
                    mOvertimeRecord.date = tryCursor.getString(1);
                    mOvertimeRecord.hour = tryCursor.getInt(2);
                    mOvertimeRecord.minute = tryCursor.getInt(3);
                    mOvertimeRecord.multiple = tryCursor.getString(4);
                    mOvertimeRecord.time = tryCursor.getString(5);
                    mOvertimeRecord.classes = tryCursor.getString(6);
                    wageData.add(mOvertimeRecord);
                }
            }
            tryCursor.close();
        }
        return wageData;
    }


    /**
     * 查询请假数据
     */
    public List<LeaveRecord> queryLeave(DatabaseHelper mWageStatistics, String mField, String mFieldName) {
        List<LeaveRecord> wageData = new ArrayList<>();
        if (mWageStatistics != null) {
            Cursor tryCursor = mWageStatistics.query("Leave", mField, mFieldName);
            if (tryCursor.moveToNext()) {
                for (int i = 0; i < tryCursor.getCount(); i++) {
                    tryCursor.moveToPosition(i);
                    LeaveRecord mLeave = new LeaveRecord();
                    // By position, the Leave columns date, hour, minute, type, time, classes fill
                    // the fields of the same names, as RecordSync.insertLeave writes them.
                    mLeave.date = tryCursor.getString(1);
                    mLeave.hour = tryCursor.getInt(2);
                    mLeave.minute = tryCursor.getInt(3);
                    mLeave.type = tryCursor.getString(4);
                    mLeave.time = tryCursor.getString(5);
                    mLeave.classes = tryCursor.getString(6);
                    wageData.add(mLeave);
                }
            }
            tryCursor.close();
        }
        return wageData;
    }

    /**
     * 查询薪资统计数据
     */
    public WageRecord queryWageStatistics(DatabaseHelper mWageStatistics, String mFieldName) {
        WageRecord mWageRecord = null;
        if (mWageStatistics != null) {
            // The filter is on the monthtime column, so mFieldName is the month key written by
            // RecordSync.insertWage; an empty value returns every row.
            Cursor tryCursor = mWageStatistics.query("WageStatistics", "monthtime", mFieldName);
            int count = tryCursor.getCount(); // 获得数据个数
            if (tryCursor.moveToNext()) {
                // The cursor is not moved inside this loop, so each pass reads the same first row
                // and the returned record holds that row's values; with no match the result stays
                // null.
                for (int i = 0; i < tryCursor.getCount(); i++) {
                    mWageRecord = new WageRecord();
                    mWageRecord.month = tryCursor.getString(tryCursor.getColumnIndex("monthtime"));
                    mWageRecord.base_pay = tryCursor.getString(tryCursor.getColumnIndex("base_pay"));
                    mWageRecord.overtime_wage = tryCursor.getString(tryCursor.getColumnIndex("overtime_wage"));
                    mWageRecord.take_working = tryCursor.getString(tryCursor.getColumnIndex("take_working"));
                    // Columns are looked up by name, with Other_subsidies spelled as in the insert
                    // statement; getColumnIndex returns -1 for a name that is not in the result.
                    mWageRecord.other_subsidies = tryCursor.getString(tryCursor.getColumnIndex("Other_subsidies"));
                    mWageRecord.other_deductions = tryCursor.getString(tryCursor.getColumnIndex("other_deductions"));
                    mWageRecord.leave_for_personal_affairs = tryCursor.getString(tryCursor.getColumnIndex("leave_for_personal_affairs"));
                    mWageRecord.social_security = tryCursor.getString(tryCursor.getColumnIndex("social_security"));
                    mWageRecord.accumulation_fund = tryCursor.getString(tryCursor.getColumnIndex("accumulation_fund"));
                    mWageRecord.income_tax = tryCursor.getString(tryCursor.getColumnIndex("income_tax"));
                    // Prints two of the fields to standard output on every pass of the loop.
                    System.out.println(LogMessageBuilder.newBuilder("leave_for_personal_affairs : ")
                            .append(tryCursor.getString(tryCursor.getColumnIndex("leave_for_personal_affairs")))
                            .append(" social_security : ")
                            .append(tryCursor.getString(tryCursor.getColumnIndex("social_security"))).toString());
                }
            }
            tryCursor.close();
        }
        return mWageRecord;
    }
}
