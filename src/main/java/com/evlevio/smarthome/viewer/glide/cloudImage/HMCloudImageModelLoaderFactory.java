/*
 * Glide factory that supplies the cloud image loader for HMCloudImageModel.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

public class HMCloudImageModelLoaderFactory implements ModelLoaderFactory<HMCloudImageModel, ByteBuffer> {

    public void teardown() {

    }

    @Override
    public ModelLoader<HMCloudImageModel, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
        // Each call returns a new stateless loader, so there is nothing for teardown to release.
        return new HMCloudImageLoader();
    }
}
