/*
 * Writes model records into the Overtime, Leave and WageStatistics tables of a DatabaseHelper's
 * database with bound parameters. Each insert runs only when the helper's database is non-null.
 * saveRecord first deletes the rows keyed by the helper's column and value, which are set through
 * DatabaseHelper.setColumn, and then inserts the new wage record, so setColumn must be called
 * before it.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import lib.ads.sdk.model.record.LeaveRecord;
import lib.ads.sdk.model.record.OvertimeRecord;
import lib.ads.sdk.model.record.WageRecord;

/**
 * 记录写入
 * <p/>
 * 用于向数据库插入各种类型的记录
 *
 * @{@link RecordSync#getInstance()}
 */
public class RecordSync {

    public static RecordSync instance = null;

    public static RecordSync getInstance() {
        if (instance == null) {
            synchronized (RecordSync.class) {
                if (instance == null) {
                    instance = new RecordSync();
                }
            }
        }
        return instance;
    }

    /**
     * 插入加班记录
     */
    public void insertOvertime(DatabaseHelper mOvertime, OvertimeRecord mOvertimeRecord) {
        SQLiteDatabase database = mOvertime.getDatabase();
        if (database != null) {
            // Fields bind in column order, and RecordDao.queryOvertime reads the same columns back
            // by position, so the two orders must change together.
            String sql = "insert into " + "Overtime" + " (date,hour,minute,multiple,time,classes) " +
                    "values(?,?,?,?,?,?)";
            database.execSQL(sql, new Object[]{mOvertimeRecord.date, mOvertimeRecord.hour, mOvertimeRecord.minute,
                    mOvertimeRecord.multiple, mOvertimeRecord.time, mOvertimeRecord.classes});
        }
    }

    /**
     * 插入请假记录
     */
    public void insertLeave(DatabaseHelper databaseHelper, LeaveRecord mLeave) {
        SQLiteDatabase database = databaseHelper.getDatabase();
        if (database != null) {
            // Each field goes to the column of the same name. RecordDao.queryLeave reads them
            // back by the same positions.
            String sql = "insert into " + "Leave" + " (date,hour,minute,type,time,classes) " +
                    "values(?,?,?,?,?,?)";
            database.execSQL(sql, new Object[]{mLeave.date, mLeave.hour, mLeave.minute,
                    mLeave.type, mLeave.time, mLeave.classes});
        }

    }

    /**
     * 插入工资统计记录
     */
    public void insertWage(DatabaseHelper wageDatabase, WageRecord wageRecord) {
        SQLiteDatabase database = wageDatabase.getDatabase();
        if (database != null) {
            // There are ten placeholders, one per listed column; monthtime receives the record's
            // month, which is the key queryWageStatistics filters on.
            String mInsert = "insert into " + "WageStatistics" + " (monthtime,base_pay,overtime_wage,take_working," +
                    "Other_subsidies,other_deductions,leave_for_personal_affairs,social_security,accumulation_fund,income_tax) " +
                    "values(?,?,?,?,?,?,?,?,?,?)";
            database.execSQL(mInsert, new Object[]{wageRecord.month, wageRecord.base_pay, wageRecord.overtime_wage, wageRecord.take_working,
                    wageRecord.other_subsidies, wageRecord.other_deductions, wageRecord.leave_for_personal_affairs,
                    wageRecord.social_security, wageRecord.accumulation_fund, wageRecord.income_tax});
        }
    }

    /**
     * Replaces the rows that match the helper's column and value with this record.
     */
    public void saveRecord(DatabaseHelper wageDatabase, WageRecord wageRecord) {
        // delete removes rows from the helper's own tableName while insertWage writes to
        // WageStatistics, so the replacement only holds when those are the same table. The two
        // statements run separately, with no enclosing transaction.
        wageDatabase.delete(wageDatabase.column, wageDatabase.value);
        insertWage(wageDatabase, wageRecord);
    }
}
