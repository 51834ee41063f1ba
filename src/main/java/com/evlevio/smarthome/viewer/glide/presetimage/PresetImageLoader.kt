/*
 * Glide model loader that accepts every PresetFileIdImageModel and pairs it with a
 * PresetDataFetcher that does the actual loading.
 */
package com.evlevio.smarthome.viewer.glide.presetimage

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class PresetImageLoader : ModelLoader<PresetFileIdImageModel, InputStream> {
    override fun handles(model: PresetFileIdImageModel): Boolean {
        return true
    }

    override fun buildLoadData(
        model: PresetFileIdImageModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The data-class model is the cache key, so two models with equal deviceId and fileId
        // share Glide's cached result.
        return ModelLoader.LoadData(ObjectKey(model), PresetDataFetcher(model))
    }

}
