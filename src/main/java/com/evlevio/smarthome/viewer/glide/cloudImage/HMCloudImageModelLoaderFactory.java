package com.evlevio.smarthome.viewer.glide.cloudImage;

import com.bumptech.glide.load.model.f_2;
import com.bumptech.glide.load.model.i_2;

import g3.g_2;

public class HMCloudImageModelLoaderFactory implements g_2 {

    public void teardown() {

    }

    @Override
    public f_2 build(i_2 multiFactory) {
        return new HMCloudImageLoader();
    }
}
