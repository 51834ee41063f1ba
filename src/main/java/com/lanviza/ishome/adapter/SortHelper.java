package com.lanviza.ishome.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanviza.ishome.bean.CountryOrRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorting rules for the region list. Each region gets a spelling (pinyinOf) and a section letter
 * (sortLettersOf): the spelling's first letter in upper case, or "#" when it does not start with
 * A-Z. Regions sort by section, "#" last, then by spelling. The subclasses differ only in how the
 * spelling is made.
 */
public abstract class SortHelper {

    /**
     * The spelling used to sort and to pick the section letter; empty or null drops the region.
     */
    public abstract String pinyinOf(CountryOrRegion region);

    public String sortLettersOf(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String first = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        return first.matches("[A-Z]") ? first : "#";
    }

    public List<CountryOrRegion> sortRegions(List<CountryOrRegion> regions) {
        if (regions == null) {
            return null;
        }
        List<CountryOrRegion> sorted = new ArrayList<>(regions);
        Collections.sort(sorted, (o1, o2) -> {
            String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
            String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
            if (!l1.equals(l2)) {
                if (l1.equals("#")) return 1;
                if (l2.equals("#")) return -1;
                return l1.compareTo(l2);
            }
            String p1 = o1.getPinyinName() == null ? "" : o1.getPinyinName();
            String p2 = o2.getPinyinName() == null ? "" : o2.getPinyinName();
            return p1.compareToIgnoreCase(p2);
        });
        return sorted;
    }

    /**
     * The first row of the adapter whose section letter is letter, or -1 when there is none.
     */
    public int positionForLetter(RegionAdapter adapter, String letter) {
        if (adapter == null || letter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            CountryOrRegion region = (CountryOrRegion) adapter.getItem(i);
            if (region != null && letter.equals(region.getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section letters present in the sorted list, in list order.
     */
    public String[] buildSideBarLetters(List<CountryOrRegion> regions, Context context) {
        List<String> letters = new ArrayList<>();
        if (regions != null) {
            for (CountryOrRegion region : regions) {
                String letter = region.getSortLetters();
                if (letter != null && !letters.contains(letter)) {
                    letters.add(letter);
                }
            }
        }
        return letters.toArray(new String[0]);
    }
}
