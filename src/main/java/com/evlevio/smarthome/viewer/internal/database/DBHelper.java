/*
 * Opens and migrates the local SQLite database file "ZJSmartHome.db" at schema version 3. A fresh
 * install creates the preset and cloud-name tables, and upgrades add whatever earlier versions
 * lack.
 */
package com.evlevio.smarthome.viewer.internal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DBHelper extends SQLiteOpenHelper {
    public static final int DB_VERSION = 3;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Constructing an SQLiteOpenHelper does not open the database, so onCreate and onUpgrade
         * run only on the first getReadableDatabase or getWritableDatabase call.
         */
        public final void init(Context context) {
            new DBHelper(context);
        }
    }

    public DBHelper(Context context) {
        super(context, "ZJSmartHome.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL(DBTabInstance.presetTab);
        }
        if (db != null) {
            db.execSQL(DBTabInstance.cloudNameTab);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Going from version 1 to 3 runs both column additions and then creates the cloud-name
        // table. Going from version 2 creates only that table.
        if (oldVersion == 1) {
            if (db != null) {
                db.execSQL(DBTabInstance.addWatchedColumn);
            }
            if (db != null) {
                db.execSQL(DBTabInstance.addWatchPointPollTimeColumn);
            }
        }
        if (oldVersion < 3 && db != null) {
            db.execSQL(DBTabInstance.cloudNameTab);
        }
    }
}
