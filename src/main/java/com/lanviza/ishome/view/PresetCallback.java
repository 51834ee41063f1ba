/*
 * Callbacks a preset list raises for refresh, add, set, delete and selection by position.
 */
package com.lanviza.ishome.view;

import com.evlevio.smarthome.viewer.bean.config.PresetBean;

public interface PresetCallback {
    void onRefresh();

    void onAddRequested();

    void onPresetSet(PresetBean data);

    void onPresetDeleted(PresetBean data);

    void onPresetSelected(int position);
}
