/*
 * Extends Glide's AppGlideModule, leaving builder options at their defaults and reporting manifest
 * parsing as enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class na extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // do nothing
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }

}
