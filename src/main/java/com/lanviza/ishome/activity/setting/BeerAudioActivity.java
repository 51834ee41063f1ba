/*
 * Shows the entries of the custom_voice string array as a single-choice list and hands the chosen
 * index back to the caller. initViews reads the incoming DEVICE_ID extra as the position to
 * preselect, builds the adapter and list, and wires the save button. onSaveClicked reads the
 * adapter's current selection and returns it under the same DEVICE_ID key before finishing.
 */
package com.lanviza.ishome.activity.setting;

import kotlin.collections.ArraysKt;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.activity.BaseActivity;

import app.res.AttrRes;

import app.res.StringResources;


import app.adapter.SelectableListAdapter;

import app.binding.BeerAudioBinding;

public final class BeerAudioActivity extends BaseActivity<BeerAudioBinding> {
    private SelectableListAdapter adapter;
    private String[] voiceNames = new String[0];
    private int deviceId;

    @Override
    public void initData2() {
    }

    @Override
    public BeerAudioBinding createBinding(LayoutInflater inflater) {
        return BeerAudioBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // DEVICE_ID is used as a list index here: a value of 2 preselects the third voice name,
        // and a missing extra gives 0, the first entry.
        deviceId = getIntent().getIntExtra("DEVICE_ID", 0);
        setTitle2(getString(StringResources.beer_setting));
        voiceNames = getResources().getStringArray(AttrRes.custom_voice);

        BeerAudioActivity activity = this;
        setRightTextAndListener(getString(StringResources.btn_save),
                v -> onSaveClicked(activity, v)
        );

        // The adapter is built from a list of the names read above, so the array has to be loaded
        // before this line.
        adapter = new SelectableListAdapter(ArraysKt.toList(voiceNames), activity);

        RecyclerView recyclerView = getBinding().recommendList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView recyclerView2 = getBinding().recommendList;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }

        SelectableListAdapter selectableAdapter = adapter;
        if (selectableAdapter != null) {
            // The selection is set after the adapter is attached, and the notifyDataSetChanged
            // that follows makes the list redraw with that row marked.
            selectableAdapter.setSelectedPosition(deviceId);
        }

        RecyclerView.Adapter<?> listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private static final void onSaveClicked(BeerAudioActivity activity, View view) {
        Intent intent = new Intent();
        SelectableListAdapter selectableAdapter = activity.adapter;
        // The selected position goes back under the same DEVICE_ID key that was read at start, so
        // the caller uses one key for both input and result.
        Intent extra = intent.putExtra("DEVICE_ID", selectableAdapter != null ? Integer.valueOf(selectableAdapter.getSelectedPosition()) : null);

        activity.setResult(0, extra);
        activity.finish();
    }
}
