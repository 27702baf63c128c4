/*
 * Opens an SQLite database file named after tableName and runs the given create statement when
 * that file is first made. query reads rows from any named table, optionally filtered so that one
 * column equals a bound value. delete removes matching rows from the helper's own table. RecordDao
 * and RecordSync take a DatabaseHelper and use its database, and column and value hold the row key
 * that RecordSync.saveRecord replaces.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.text.LogMessageBuilder;

public class DatabaseHelper {

    public String tableName;
    public SQLiteDatabase database;
    public SQLiteOpenHelper helper;
    // The column and value that pick the row RecordSync.saveRecord replaces.
    public String column;
    public String value;

    public DatabaseHelper(Context context, String tableName, final String createSql) {
        this.tableName = tableName;
        // The version is fixed at 1, so onUpgrade is never reached, and changing createSql has no
        // effect on a file that already exists.
        this.helper = new SQLiteOpenHelper(context, tableName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createSql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

            }
        };
        // Opening the database here makes onCreate run during construction when the file is new.
        database = this.helper.getReadableDatabase();
    }

    public Cursor query(String tableName, String primaryKey, String primaryValue) {
        Cursor cursor = null;
        // An empty or null key returns every row of the table. Table and column names go into the
        // SQL text; only the value is bound as a parameter.
        if (TextUtils.isEmpty(primaryKey)) {
            String sql = LogMessageBuilder.join("select * from ", tableName);
            cursor = database.rawQuery(sql, null);
        } else {
            String sql = "select * from " +
                    tableName +
                    " where "
                    + primaryKey
                    + "=?";
            cursor = database.rawQuery(sql, new String[]{primaryValue});
        }
        return cursor;
    }

    /**
     * Deletes from this helper's own tableName, unlike query, which takes the table as an
     * argument.
     */
    public void delete(String primaryKey, String primaryValue) {
        SQLiteDatabase database=helper.getReadableDatabase();
        StringBuilder sql= LogMessageBuilder.newBuilder("delete from ")
                .append(tableName)
                .append(" where ")
                .append(primaryKey)
                .append("=?");
        database.execSQL(sql.toString(),new Object[]{primaryValue});
    }

    public SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        } else {
            return null;
        }
    }

    public void setColumn(String column, String value) {
        this.column = column;
        this.value = value;
    }
}
