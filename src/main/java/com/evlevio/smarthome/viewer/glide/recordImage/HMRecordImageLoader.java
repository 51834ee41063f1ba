/*
 * Glide model loader that maps each HMRecordImageModel to a load keyed by the model and served by
 * a new HMRecordDataFetcher.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class HMRecordImageLoader implements ModelLoader<HMRecordImageModel, InputStream> {


    @Override
    public LoadData<InputStream> buildLoadData(@NonNull HMRecordImageModel model, int width, int height, @NonNull Options options) {
        // Because ObjectKey uses the model's equals and hashCode, only the device id and image
        // name decide cache reuse.
        return new LoadData<>(new ObjectKey(model), new HMRecordDataFetcher(model));
    }


    /**
     * Returning true means no record model is passed on to another loader.
     */
    @Override
    public boolean handles(@NonNull HMRecordImageModel model) {
        //定制处理
        return true;
    }
}
