/*
 * Stores analytics events in a local SQLite database split into two tables with the same columns:
 * one for rows whose core type is "core" and one for every other core type, with getTable choosing
 * between them. getInstance builds a single shared helper lazily. Every read and write takes the
 * static lock, and insert, both deletes and both selects also close the database when done. Events
 * are inserted one at a time up to a row cap, read back in batches of up to 50, and removed by
 * session id. Table creation also moves old no-core rows out of the core table once, guarded by a
 * shared-preferences flag.
 */
package com.fenletix.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenletix.analytics.model.AnalyticsDBModel;
import com.fenletix.analytics.utils.AnalyticsSPUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDataBase extends SQLiteOpenHelper {
    private static final String DATA_BASE_NAME = "top_analytics";

    private static final String EVENT_TABLE = "top_table";
    private static final String EVENT_TABLE_NOCORE = "top_table_nocore";
    /**
     * Column name and SQL type pairs. insert and delete take column names by index here, and
     * select reads cursor columns 1 to 4 in this order, so entries must keep their positions.
     */
    private static final String[][] COLUMNS = {
            {"_id", "INTEGER PRIMARY KEY autoincrement"},
            {"event", "TEXT NOT NULL"},
            {"session_id", "TEXT NOT NULL"},
            {"start_time", "LONG"},
            {"core_type", "TEXT NOT NULL"}
    };
    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases created
     * with a lower version.
     */
    private static int VERSION = 1024;
    private Context mContext;
    /**
     * Each read and write method synchronizes on this one object, so database work from different
     * threads in this process runs one call at a time.
     */
    private static final Object lock = new Object();
    public Context getContext() {
        return mContext;
    }
    private AnalyticsDataBase(Context context) {
        super(context, DATA_BASE_NAME, null, VERSION);
        mContext = context;
    }

    private static volatile AnalyticsDataBase uniqueInstance;

    /**
     * Double-checked lazy singleton, with the field volatile for safe publication. The context
     * from the first call is kept for the helper and for the shared-preference access in onCreate;
     * context arguments on later calls are ignored.
     */
    public static AnalyticsDataBase getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (AnalyticsDataBase.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new AnalyticsDataBase(context);
                }
            }
        }
        return uniqueInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < COLUMNS.length; i++) {
            String[] rowInfo = COLUMNS[i];
            // Produces "_id INTEGER PRIMARY KEY autoincrement,event TEXT NOT NULL,...", with a
            // comma between entries but none after the last.
            sb.append(rowInfo[0]).append(" ").append(rowInfo[1]);
            if (i < COLUMNS.length - 1) {
                sb.append(",");
            }
        }
        String coreSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s)", EVENT_TABLE, sb.toString());
        String noCoreSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s)", EVENT_TABLE_NOCORE, sb.toString());
        // IF NOT EXISTS lets onUpgrade rerun this method without failing on, or dropping, tables
        // that already hold data.
        db.execSQL(coreSql);
        db.execSQL(noCoreSql);
        // Copy no-core rows from the old table into the no-core table only once
        if(!AnalyticsSPUtils.getInstance(getContext()).getBoolean("isOldTableHasNoCoreData", false)){
            // Rows are moved: copied, _id too, then removed from top_table.
            String sql = String.format("INSERT INTO %s (_id, event, session_id, start_time, core_type) SELECT _id, event, session_id, start_time, core_type FROM %s WHERE core_type = '%s';",EVENT_TABLE_NOCORE, EVENT_TABLE, "no_core");
            // The copy must run before the delete below, or the no-core rows would be lost instead
            // of moved.
            db.execSQL(sql);
            db.execSQL(String.format("DELETE FROM %s WHERE core_type = ?", EVENT_TABLE), new Object[]{"no_core"});
            // The flag is set after both statements, so on a fresh install with an empty core
            // table the move runs once with nothing to move and is skipped on later onCreate or
            // onUpgrade calls.
            AnalyticsSPUtils.getInstance(getContext()).put("isOldTableHasNoCoreData",true);
        }
    }
    public String getTable(String coreType){
        // Only the exact string "core" selects the core table; any other value, including
        // "no_core", selects the no-core table. A null coreType throws NullPointerException, which
        // each method of this class catches and logs.
        return coreType.equals("core")?EVENT_TABLE:EVENT_TABLE_NOCORE;
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning onCreate only adds tables missing from an older database and performs the
        // one-time move; existing rows are kept.
        onCreate(db);
    }

    @Override
    public synchronized void close() {
        // Exceptions from closing are logged and swallowed, so close never throws to its caller.
        try {
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert. It returns -1 when the target table
     * already has 100000 or more rows, when insert reports failure, or when any exception is
     * thrown.
     */
    public long insert(AnalyticsDBModel model) {
        // getAllCount returns -1 on error, which passes this check, so a failed count still lets
        // the insert be tried.
        if (getAllCount(model.coreType) >= 100000) {
            return -1;
        }

        long insertCount = -1;
        SQLiteDatabase db = null;
        ContentValues values = new ContentValues();
        values.put(COLUMNS[1][0], model.event);
        values.put(COLUMNS[2][0], model.sessionId);
        values.put(COLUMNS[3][0], model.startTime);
        values.put(COLUMNS[4][0], model.coreType);

        synchronized (lock) {
            try {
                db = getWritableDatabase();
                // The single insert commits only if setTransactionSuccessful is reached; otherwise
                // endTransaction in finally rolls it back.
                db.beginTransaction();
                long result = db.insert(getTable(model.coreType), null, values);
                db.setTransactionSuccessful();
                insertCount = result;
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                        // The database is closed after every insert, so the next call reopens it
                        // through getWritableDatabase.
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return insertCount;
    }

    public void delete(List<String> sessionIdList,String coreType) {
        // Builds one placeholder per session id, so three ids give "?,?,?" and the ids are bound
        // as arguments rather than written into the SQL.
        StringBuffer inArgs = new StringBuffer();
        for (int i = 0; i < sessionIdList.size(); i++) {
            inArgs.append("?");
            if (i != sessionIdList.size() - 1) {
                inArgs.append(",");
            }
        }
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                // Matches on session_id, so every row of each listed session is removed from the
                // table chosen by coreType.
                String sql = String.format("DELETE FROM %s WHERE %s IN (%s)", getTable(coreType), COLUMNS[2][0], inArgs);
                db = getWritableDatabase();
                db.beginTransaction();
                db.execSQL(sql, sessionIdList.toArray());
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }
    /**
     * Removes every row with this session id from the chosen table in one transaction; errors are
     * logged and the method returns normally.
     */
    public void delete(String sessionId,String coreType) {
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                String sql = String.format("DELETE FROM %s WHERE %s = ?", getTable(coreType), COLUMNS[2][0]);
                db = getWritableDatabase();
                db.beginTransaction();
                db.execSQL(sql, new Object[]{sessionId});
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    /**
     * Returns the row count of the table for coreType, or -1 if the query throws or yields no row.
     */
    public int getAllCount(String coreType) {
        int count = -1;
        synchronized (lock) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = null;
            try {
                String sql = String.format("SELECT COUNT(*) FROM %s", getTable(coreType));
                cursor = db.rawQuery(sql, null);
                if (cursor != null && cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return count;
    }

    /**
     * Returns up to 50 rows from the table for coreType; the query has no ORDER BY, so their order
     * is not guaranteed. _id is not read. An empty table gives an empty list, and an error partway
     * through gives the rows read so far.
     */
    public List<AnalyticsDBModel> select(String coreType) {
        List<AnalyticsDBModel> dbInfoList = new ArrayList<>();
        synchronized (lock) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                String sql = String.format("SELECT * FROM %s LIMIT 50", getTable(coreType));
                cursor = db.rawQuery(sql, null);

                AnalyticsDBModel dbInfo;
                // Column indexes 1 to 4 follow COLUMNS: event, session_id, start_time, core_type.
                while (cursor.moveToNext()) {
                    dbInfo = new AnalyticsDBModel();
                    dbInfo.event = cursor.getString(1);
                    dbInfo.sessionId = cursor.getString(2);
                    dbInfo.startTime = cursor.getLong(3);
                    dbInfo.coreType = cursor.getString(4);
                    dbInfoList.add(dbInfo);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        }
        return dbInfoList;
    }
    /**
     * Runs the same query and mapping as select, so both return the same rows for a given
     * coreType.
     */
    public List<AnalyticsDBModel> selectWithCoreType(String coreType) {
        List<AnalyticsDBModel> dbInfoList = new ArrayList<>();
        synchronized (lock) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                String sql = String.format("SELECT * FROM %s LIMIT 50", getTable(coreType));
                cursor = db.rawQuery(sql, null);

                AnalyticsDBModel dbInfo;
                while (cursor.moveToNext()) {
                    dbInfo = new AnalyticsDBModel();
                    dbInfo.event = cursor.getString(1);
                    dbInfo.sessionId = cursor.getString(2);
                    dbInfo.startTime = cursor.getLong(3);
                    dbInfo.coreType = cursor.getString(4);
                    dbInfoList.add(dbInfo);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        }
        return dbInfoList;
    }

}
