package com.bumptech.glide;

import android.content.Context;

import com.evlevio.smarthome.viewer.glide.ZJGlideModule;

/**
 * The class Glide looks up by name when it starts. It is what Glide's annotation processor
 * (com.github.bumptech.glide:compiler) would generate for an AppGlideModule annotated
 * {@code @GlideModule}; ZJGlideModule carries no annotation and this build runs no processor, so it
 * is written here. It hands every call on to ZJGlideModule, the one AppGlideModule of the program,
 * so the SDK's cloud, record, face and preset image models (GlideImageManager) get their loaders.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final ZJGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ZJGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
