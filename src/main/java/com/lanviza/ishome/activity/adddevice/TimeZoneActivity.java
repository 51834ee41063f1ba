/*
 * Lets the user pick a time zone from the list returned by AppUtils.loadTimezoneList, with the
 * area from the "DEFALUT_AREA" extra marked as selected in the ZoneAdapter. Typing into etContent
 * filters the list: empty text restores the full list, otherwise filterZones keeps matching beans,
 * and the clear icon empties the field to trigger that restore. Choosing a zone returns area and
 * zone under "DEFALUT_AREA" and "DEFALUT_ZONE" with result code 0 and finishes. All setup happens
 * in initViews.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.ZoneAreaBean;
import com.lanviza.ishome.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ZoneAdapter;

import app.binding.TimeZoneBinding;

import app.res.StringResources;

import kotlin.text.StringsKt;

/**
 * 时区选择
 */
public final class TimeZoneActivity extends BaseActivity<TimeZoneBinding> {
    /**
     * Full unfiltered list of ZoneAreaBean; it is never changed, so the adapter can be pointed
     * back to it when the query becomes empty.
     */
    private List zoneList;
    private String defaultArea;
    private ZoneAdapter adapter;

    @Override
    public TimeZoneBinding createBinding(LayoutInflater inflater) {
        return TimeZoneBinding.inflate(inflater);
    }

    /**
     * Builds a new list on each call, keeping zoneList order; the match is case-sensitive because
     * ignoreCase is false, so "Tok" keeps a bean named "Tokyo" but "tok" does not.
     */
    private List filterZones(String query) {
        List result = new ArrayList();
        for (ZoneAreaBean bean : (List<ZoneAreaBean>) this.zoneList) {
            // A bean is kept when its name contains the query.
            if (StringsKt.contains(bean.getName(), query, false)) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public void initViews() {
        this.defaultArea = getIntent().getStringExtra("DEFALUT_AREA");
        setTitle2(getString(StringResources.add_device_suc_zone));
        this.zoneList = AppUtils.loadTimezoneList(TimeZoneActivity.this);
        this.adapter = new ZoneAdapter(TimeZoneActivity.this, zoneList);
        this.adapter.setSelectedZone(this.defaultArea);
        if (null != getBinding().timezoneList) {
            getBinding().timezoneList.setAdapter(this.adapter);
        }
        this.adapter.setOnZoneSelectedListener(new ZoneAdapter.OnZoneSelectedListener() {
            @Override
            public void onZoneSelected(String area, String zone) {
                // Returns the tapped area and zone to the caller and closes the screen, so one tap
                // completes the choice.
                setResult(0, new Intent().putExtra("DEFALUT_AREA", area).putExtra("DEFALUT_ZONE", zone));
                finish();
            }
        });
        getBinding().timezoneList.setLayoutManager(new LinearLayoutManager(TimeZoneActivity.this));
        getBinding().ivClear.setOnClickListener(view -> onClearClick(this, view));
        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while there is text to clear.
                getBinding().ivClear.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                if (charSequence.length() == 0) {
                    if (null != adapter) {
                        adapter.setZones(zoneList);
                    }
                } else {
                    List searchZones = filterZones(charSequence.toString());
                    if (null != adapter) {
                        adapter.setZones(searchZones);
                    }
                }
                if (null != adapter) {
                    // setZones swaps the data and this call redraws the list, so both run on every
                    // keystroke.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData2() {

    }

    private static final void onClearClick(TimeZoneActivity activity, View view) {
        // Setting empty text fires onTextChanged, which hides the icon and restores the full list.
        activity.getBinding().etContent.setText("");
    }
}
