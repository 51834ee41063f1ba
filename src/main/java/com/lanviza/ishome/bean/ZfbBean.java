package com.lanviza.ishome.bean;

/**
 * Reply of an Alipay order request. code is text here: "1000" means the order was made, and
 * data.packageValue then holds the order string handed to the Alipay dialog. data has the same
 * shape as AliPayBean's.
 */
public final class ZfbBean {

    private String code;
    private String desc;
    private AliPayBean.DateBean data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public AliPayBean.DateBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(AliPayBean.DateBean data) {
        this.data = data;
    }
}
