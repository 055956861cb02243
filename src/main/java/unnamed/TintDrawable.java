package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable wrapper whose wrapped drawable and tint live in a {@link TintStateWrapper}, so it can
 * be rebuilt from that shared state.
 */
public class TintDrawable extends DrawableWrapper {

    public TintStateWrapper state;

    public TintDrawable(@NonNull TintStateWrapper state, @Nullable Resources res) {
        super(null);
        this.state = state;
        if (state.delegate != null) {
            setWrappedDrawable(res != null ? state.delegate.newDrawable(res) : state.delegate.newDrawable());
            applyTint();
        }
    }

    @Override
    public void setWrappedDrawable(Drawable drawable) {
        super.setWrappedDrawable(drawable);
        if (state != null) {
            state.delegate = drawable != null ? drawable.getConstantState() : null;
            applyTint();
        }
    }

    @Override
    public void setTint(int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.tint = tint;
        applyTint();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        applyTint();
    }

    @Override
    public int getChangingConfigurations() {
        return (wrapped != null ? super.getChangingConfigurations() : 0) | state.getChangingConfigurations();
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return state.hasDelegate() ? state : null;
    }

    public void applyTint() {
        if (wrapped != null) {
            if (state.tint != null) {
                super.setTintList(state.tint);
            }
            super.setTintMode(state.tintMode != null ? state.tintMode : TintDrawableBase.DEFAULT_TINT_MODE);
        }
    }
}
