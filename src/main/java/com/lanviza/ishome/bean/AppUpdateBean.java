/*
 * Serializable model of an update-check response: status code, messages, timestamp and type at the
 * top, with a DataAppUpdateBean holding an app id, a version and a list of Updateinfo entries that
 * pair an integer language code with content text. Nothing is validated, so every reference field,
 * the list included, may be null.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;
import java.util.List;

/**版本更新实体类
 */
public class AppUpdateBean implements Serializable{

    private int code;
    private String desc;
    private DataAppUpdateBean data;
    private String msg;
    private long timestamp;
    private String type;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataAppUpdateBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(DataAppUpdateBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * AppUpdateBean, and creating one in code needs an outer object, as in outer.new
     * DataAppUpdateBean().
     */
    public class DataAppUpdateBean implements Serializable{

        private String appid;
        private String version;
        /**
         * The list is stored as given, so changes the caller makes to it after setUpdateinfo show
         * through getUpdateinfo.
         */
        private List<Updateinfo> updateinfo;

        public String getAppid() {
            return appid;
        }

        public List<Updateinfo> getUpdateinfo() {
            return updateinfo;
        }

        public String getVersion() {
            return version;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setUpdateinfo(List<Updateinfo> updateinfo) {
            this.updateinfo = updateinfo;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }

        /**
         * Despite its indentation, Updateinfo is a member of AppUpdateBean itself, not of
         * DataAppUpdateBean, so its qualified name is AppUpdateBean.Updateinfo; it is also
         * non-static and needs an outer AppUpdateBean to be created.
         */
        public class Updateinfo  implements Serializable{

            private int lang;
            private String content;

            public String getContent() {
                return content;
            }

            public int getLang() {
                return lang;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

        }


}
