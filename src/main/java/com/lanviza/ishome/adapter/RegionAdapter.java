/*
 * Supplies ListView rows for a region list. updateData replaces that list with a new copy that has
 * no null entries. getView inflates a row once and caches its three TextViews in the view's tag
 * for reuse. It shows the section letter only where the letter differs from the previous row's, so
 * each letter appears once only if the list is already grouped by letter.
 */
package com.lanviza.ishome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.bean.CountryOrRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the region picker: the region name and its "+zone" code. The first row of each section
 * also shows the section letter.
 */
public class RegionAdapter extends BaseAdapter {
    private final Activity activity;
    private List<CountryOrRegion> regions;
    private final SortHelper sortHelper;

    public RegionAdapter(Activity activity, List<CountryOrRegion> regions, SortHelper sortHelper) {
        this.activity = activity;
        // A null list becomes an empty one so getCount works. A non-null list is kept as given,
        // without the null filtering that updateData does.
        this.regions = regions == null ? new ArrayList<>() : regions;
        this.sortHelper = sortHelper;
    }

    /**
     * Shows a filtered list; null entries are skipped.
     */
    public void updateData(List<CountryOrRegion> regions) {
        List<CountryOrRegion> list = new ArrayList<>();
        if (regions != null) {
            for (CountryOrRegion region : regions) {
                if (region != null) list.add(region);
            }
        }
        // A fresh list is kept, so later changes to the caller's list do not reach the rows.
        this.regions = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever updateData reorders or filters the
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sort_listview, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_catalog);
            holder.tvName = convertView.findViewById(R.id.country_region_name);
            holder.tvZone = convertView.findViewById(R.id.tv_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryOrRegion region = regions.get(position);
        String letter = region.getSortLetters();
        // With letters A, A, B, rows 0 and 2 start sections. TextUtils.equals treats two null
        // letters as equal.
        boolean sectionStart = position == 0
                || !TextUtils.equals(letter, regions.get(position - 1).getSortLetters());
        if (holder.tvLetter != null) {
            // A null letter stays hidden even at a section start.
            holder.tvLetter.setVisibility(sectionStart && letter != null ? View.VISIBLE : View.GONE);
            holder.tvLetter.setText(letter);
        }
        if (holder.tvName != null) holder.tvName.setText(region.getName());
        // A zone of 86 shows as "+86".
        if (holder.tvZone != null) holder.tvZone.setText("+" + region.getZone());
        return convertView;
    }

    private static final class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvZone;
    }
}
