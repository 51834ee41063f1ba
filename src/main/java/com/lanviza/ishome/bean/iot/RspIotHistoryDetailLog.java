/*
 * Holds the list of RspotHistoryDetailSubLog entries under IOTLog.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

public final class RspIotHistoryDetailLog {
    /**
     * Kept by reference, not copied, so changes to the caller's list show through getIOTLog(); it
     * may also be null.
     */
    private List<RspotHistoryDetailSubLog> IOTLog;

    public RspIotHistoryDetailLog(List<RspotHistoryDetailSubLog> IOTLog) {
        this.IOTLog = IOTLog;
    }

    public final List<RspotHistoryDetailSubLog> getIOTLog() {
        return IOTLog;
    }

    public final void setIOTLog(List<RspotHistoryDetailSubLog> IOTLog) {
        this.IOTLog = IOTLog;
    }
}
