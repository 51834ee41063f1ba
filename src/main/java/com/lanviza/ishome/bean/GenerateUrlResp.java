package com.lanviza.ishome.bean;

import java.util.List;

/**
 * Reply of the share-link request: code 1000 is success, and data.bring lists the links; the one
 * whose rel is "self" is put into the share QR code.
 */
public final class GenerateUrlResp {

    private int code;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        private List<BringBean> bring;

        public List<BringBean> getBring() {
            return bring;
        }

        public void setBring(List<BringBean> bring) {
            this.bring = bring;
        }

        /**
         * One link: href and method of the request, rel naming it and https the full address.
         */
        public static final class BringBean {

            private String href;
            private String method;
            private String rel;
            private String https;

            public String getHref() {
                return href;
            }

            public String getMethod() {
                return method;
            }

            public String getRel() {
                return rel;
            }

            public String getHttps() {
                return https;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }

            public void setHttps(String https) {
                this.https = https;
            }
        }
    }
}
