/*
 * Glide app module whose registerComponents passes ImageModel and frame.FrameModel to the
 * registry's o method, each paired with ByteBuffer and its own loader factory.
 */
package com.lanviza.ishome.glide;

import android.content.Context;

import java.nio.ByteBuffer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import image.ImageModel;
import image.ImageModelLoaderFactory;

public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.o(ImageModel.class, ByteBuffer.class, new ImageModelLoaderFactory());
        registry.o(frame.FrameModel.class, ByteBuffer.class, new frame.FrameModelLoaderFactory());
    }
}
