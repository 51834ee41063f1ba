/*
 * Lazily created singleton holding one int, which stays -1 until setValue changes it. getInstance
 * creates the instance inside a lock on the class the first time it finds none.
 */
package com.lanviza.ishome.util;

public class SettingHolder {
    private static SettingHolder instance;
    private int value = -1;

    private SettingHolder() {
    }

    public static SettingHolder getInstance() {
        if (instance == null) {
            synchronized (SettingHolder.class) {
                if (instance == null) {
                    instance = new SettingHolder();
                }
            }
        }
        return instance;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
