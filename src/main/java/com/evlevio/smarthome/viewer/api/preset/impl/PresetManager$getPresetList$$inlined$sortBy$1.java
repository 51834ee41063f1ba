package com.evlevio.smarthome.viewer.api.preset.impl;

import com.evlevio.smarthome.viewer.bean.config.PresetBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders presets by preset ID, ascending. For example, IDs 5, 1, 3 sort as 1, 3, 5.
 */
public final class PresetManager$getPresetList$$inlined$sortBy$1<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((PresetBean)first).getPresetId(), ((PresetBean)second).getPresetId());
   }
}
