package com.evlevio.smarthome.viewer.internal.database;

/**
 * Table statements of the SDK database. The Preset columns are the ones PresetDao reads and
 * writes; the two ALTER statements bring a version-1 Preset table up to date.
 */
public final class DBTabInstance {
    public static final String presetTab = "CREATE TABLE IF NOT EXISTS Preset ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "fileID TEXT, "
            + "deviceID TEXT, "
            + "name TEXT, "
            + "presetID INTEGER, "
            + "focalLength TEXT, "
            + "isSyncCloud INTEGER DEFAULT 0, "
            + "isSyncDeviceFileIDFlag INTEGER DEFAULT 0, "
            + "isDeleteCloudImagFlag INTEGER DEFAULT 1, "
            + "isWatched INTEGER DEFAULT 0, "
            + "watchPointPollTime INTEGER DEFAULT 0)";

    public static final String addWatchedColumn = "ALTER TABLE Preset ADD COLUMN isWatched INTEGER DEFAULT 0";

    public static final String addWatchPointPollTimeColumn = "ALTER TABLE Preset ADD COLUMN watchPointPollTime INTEGER DEFAULT 0";

    public static final String cloudNameTab = "CREATE TABLE IF NOT EXISTS CloudName ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "deviceID TEXT, "
            + "name TEXT)";

    private DBTabInstance() {
    }
}
