/*
 * Describes one purchasable flow option: naming and title strings, an icon, per-platform keys, an
 * amount as a double, a day count, a default marker and a select string. All sixteen fields are
 * set by one constructor, and each has its own accessor and setter, with no validation or derived
 * values.
 */
package com.lanviza.ishome.bean;

public final class ChargeFlowBean {
    private String ShortName;
    private String android_key;
    private String fid;
    /**
     * flowNum, give_month and give_usage are held as strings, so any arithmetic on them needs
     * parsing first.
     */
    private String flowNum;
    private String give_month;
    private String give_usage;
    private String icon;
    private String ios_key;
    private int is_default;
    /**
     * As a double, a value such as 0.1 is held only approximately, so display code typically
     * formats it, for example with String.format("%.2f", money), instead of printing the raw
     * value.
     */
    private double money;
    private String name;
    private int package_day;
    /**
     * select is a String here, unlike the boolean select in AlbumBean, so it is compared as text
     * rather than tested as a flag.
     */
    private String select;
    private String title1;
    private String title2;
    private String title3;

    /**
     * The sixteen parameters follow field declaration order, starting with shortName, which is
     * stored in the capitalised ShortName field.
     */
    public ChargeFlowBean(String shortName, String android_key, String fid, String flowNum, String give_month, String give_usage, String icon, String ios_key, int is_default, double money, String name, int package_day, String select, String title1, String title2, String title3) {
        ShortName = shortName;
        this.android_key = android_key;
        this.fid = fid;
        this.flowNum = flowNum;
        this.give_month = give_month;
        this.give_usage = give_usage;
        this.icon = icon;
        this.ios_key = ios_key;
        this.is_default = is_default;
        this.money = money;
        this.name = name;
        this.package_day = package_day;
        this.select = select;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    public String getAndroid_key() {
        return android_key;
    }

    public String getFid() {
        return fid;
    }

    public String getFlowNum() {
        return flowNum;
    }

    public String getGive_month() {
        return give_month;
    }

    public String getGive_usage() {
        return give_usage;
    }

    public String getIcon() {
        return icon;
    }

    public String getIos_key() {
        return ios_key;
    }

    /**
     * The accessor for is_default is named is_default() and its setter set_default, not
     * getIs_default and setIs_default, and it returns the stored int rather than a boolean.
     */
    public int is_default() {
        return is_default;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getPackage_day() {
        return package_day;
    }

    public String getSelect() {
        return select;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setAndroid_key(String android_key) {
        this.android_key = android_key;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFlowNum(String flowNum) {
        this.flowNum = flowNum;
    }

    public void setGive_month(String give_month) {
        this.give_month = give_month;
    }

    public void setGive_usage(String give_usage) {
        this.give_usage = give_usage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIos_key(String ios_key) {
        this.ios_key = ios_key;
    }

    public void set_default(int is_default) {
        this.is_default = is_default;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_day(int package_day) {
        this.package_day = package_day;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }
}
