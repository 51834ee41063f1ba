package com.evlevio.smarthome.viewer.timePeriod;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.Calendar;

/**
 * A device schedule kept as timed policies: whether it runs all day or in a period, whether now
 * falls inside it, and how to switch, save and delete it.
 */
public abstract class IBaseTimePolicy {

    public abstract boolean isDayLong();

    public abstract boolean isTimePeriod();

    public abstract boolean isIncludeCurrentTime();

    public abstract void setTimePolicySwitch(boolean isOpen, IResultCallback callback);

    public abstract boolean isTimePolicyOpen();

    public abstract void saveDayLong(IResultCallback callback);

    public abstract void saveTimerPolicy(TimePolicyBean timePolicyBean, IResultCallback callback);

    public abstract void deleteTimerPolicy(IResultCallback callback);

    /**
     * True when today's bit is set in weekFlag. Bit 0 is Sunday, bit 1 Monday and so on to bit 6,
     * Saturday, so 127 means every day.
     */
    protected boolean contantWeekDay(int weekFlag) {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return (weekFlag & (1 << (dayOfWeek - 1))) != 0;
    }
}
