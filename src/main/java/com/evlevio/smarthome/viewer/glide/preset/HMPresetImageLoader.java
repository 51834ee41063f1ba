/*
 * Glide model loader for preset images. Each HMPresetImageModel becomes a load whose cache key is
 * the model and whose data comes from a new HMPresetDataFetcher.
 */
package com.evlevio.smarthome.viewer.glide.preset;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

/**
 * @description: 预置图loader
 */
public final class HMPresetImageLoader implements ModelLoader<HMPresetImageModel, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(HMPresetImageModel model, int width, int height, @NonNull Options options) {
        // ObjectKey uses HMPresetImageModel's equals and hashCode, so those decide cache hits.
        return new LoadData<>(new ObjectKey(model), new HMPresetDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull HMPresetImageModel model) {
        return true;
    }
}
