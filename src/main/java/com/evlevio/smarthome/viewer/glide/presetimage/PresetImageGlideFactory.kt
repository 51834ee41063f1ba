/*
 * Glide factory for the preset loader. Each build returns a new PresetImageLoader and ignores the
 * multi-factory; teardown has nothing to release.
 */
package com.evlevio.smarthome.viewer.glide.presetimage

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class PresetImageGlideFactory : ModelLoaderFactory<PresetFileIdImageModel, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PresetFileIdImageModel, InputStream> {
        return PresetImageLoader()
    }

    override fun teardown() {
    }
}
