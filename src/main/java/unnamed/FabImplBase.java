package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.VisibilityAwareImageButton;
import com.google.android.material.ripple.RippleUtils;

/**
 * Base of a floating action button implementation: holds the button, its shadow delegate, its
 * background layers and elevations, and builds the shape and border drawables and the padding
 * that the subclasses fill in.
 */
public abstract class FabImplBase {
  /** Interpolator of the elevation and translationZ animations. */
  public static final TimeInterpolator B = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;

  public static final int[] C = {android.R.attr.state_pressed, android.R.attr.state_enabled};
  public static final int[] D =
      {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
  public static final int[] E = {android.R.attr.state_focused, android.R.attr.state_enabled};
  public static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_enabled};
  public static final int[] G = {android.R.attr.state_enabled};
  public static final int[] H = new int[0];

  /** Tinted shape drawable. */
  public Drawable j;
  /** Ripple or content drawable over the shape and border. */
  public Drawable k;
  /** Border drawable, null when the border width is 0. */
  public PushConfigKey l;
  /** Content background handed to the button. */
  public Drawable m;
  /** Resting elevation. */
  public float n;
  /** translationZ when hovered or focused. */
  public float o;
  /** translationZ when pressed. */
  public float p;

  public final VisibilityAwareImageButton u;
  public final ShadowDelegate v;

  private final Rect paddingRect = new Rect();

  public FabImplBase(VisibilityAwareImageButton view, ShadowDelegate shadowDelegate) {
    u = view;
    v = shadowDelegate;
  }

  /** Whether the shadow has to be refreshed before each draw. */
  public abstract boolean G();

  /** Called when the button's compat padding changes. */
  public abstract void y();

  /** Jumps the background drawables to the button's current state. */
  public abstract void u();

  /** Called when the button's drawable state changes. */
  public abstract void A(@NonNull int[] state);

  /** Called when elevation, hovered/focused translationZ or pressed translationZ change. */
  public abstract void B(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

  /** Fills in the padding the shadow needs. */
  public abstract void o(Rect rect);

  /** The button's current elevation. */
  public abstract float l();

  /** Hands the background to the button once its padding is known. */
  public abstract void C(Rect rect);

  /** Builds the background from the tint, tint mode, ripple color and border width. */
  public abstract void H(ColorStateList tint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth);

  /** A new, empty shape drawable. */
  public abstract GradientDrawable w();

  /** A new, empty border drawable. */
  public abstract PushConfigKey v();

  /** Sets the ripple color; here the content drawable is tinted with it. */
  public void Q(@Nullable ColorStateList rippleColor) {
    if (k != null) {
      DrawableCompat.setTintList(k, rippleColor == null ? null : RippleUtils.convertToRippleDrawableColor(rippleColor));
    }
  }

  /** Works out the shadow padding, passes it to C and sets it on the shadow delegate. */
  public void W() {
    Rect rect = paddingRect;
    o(rect);
    C(rect);
    v.a(rect.left, rect.top, rect.right, rect.bottom);
  }

  /** A border drawable of the given width in the given tint. */
  public PushConfigKey e(int borderWidth, ColorStateList tint) {
    PushConfigKey border = v();
    border.setBorderWidth(borderWidth);
    border.setBorderTint(tint);
    return border;
  }

  /** An oval in plain white, so that a tint gives it its color. */
  public GradientDrawable g() {
    GradientDrawable shape = w();
    shape.setShape(GradientDrawable.OVAL);
    shape.setColor(Color.WHITE);
    return shape;
  }
}
