/*
 * Glide factory that hands out a new HMRecordImageLoader on each build for loads from
 * HMRecordImageModel to InputStream. It uses nothing from the multi-model factory and owns no
 * resources, so teardown is empty.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class HMRecordImageModelLoaderFactory implements ModelLoaderFactory<HMRecordImageModel, InputStream> {

    @NonNull
    @Override
    public ModelLoader<HMRecordImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new HMRecordImageLoader();
    }

    @Override
    public void teardown() {

    }
}
