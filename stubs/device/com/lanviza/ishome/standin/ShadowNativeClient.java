package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native log writer of NativeClient (the vendor library's SDK log file, fed by
 * HmLogUtils): the lines are kept in {@link CameraPlatform}'s log.
 */
@Implements(NativeClient.class)
public class ShadowNativeClient {

    @Implementation
    protected static int writeLog(String logContent) {
        CameraPlatform.get().log(logContent);
        return ErrorEnum.SUCCESS.intValue();
    }

    @Implementation
    protected static int writeLogToFile(String logContent) {
        CameraPlatform.get().log(logContent);
        return ErrorEnum.SUCCESS.intValue();
    }
}
