/*
 * Response holder with a code string and a list of per-device Data entries. Every field is public
 * and has no accessors.
 */
package com.lanviza.ishome.bean;

import java.util.List;

public class GPRSQueryBean {

    public String code;
    public List<Data> data;

    @Override
    public String toString() {
        // Appends the list's own toString, so each entry prints in its Data{...} form. A null list
        // prints as null.
        return "GPRSQueryBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so entries can be created without an enclosing GPRSQueryBean.
     */
    public static class Data {

        public String deviceName;
        public String imgurl;
        public String phoneNo;
        public String did;
        public int isOnline;
        public String simCard;
        public String license;

        @Override
        public String toString() {
            // Prints deviceName, imgurl, phoneNo, did and isOnline.
            return "Data{" +
                    "deviceName='" + deviceName + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    ", phoneNo='" + phoneNo + '\'' +
                    ", did='" + did + '\'' +
                    ", isOnline=" + isOnline +
                    '}';
        }
    }
}
