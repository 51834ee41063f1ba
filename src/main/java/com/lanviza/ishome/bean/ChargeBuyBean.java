/*
 * Serializable response wrapper holding a string code, a ChargeDataBean payload and a description,
 * all set by the constructor and replaceable by setters. The code is a String here, unlike the int
 * codes in the other response beans, so comparisons need string equality.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public final class ChargeBuyBean implements Serializable {
    private String code;
    private ChargeDataBean data;
    private String desc;

    public ChargeBuyBean(String code, ChargeDataBean data, String desc) {
        this.code = code;
        this.data = data;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public ChargeDataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ChargeDataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
