package com.lanviza.ishome.util;

import java.util.Collection;
import java.util.HashMap;

import app.device.RecordCalendarCache;

/**
 * State that belongs to the signed-in user and goes away at logout: the days that have cloud
 * records, per device, which the message screen marks as days with alarms.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    private LoginManager() {
    }

    /**
     * Device id to the days (yyyy-MM-dd) with cloud records, as RecordCalendarCache has fetched
     * them; the map is live, not a copy.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Collection<String>> getDeviceAlarmMap() {
        return (HashMap) RecordCalendarCache.getInstance().getCalendarRecords();
    }

    /**
     * Forgets the record days, so the next user's devices are fetched again.
     */
    public void logout() {
        RecordCalendarCache.getInstance().clearCache();
    }
}
