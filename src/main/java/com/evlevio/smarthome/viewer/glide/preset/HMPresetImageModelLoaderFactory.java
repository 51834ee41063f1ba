/*
 * Glide calls build to obtain an HMPresetImageLoader for loads from HMPresetImageModel to
 * InputStream. The factory uses nothing from the multi-model factory and owns no resources, so
 * teardown is empty.
 */
package com.evlevio.smarthome.viewer.glide.preset;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

/**
 * @description: 预置图model loader factory
 */
public final class HMPresetImageModelLoaderFactory implements ModelLoaderFactory<HMPresetImageModel, InputStream> {
    @NonNull
    @Override
    public ModelLoader<HMPresetImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new HMPresetImageLoader();
    }

    @Override
    public void teardown() {
    }
}
