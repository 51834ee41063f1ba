/*
 * Registers this app's custom model loaders with Glide so that the four model classes built by
 * GlideImageManager can be loaded like URLs. Cloud event models resolve to a ByteBuffer, while
 * recording, face and preset models resolve to an InputStream, and Glide then decodes that data.
 */
package com.evlevio.smarthome.viewer.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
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

public class ZJGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend places each loader ahead of any loader already registered for the same model and
        // data class, so these are tried first.
        registry.prepend(HMRecordImageModel.class, InputStream.class, new HMRecordImageModelLoaderFactory());
        registry.prepend(HMCloudImageModel.class, ByteBuffer.class, new HMCloudImageModelLoaderFactory());
        registry.prepend(HMFaceImageModel.class, InputStream.class, new HMFaceImageModelLoaderFactory());
        registry.prepend(HMPresetImageModel.class, InputStream.class, new HMPresetImageModelLoaderFactory());
    }
}
