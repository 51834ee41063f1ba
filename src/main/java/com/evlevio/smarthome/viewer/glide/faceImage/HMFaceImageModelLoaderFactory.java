/*
 * Glide factory that supplies HMFaceImageLoader instances for loads from HMFaceImageModel to
 * InputStream. It ignores the multi-model factory and holds no resources, so teardown is empty.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class HMFaceImageModelLoaderFactory implements ModelLoaderFactory<HMFaceImageModel, InputStream> {
    @NonNull
    @Override
    public ModelLoader<HMFaceImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        // Each call builds a new loader, and since the loader keeps no state this is cheap.
        return new HMFaceImageLoader();
    }

    @Override
    public void teardown() {

    }
}
