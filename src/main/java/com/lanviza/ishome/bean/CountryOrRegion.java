/*
 * Holds a country or region entry as four mutable strings: a name, a zone, a pinyin form of the
 * name and sort letters, and is marked Serializable. No setter validates or derives one field from
 * another, so callers must fill pinyinName and sortLetters themselves.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public class CountryOrRegion implements Serializable {
    private String name;
    private String zone;
    private String pinyinName;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getZone() {
        return zone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
