package com.lanviza.ishome.bean;

/**
 * One entry of the time zone list asset: the shown name, the zone text such as "GMT+08:00" and
 * the area id such as "Asia/Shanghai" that is sent to the device.
 */
public class ZoneAreaBean {
    private String name;
    private String timezone;
    private String area;

    public String getName() {
        return name;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getArea() {
        return area;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
