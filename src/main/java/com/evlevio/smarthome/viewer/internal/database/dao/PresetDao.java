/*
 * Keeps camera preset rows in the "Preset" table, where each row is identified by a device ID plus
 * a preset ID. One shared instance is built lazily from the first caller's context. Every public
 * operation except isPreset is synchronized and follows the same pattern: it opens the writable
 * database into the shared db field, runs one query, update, insert or delete, and closes any
 * cursor and the database in a finally block. The filtered queries pick out rows whose flag equals
 * 2, one query per flag: cloud sync, device file ID sync, or cloud image deletion. insert also
 * runs checkWatchedPoint so the new preset's watched state is reconciled with the others.
 */
package com.evlevio.smarthome.viewer.internal.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.internal.dataModel.PresetModel;
import com.evlevio.smarthome.viewer.internal.database.DBHelper;

import java.util.ArrayList;
import java.util.List;

public final class PresetDao {
    public static final Companion Companion = new Companion();
    /**
     * volatile makes a fully constructed instance visible to threads that pass the unsynchronized
     * first null check in getInstance.
     */
    private static volatile PresetDao instance;
    /**
     * Holds the handle opened by whichever method is running. Nested calls such as insert to
     * checkWatchedPoint to cancelWatched reassign it, and each finally block closes whatever it
     * holds at that moment.
     */
    private SQLiteDatabase db;
    /**
     * The table name is concatenated directly into the rawQuery SQL, while the row values go in as
     * bound "?" arguments.
     */
    private final String tab;
    private DBHelper dbHelper;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking on the class object. Only the first call's context builds the
         * DBHelper, and later contexts are ignored.
         */
        public final PresetDao getInstance(Context context) {
            if (PresetDao.instance == null) {
                synchronized (PresetDao.class) {
                    if (PresetDao.instance == null) {
                        PresetDao.instance = new PresetDao(context);
                    }
                }
            }
            return PresetDao.instance;
        }
    }

    private PresetDao(Context context) {
        this.tab = "Preset";
        this.dbHelper = new DBHelper(context);
    }

    public static final PresetDao getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * Takes no ownership of the cursor, since callers close it. A null cursor, which happens when
     * no database was opened, yields an empty list. moveToNext starts before the first row, so
     * every row becomes a new PresetModel in query order.
     */
    private final List<PresetModel> getPresetModel(Cursor cursor) {
        List<PresetModel> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            PresetModel presetModel = new PresetModel();
            // Only presetID, deviceID and fileID are read with a check that getColumnIndex did not
            // return -1; absent columns leave the model's defaults in place.
            int presetIdIndex = cursor.getColumnIndex("presetID");
            if (presetIdIndex >= 0) {
                presetModel.setPresetID(cursor.getInt(presetIdIndex));
            }
            int deviceIdIndex = cursor.getColumnIndex("deviceID");
            if (deviceIdIndex >= 0) {
                presetModel.setDeviceID(cursor.getString(deviceIdIndex));
            }
            int fileIdIndex = cursor.getColumnIndex("fileID");
            if (fileIdIndex >= 0) {
                presetModel.setFileID(cursor.getString(fileIdIndex));
            }
            // The remaining columns are read by index with no check, so they must exist in the
            // table, as the onUpgrade additions ensure for older schemas.
            presetModel.setFocalLength(cursor.getString(cursor.getColumnIndex("focalLength")));
            presetModel.setDeleteCloudImagFlag(cursor.getInt(cursor.getColumnIndex("isDeleteCloudImagFlag")));
            presetModel.setSyncCloud(cursor.getInt(cursor.getColumnIndex("isSyncCloud")));
            presetModel.setSyncDeviceFileIDFlag(cursor.getInt(cursor.getColumnIndex("isSyncDeviceFileIDFlag")));
            presetModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            presetModel.setWatched(cursor.getInt(cursor.getColumnIndex("isWatched")));
            presetModel.setWatchPointPollTime(cursor.getInt(cursor.getColumnIndex("watchPointPollTime")));
            list.add(presetModel);
        }
        return list;
    }

    /**
     * Clears isWatched to 0 on the row matching both IDs. If no row matches, the update changes
     * nothing and nothing is reported.
     */
    public final synchronized void cancelWatched(String deviceId, int presetId) {
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            ContentValues contentValues = new ContentValues();
            contentValues.put("isWatched", 0);
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.update(this.tab, contentValues, "deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    // Cancels the watched state of every other watched preset that is synced to the device.
    public final synchronized void checkWatchedPoint(String deviceId, int presetId) {
        Cursor cursor = null;
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            // A null or empty deviceId widens the search to synced presets on every device rather
            // than one device.
            if (TextUtils.isEmpty(deviceId)) {
                SQLiteDatabase database = this.db;
                if (database != null) {
                    cursor = database.rawQuery("select * from " + this.tab + " where isSyncDeviceFileIDFlag=?", new String[]{"2"});
                }
            } else {
                SQLiteDatabase database = this.db;
                if (database != null) {
                    cursor = database.rawQuery("select * from " + this.tab + " where isSyncDeviceFileIDFlag=? and deviceID=?", new String[]{"2", deviceId});
                }
            }
            for (PresetModel presetModel : getPresetModel(cursor)) {
                // For example, if presets 1 and 4 are both watched and synced and presetId is 1,
                // only preset 4 gets cancelWatched. Because Java monitors are reentrant, calling
                // the synchronized cancelWatched from here does not deadlock.
                if (presetId != presetModel.getPresetID() && presetModel.isWatchedFlag()) {
                    cancelWatched(presetModel.getDeviceID(), presetModel.getPresetID());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }


    /**
     * Removes the row matching both IDs. A missing row is not an error.
     */
    public final synchronized void deletePreset(String deviceId, int presetId) {
        try {
            DBHelper helper = this.dbHelper;
            SQLiteDatabase writableDatabase = null;
            if (helper != null) {
                writableDatabase = helper.getWritableDatabase();
            }
            this.db = writableDatabase;
            if (writableDatabase != null) {
                writableDatabase.delete(this.tab, "deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns SQLiteDatabase.insert's result, which is the new row ID or -1 on failure, or 0 when
     * no database could be opened. No uniqueness check is made here, so inserting the same device
     * and preset IDs twice depends on the table's constraints.
     */
    public final synchronized long insert(PresetModel model) {
        try {
            DBHelper helper = this.dbHelper;
            Long rowId = null;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            ContentValues contentValues = new ContentValues();
            contentValues.put("fileID", model.getFileID());
            contentValues.put("deviceID", model.getDeviceID());
            contentValues.put("name", model.getName());
            contentValues.put("presetID", Integer.valueOf(model.getPresetID()));
            contentValues.put("focalLength", model.getFocalLength());
            contentValues.put("isSyncCloud", Integer.valueOf(model.isSyncCloud()));
            contentValues.put("isSyncDeviceFileIDFlag", Integer.valueOf(model.isSyncDeviceFileIDFlag()));
            contentValues.put("isDeleteCloudImagFlag", Integer.valueOf(model.isDeleteCloudImagFlag()));
            contentValues.put("isWatched", Integer.valueOf(model.isWatched()));
            contentValues.put("watchPointPollTime", Integer.valueOf(model.getWatchPointPollTime()));
            SQLiteDatabase database = this.db;
            if (database != null) {
                rowId = Long.valueOf(database.insert(this.tab, null, contentValues));
            }
            // This runs after the insert and excludes the inserted preset ID, so the new row's own
            // watched flag is kept while other watched ones on the device are cleared.
            checkWatchedPoint(model.getDeviceID(), model.getPresetID());
            if (rowId != null) {
                return rowId.longValue();
            }
            return 0L;
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * True when at least one row exists for this device and preset pair. It gets its locking from
     * the synchronized qeuryDevicePreset.
     */
    public final boolean isPreset(String deviceId, int presetId) {
        List<PresetModel> presets = qeuryDevicePreset(deviceId, presetId);
        return !(presets == null || presets.isEmpty());
    }

    /**
     * Returns presets on every device whose isDeleteCloudImagFlag equals 2.
     */
    public final synchronized List<PresetModel> qeuryCloudDeletePreset() {
        Cursor cursor = null;
        try {
            DBHelper helper = this.dbHelper;
            SQLiteDatabase writableDatabase = null;
            if (helper != null) {
                writableDatabase = helper.getWritableDatabase();
            }
            this.db = writableDatabase;
            if (writableDatabase != null) {
                cursor = writableDatabase.rawQuery("select * from " + this.tab + " where isDeleteCloudImagFlag=?", new String[]{"2"});
            }
            return getPresetModel(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns every row for the pair; normally zero or one, but a list in case duplicates were
     * inserted.
     */
    public final synchronized List<PresetModel> qeuryDevicePreset(String deviceId, int presetId) {
        Cursor cursor = null;
        try {
            DBHelper helper = this.dbHelper;
            SQLiteDatabase writableDatabase = null;
            if (helper != null) {
                writableDatabase = helper.getWritableDatabase();
            }
            this.db = writableDatabase;
            if (writableDatabase != null) {
                cursor = writableDatabase.rawQuery("select * from " + this.tab + " where deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
            return getPresetModel(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns rows with isSyncCloud equal to 2. A null or empty deviceId covers all devices, and
     * otherwise only that device.
     */
    public final synchronized List<PresetModel> qeuryIsSyncCloud(String deviceId) {
        Cursor cursor = null;
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            if (TextUtils.isEmpty(deviceId)) {
                SQLiteDatabase database = this.db;
                if (database != null) {
                    cursor = database.rawQuery("select * from " + this.tab + " where isSyncCloud=?", new String[]{"2"});
                }
            } else {
                SQLiteDatabase database = this.db;
                if (database != null) {
                    cursor = database.rawQuery("select * from " + this.tab + " where isSyncCloud=? and deviceID=?", new String[]{"2", deviceId});
                }
            }
            return getPresetModel(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Uses the same filter as checkWatchedPoint: isSyncDeviceFileIDFlag equals 2, optionally
     * narrowed to one device when deviceId is non-empty.
     */
    public final synchronized List<PresetModel> qeuryIsSyncDeviceFileFlag(String deviceId) {
        Cursor cursor = null;
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            if (TextUtils.isEmpty(deviceId)) {
                SQLiteDatabase database = this.db;
                if (database != null) {
                    cursor = database.rawQuery("select * from " + this.tab + " where isSyncDeviceFileIDFlag=?", new String[]{"2"});
                }
            } else {
                SQLiteDatabase database = this.db;
                if (database != null) {
                    cursor = database.rawQuery("select * from " + this.tab + " where isSyncDeviceFileIDFlag=? and deviceID=?", new String[]{"2", deviceId});
                }
            }
            return getPresetModel(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Lists all presets stored for one device, with no flag filtering.
     */
    public final synchronized List<PresetModel> selectDeviceAll(String deviceId) {
        Cursor cursor = null;
        try {
            DBHelper helper = this.dbHelper;
            SQLiteDatabase writableDatabase = null;
            if (helper != null) {
                writableDatabase = helper.getWritableDatabase();
            }
            this.db = writableDatabase;
            if (writableDatabase != null) {
                cursor = writableDatabase.rawQuery("select * from " + this.tab + " where deviceID=?", new String[]{deviceId});
            }
            return getPresetModel(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Stores the given cloud image delete flag on the matching row. Setting it to 2 makes the row
     * appear in qeuryCloudDeletePreset.
     */
    public final synchronized void updateDelCloudImagFlag(String deviceId, int presetId, int flag) {
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            ContentValues contentValues = new ContentValues();
            contentValues.put("isDeleteCloudImagFlag", Integer.valueOf(flag));
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.update(this.tab, contentValues, "deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Writes the cloud file ID and in the same update sets isSyncCloud to 1. That value differs
     * from 2, so the row drops out of qeuryIsSyncCloud.
     */
    public final synchronized void updateFileID(String deviceId, int presetId, String fileID) {
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            ContentValues contentValues = new ContentValues();
            contentValues.put("isSyncCloud", 1);
            contentValues.put("fileID", fileID);
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.update(this.tab, contentValues, "deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Overwrites only isSyncCloud on the matching row. Passing 2 queues the row for
     * qeuryIsSyncCloud.
     */
    public final synchronized void updateSyncCloudFlag(String deviceId, int presetId, int flag) {
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            ContentValues contentValues = new ContentValues();
            contentValues.put("isSyncCloud", Integer.valueOf(flag));
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.update(this.tab, contentValues, "deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Sets the device file sync flag and the file ID together in one update. Passing flag 2 makes
     * the row visible to qeuryIsSyncDeviceFileFlag and checkWatchedPoint.
     */
    public final synchronized void updateSyncDeviceFileFlag(String deviceId, int presetId, String fileID, int flag) {
        try {
            DBHelper helper = this.dbHelper;
            this.db = helper != null ? helper.getWritableDatabase() : null;
            ContentValues contentValues = new ContentValues();
            contentValues.put("isSyncDeviceFileIDFlag", Integer.valueOf(flag));
            contentValues.put("fileID", fileID);
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.update(this.tab, contentValues, "deviceID=? and presetID=?", new String[]{deviceId, String.valueOf(presetId)});
            }
        } finally {
            SQLiteDatabase database = this.db;
            if (database != null) {
                database.close();
            }
        }
    }
}
