/*
 * Abstract image-loading module base: isEnabled always returns true, and configure leaves the
 * GlideBuilder unchanged unless a subclass overrides it.
 */
package imageload;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class ImageLoadConfig extends ImageLoadModule {
    public boolean isEnabled() {
        return true;
    }

    public void configure(Context context, GlideBuilder glideBuilder) {
    }
}
