package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * {@link Resources} over the same assets, metrics and configuration as another Resources, whose
 * subclasses can still reach the plain drawable loading through {@link #loadDrawable(int)}.
 */
public abstract class ResourcesBase extends Resources {

    public ResourcesBase(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    /** Loads the drawable as the platform does, without any override of {@link #getDrawable(int)}. */
    public final Drawable loadDrawable(int id) throws NotFoundException {
        return super.getDrawable(id);
    }
}
