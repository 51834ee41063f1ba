/*
 * Serializable container for a list of GoodDetailBean entries plus one string field, which is read
 * and written through getCode and setCode. Each entry carries a name, a poid, an is_default int
 * and a lang string, and these are exposed through plain getters and setters.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;
import java.util.List;

public class GoodNameBean implements Serializable {
    private String desc;
    private List<GoodDetailBean> data;

    public String getCode() {
        return desc;
    }

    public List<GoodDetailBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.desc = code;
    }

    public void setData(List<GoodDetailBean> data) {
        this.data = data;
    }

    /**
     * Static and Serializable as well, so entries can be built on their own and the list inside a
     * GoodNameBean can be serialized with it.
     */
    public static class GoodDetailBean implements Serializable{

        private String name;
        private String poid;
        /**
         * Int flag stored as given. Which values mark the default entry is decided by callers.
         */
        private int is_default;
        private String lang;

        public int getIs_default() {
            return is_default;
        }

        public String getLang() {
            return lang;
        }

        public String getName() {
            return name;
        }

        public String getPoid() {
            return poid;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoid(String poid) {
            this.poid = poid;
        }
    }
}
