/*
 * Holds a tinted drawable's shareable state: a wrapped ConstantState, a tint list, a tint mode and
 * configuration flags. newDrawable builds a TintDrawable from this state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TintStateWrapper extends Drawable.ConstantState {

    public Drawable.ConstantState delegate;
    public int changingConfigurations;

    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = TintDrawableBase.DEFAULT_TINT_MODE;


    /**
     * With null, the state starts with no delegate, no tint and the default tint mode.
     */
    public TintStateWrapper(@Nullable TintStateWrapper orig) {
        if (orig != null) {
            this.changingConfigurations = orig.changingConfigurations;
            this.delegate = orig.delegate;
            this.tint = orig.tint;
            this.tintMode = orig.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Own flags are ORed with the delegate's, so a change that affects either one is reported.
        return changingConfigurations | (delegate != null ? delegate.getChangingConfigurations() : 0);
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @NonNull
    @Override
    public Drawable newDrawable(@Nullable Resources res) {
        return new TintDrawable(this, res);
    }

    public boolean hasDelegate() {
        return delegate != null;
    }

}
