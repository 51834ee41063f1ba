/*
 * Holds one temperature and humidity reading plus a state code as plain mutable values; each
 * getter returns the stored value and each setter overwrites it with no range check.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 设备温湿度上报应答 子数据
 */
public final class RspDevIOTHumitureGetData {

    // 默认0
    private int state;
    /**
     * Stored as a double exactly as given, with no unit conversion or rounding.
     */
    private double temperature;
    // 设备硬件当前温湿度
    private double humidity;

    public RspDevIOTHumitureGetData(int state, double temperature, double humidity) {
        this.state = state;
        this.temperature = temperature;
        this.humidity = humidity;
    }

    public final double getHumidity() {
        return humidity;
    }

    public final int getState() {
        return state;
    }

    public final double getTemperature() {
        return temperature;
    }

    public final void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setTemperature(double temperature) {
        this.temperature = temperature;
    }
}
