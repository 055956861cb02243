/*
 * Resources wrapper that reports every drawable it loads to the CacheManager, together with the
 * context. The context is held weakly, so once it is collected drawables are still returned but no
 * longer reported; a null drawable is never reported.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 加载到的Drawable交给CacheManager处理的Resources
 */
public class ThemedResources extends ResourcesBase {
    public final WeakReference<Context> contextRef;

    public ThemedResources(@NonNull Context context, @NonNull Resources originResources) {
        super(originResources);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        Drawable d = loadDrawable(id);

        Context context = contextRef.get();
        if (d != null && context != null) {
            CacheManager.getInstance().onDrawableLoaded(context, id, d);
        }

        return d;
    }
}
