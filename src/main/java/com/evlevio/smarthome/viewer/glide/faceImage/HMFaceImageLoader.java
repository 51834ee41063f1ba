/*
 * Glide model loader that turns each HMFaceImageModel into a load keyed by the model itself and
 * served by a new HMFaceDataFetcher.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class HMFaceImageLoader implements ModelLoader<HMFaceImageModel, InputStream> {

    public LoadData<InputStream> buildLoadData(@NonNull HMFaceImageModel model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, so models with equal ids share a
        // cache entry.
        return new LoadData<>(new ObjectKey(model), new HMFaceDataFetcher(model));
    }

    /**
     * Returning true claims every face model for this loader.
     */
    public boolean handles(@NonNull HMFaceImageModel model) {
        return true;
    }
}
