/*
 * Plain Serializable holder with no logic of its own. The outer object carries the result code, a
 * description and the nested DataBean. WxPayHelper.pay copies seven of DataBean's eight strings
 * into a WeChat PayReq, leaving out only orderno, and sends the request unchanged. Because nothing
 * here validates or converts the fields, any blank or missing value reaches the WeChat SDK as it
 * was parsed.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

/**
 * Reply of CloudApi.queryOrder and createCloudOrder for the "weixin" platform: code "1000" means
 * the order was created, and data holds the WeChat Pay request fields signed by the server.
 */
public final class WxPayBean implements Serializable {

    /**
     * Kept as text, so compare it with equals against "1000" rather than as a number.
     */
    private String code;
    private String desc;
    /**
     * WxPayHelper.pay returns false without contacting WeChat when this is null.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The fields of a WeChat PayReq, as the server signed them.
     */
    public static final class DataBean implements Serializable {
        /**
         * Not copied into the PayReq by WxPayHelper, so it is left for the app's own order
         * tracking.
         */
        private String orderno;
        /**
         * WxPayHelper uses this one value three times: to create the IWXAPI, to register the app,
         * and as req.appId.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Copied unchanged into req.packageValue.
         */
        private String packageValue;
        private String noncestr;
        /**
         * Stays a string all the way into req.timeStamp, and no parsing happens on the client.
         */
        private String timestamp;
        /**
         * Copied unchanged into req.sign. The client neither computes nor checks it, so the other
         * fields must reach PayReq exactly as the server sent them.
         */
        private String sign;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
