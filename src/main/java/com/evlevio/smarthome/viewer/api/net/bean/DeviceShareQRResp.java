/*
 * Plain response bean: the network layer fills code, desc and data through the setters, and
 * callers walk data.bring to pick a link, then read href or https from it. Nothing here checks or
 * transforms any value.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

import java.util.List;

/**
 * Answer to DeviceShareQRReq; code 1000 is success. The link whose rel is "self" is the one the
 * QR code carries.
 */
public class DeviceShareQRResp {
    /**
     * Stays 0 until set, which is not the success code, so a response that was never filled reads
     * as a failure.
     */
    private int code;
    private String desc;
    /**
     * No default, so getData returns null when the response carried no data; check it before
     * reading bring.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    public static class DataBean {
        /**
         * No default either; it may be null or empty, and nothing here limits it to one link per
         * rel.
         */
        private List<BringBean> bring;

        public List<BringBean> getBring() {
            return bring;
        }

        public void setBring(List<BringBean> bring) {
            this.bring = bring;
        }

        public static class BringBean {
            private String rel;
            private String href;
            /**
             * Like href, it stays null when the link carried none.
             */
            private String https;

            public String getRel() {
                return rel;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getHttps() {
                return https;
            }

            public void setHttps(String https) {
                this.https = https;
            }
        }
    }
}
