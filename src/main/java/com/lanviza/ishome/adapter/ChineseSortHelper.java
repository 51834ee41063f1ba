package com.lanviza.ishome.adapter;

import android.icu.text.Transliterator;

import com.lanviza.ishome.bean.CountryOrRegion;

import java.util.Locale;

/**
 * Chinese names sort by their pinyin, made with the platform's Han-Latin transliterator and
 * stripped of tone marks.
 */
public class ChineseSortHelper extends SortHelper {
    private Transliterator transliterator;

    @Override
    public String pinyinOf(CountryOrRegion region) {
        if (region == null || region.getName() == null) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(region.getName()).replace(" ", "").toLowerCase(Locale.ENGLISH);
    }
}
