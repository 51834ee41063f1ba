package com.evlevio.smarthome.viewer.glide.cloudImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.f_2;

import v3.d_2;

import z2.i_2;

import java.nio.ByteBuffer;

public class HMCloudImageLoader implements f_2<HMCloudImageModel, ByteBuffer> {
    @Override
    public boolean handles(@NonNull HMCloudImageModel model) {
        return true;
    }

    @Override
    public f_2.a_2<ByteBuffer> buildLoadData(@NonNull HMCloudImageModel model, int width, int height, @NonNull i_2 options) {
        // Width, height and options are ignored, so every size request for a model triggers the
        // same fetch.
        return new f_2.a_2<>(new d_2(model), new HMCloudDataFetcher(model));
    }
}
