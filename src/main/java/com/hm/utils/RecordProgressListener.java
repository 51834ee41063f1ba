/*
 * Two callbacks reporting recording progress: an int audio size and a long time.
 */
package com.hm.utils;

public interface RecordProgressListener {
    void onRecordProgress(int aduioSize);

    void onRecordTime(long curtime);
}
