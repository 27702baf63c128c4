package app.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Called before each DatabaseHelper is built. It keeps no connection of its own and closes none,
 * so the helpers a live screen holds stay open.
 */
public class DbManager {

    public static DbManager instance;

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Frees the memory SQLite holds but does not need before another connection is opened.
     */
    public void open() {
        SQLiteDatabase.releaseMemory();
    }
}
