/*
 * Turns a cloud image model into Glide load data backed by an HMCloudDataFetcher.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

public class HMCloudImageLoader implements ModelLoader<HMCloudImageModel, ByteBuffer> {
    @Override
    public boolean handles(@NonNull HMCloudImageModel model) {
        return true;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull HMCloudImageModel model, int width, int height, @NonNull Options options) {
        // ObjectKey(model) makes the model's equals and hashCode decide cache hits, and each load
        // gets a new fetcher.
        return new LoadData<>(new ObjectKey(model), new HMCloudDataFetcher(model));
    }
}
