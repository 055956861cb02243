package unnamed;

import android.graphics.PorterDuff;

/**
 * Defaults shared by the tinting drawable wrappers.
 */
public final class TintDrawableBase {

    /** Tint mode used until one is set. */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private TintDrawableBase() {
    }
}
