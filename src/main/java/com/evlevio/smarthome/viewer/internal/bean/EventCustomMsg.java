/*
 * A message bean that keeps its answer and delete states as the strings "0", "1" or "2" and
 * exposes them through boolean getters and setters; @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.evlevio.smarthome.viewer.internal.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class EventCustomMsg {
    private int statusEnum;
    private int typeEnum;

    private String del = "0";
    private String ans = "0";

    public boolean getAns() {
        return "1".equals(ans);
    }

    public boolean getDel() {
        return "1".equals(del);
    }

    public int getStatusEnum() {
        return statusEnum;
    }

    public int getTypeEnum() {
        return typeEnum;
    }

    /**
     * True only when ans is "2". At that point getAns returns false, because getAns tests for "1"
     * alone.
     */
    public boolean isRefuseAns() {
        return TextUtils.equals("2", ans);
    }

    public void setAns(boolean ans) {
        this.ans = ans ? "1" : "0";
    }

    public void setDel(boolean del) {
        this.del = del ? "1" : "0";
    }

    public void setRefuseAns() {
        this.ans = "2";
    }
}
