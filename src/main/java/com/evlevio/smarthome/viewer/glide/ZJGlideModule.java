package com.evlevio.smarthome.viewer.glide;

import android.content.Context;

import com.bumptech.glide.i_2;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModelLoaderFactory;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModelLoaderFactory;
import com.evlevio.smarthome.viewer.glide.preset.HMPresetImageModel;
import com.evlevio.smarthome.viewer.glide.preset.HMPresetImageModelLoaderFactory;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModelLoaderFactory;

import java.io.InputStream;
import java.nio.ByteBuffer;

import imageload.c_2;

/**
 * Pairs each model class with its loader factory and the data type its fetcher delivers.
 */
public class ZJGlideModule extends c_2 {

    @Override
    public void registerComponents(Context context, com.bumptech.glide.c_2 glide, i_2 registry) {
        registry.o(HMRecordImageModel.class, InputStream.class, new HMRecordImageModelLoaderFactory());
        // The cloud model delivers ByteBuffer, matching HMCloudDataFetcher. The other three
        // deliver InputStream, so changing a fetcher's type must be mirrored here.
        registry.o(HMCloudImageModel.class, ByteBuffer.class, new HMCloudImageModelLoaderFactory());
        registry.o(HMFaceImageModel.class, InputStream.class, new HMFaceImageModelLoaderFactory());
        registry.o(HMPresetImageModel.class, InputStream.class, new HMPresetImageModelLoaderFactory());
    }
}
