package com.lanviza.ishome.adapter;

import com.lanviza.ishome.bean.CountryOrRegion;

/**
 * English names sort by the name itself.
 */
public class EnglishSortHelper extends SortHelper {

    @Override
    public String pinyinOf(CountryOrRegion region) {
        return region == null ? null : region.getName();
    }
}
