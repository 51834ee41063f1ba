/*
 * Extends q3.a_2. registerComponents passes each argument to t8.l_2.f, then runs the super
 * implementation, then calls registry.o once for each of four HM image model types. The record,
 * face and preset models are paired with InputStream and the cloud model with ByteBuffer, each
 * with its own loader factory.
 */
package com.lanviza.ishome.util;

import android.content.Context;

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

public final class DemoGlideModule extends q3.a_2 {

    @Override
    public void registerComponents(Context context, com.bumptech.glide.c_2 glide, com.bumptech.glide.i_2 registry) {
        t8.l_2.f(context, "context");
        t8.l_2.f(glide, "glide");
        t8.l_2.f(registry, "registry");
        // The super call runs before the four registry.o calls, so whatever it sets up comes
        // first.
        super.registerComponents(context, glide, registry);
        registry.o(HMRecordImageModel.class, InputStream.class, new HMRecordImageModelLoaderFactory());
        registry.o(HMCloudImageModel.class, ByteBuffer.class, new HMCloudImageModelLoaderFactory());
        registry.o(HMFaceImageModel.class, InputStream.class, new HMFaceImageModelLoaderFactory());
        registry.o(HMPresetImageModel.class,InputStream.class,new HMPresetImageModelLoaderFactory());
    }
}
