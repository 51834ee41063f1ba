/*
 * Mutable, serializable holder for a payment response: a numeric code, descriptive strings, a
 * request id and a nested DateBean carrying order fields. Both levels implement Serializable, so a
 * whole response, nested data included, can travel through Java serialization; neither declares a
 * serialVersionUID, so the runtime computes one from the class shape. No constructor is declared,
 * so a new instance starts with code 0 and null references until its setters fill them.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public final class AliPayBean implements Serializable {

    private int code;
    private String desc;
    private String method;
    private String type;
    private String req_id;
    private DateBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getMethod() {
        return method;
    }

    public String getType() {
        return type;
    }

    public String getReq_id() {
        return req_id;
    }

    public DateBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public void setData(DateBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DateBean can be created and serialized without an enclosing AliPayBean;
     * all four fields are strings, ofmoney included, so any numeric handling is left to callers.
     */
    public static final class DateBean implements Serializable {

        private String orderno;
        private String subject;
        private String packageValue;
        private String ofmoney;

        public String getOrderno() {
            return orderno;
        }

        public String getSubject() {
            return subject;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getOfmoney() {
            return ofmoney;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setOfmoney(String ofmoney) {
            this.ofmoney = ofmoney;
        }
    }
}
