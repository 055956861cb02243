/*
 * Runs the floating action button on API 21 and later. It uses the platform elevation and
 * translationZ, and a StateListAnimator from API 22, instead of a drawn shadow. H builds the
 * background as a RippleDrawable around a tinted shape and an optional border. Q later recolours
 * that ripple in place. o and C compute shadow padding and inset the background only when v.c() is
 * true.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.VisibilityAwareImageButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowDrawableWrapper;

import java.util.ArrayList;

@RequiresApi(21)
public class LollipopFabImpl extends FabImplBase {
  public InsetDrawable insetDrawable;

  public LollipopFabImpl(VisibilityAwareImageButton view, ShadowDelegate shadowDelegate) {
    super(view, shadowDelegate);
  }

  @Override
  public boolean G() {
    return false;
  }

  @Override
  public void y() {
    W();
  }

  @Override
  public void u() {
  }

  @Override
  public void A(@NonNull int[] iArr) {
    // Only API 21 sets elevation and translation Z directly from the current view state. On later
    // levels this method does nothing and the animator installed by B takes over.
    if (Build.VERSION.SDK_INT == 21) {
      if (u.isEnabled()) {
        u.setElevation(n);
        if (u.isPressed()) {
          u.setTranslationZ(p);
        } else if (!u.isFocused() && !u.isHovered()) {
          u.setTranslationZ(0.0f);
        } else {
          u.setTranslationZ(o);
        }
      } else {
        u.setElevation(0.0f);
        u.setTranslationZ(0.0f);
      }
    }
  }

  @Override
  public void Q(ColorStateList colorStateList) {
    Drawable drawable = k;
    // When the background is already a ripple, only its colour changes; any other background falls
    // back to the base handling.
    if (drawable instanceof RippleDrawable) {
      ((RippleDrawable) drawable).setColor(RippleUtils.convertToRippleDrawableColor(colorStateList));
    } else {
      super.Q(colorStateList);
    }
  }

  @Override
  public void B(float f, float f2, float f3) {
    int i = Build.VERSION.SDK_INT;
    // API 21 builds no animator and only refreshes the drawable state.
    if (i == 21) {
      u.refreshDrawableState();
    } else {
      // Each state jumps the elevation to f. State C animates translationZ to f3, and states D, E
      // and F animate it to f2.
      StateListAnimator stateListAnimator = new StateListAnimator();
      stateListAnimator.addState(FabImplBase.C, createElevationAnimator(f, f3));
      stateListAnimator.addState(FabImplBase.D, createElevationAnimator(f, f2));
      stateListAnimator.addState(FabImplBase.E, createElevationAnimator(f, f2));
      stateListAnimator.addState(FabImplBase.F, createElevationAnimator(f, f2));
      AnimatorSet animatorSet = new AnimatorSet();
      ArrayList arrayList = new ArrayList();
      arrayList.add(ObjectAnimator.ofFloat(u, "elevation", f).setDuration(0L));
      // On API 22 to 24 an extra 100 ms step animates translationZ to its current value before it
      // drops to 0, so that sequence lasts 200 ms instead of 100.
      if (i >= 22 && i <= 24) {
        View view = u;
        arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100L));
      }
      arrayList.add(ObjectAnimator.ofFloat(u, View.TRANSLATION_Z, 0.0f).setDuration(100L));
      animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
      animatorSet.setInterpolator(FabImplBase.B);
      stateListAnimator.addState(FabImplBase.G, animatorSet);
      // State H takes both elevation and translationZ to 0.
      stateListAnimator.addState(FabImplBase.H, createElevationAnimator(0.0f, 0.0f));
      u.setStateListAnimator(stateListAnimator);
    }
    if (v.c()) {
      W();
    }
  }

  @Override
  public void o(Rect rect) {
    if (v.c()) {
      float fD = v.d();
      // The padding comes from the current elevation plus p, rounded up with ceil. It is the same
      // on left and right, and the same on top and bottom.
      float fL = l() + p;
      int iCeil = (int) Math.ceil(ShadowDrawableWrapper.calculateHorizontalPadding(fL, fD, false));
      int iCeil2 = (int) Math.ceil(ShadowDrawableWrapper.calculateVerticalPadding(fL, fD, false));
      rect.set(iCeil, iCeil2, iCeil, iCeil2);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public float l() {
    return u.getElevation();
  }

  @Override
  public void C(Rect rect) {
    if (v.c()) {
      // Wraps k with the rect's four insets and keeps that wrapper in insetDrawable.
      InsetDrawable insetDrawable = new InsetDrawable(k, rect.left, rect.top, rect.right, rect.bottom);
      this.insetDrawable = insetDrawable;
      v.b(insetDrawable);
    } else {
      v.b(k);
    }
  }

  @Override
  public void H(ColorStateList tint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth) {
    Drawable gradientDrawable;
    Drawable drawableR = DrawableCompat.wrap(g());
    j = drawableR;
    DrawableCompat.setTintList(drawableR, tint);
    if (tintMode != null) {
      DrawableCompat.setTintMode(j, tintMode);
    }
    // A positive borderWidth stores e(borderWidth, tint) in l and puts it first in the
    // LayerDrawable, so it is drawn beneath j. A zero or negative width clears l and uses j alone.
    if (borderWidth > 0) {
      l = e(borderWidth, tint);
      Drawable[] drawableArr = { l, j };
      gradientDrawable = new LayerDrawable(drawableArr);
    } else {
      l = null;
      gradientDrawable = j;
    }
    // The ripple has no mask, and the same instance is stored in both k and m.
    RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), gradientDrawable, null);
    k = rippleDrawable;
    m = rippleDrawable;
    v.b(rippleDrawable);
  }

  @NonNull
  public final Animator createElevationAnimator(float f, float f2) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Elevation jumps at once (0 ms) while translationZ animates over 100 ms in parallel.
    animatorSet.play(ObjectAnimator.ofFloat(u, "elevation", f).setDuration(0L)).with(ObjectAnimator.ofFloat(u, View.TRANSLATION_Z, f2).setDuration(100L));
    animatorSet.setInterpolator(FabImplBase.B);
    return animatorSet;
  }

  @Override
  public GradientDrawable w() {
    return new StatefulGradientDrawable();
  }

  @Override
  public PushConfigKey v() {
    return new OvalOutlineProvider();
  }

  /**
   * Always reports itself as stateful, so view state changes are passed on to it.
   */
  public static class StatefulGradientDrawable extends GradientDrawable {
    @Override
    public boolean isStateful() {
      return true;
    }
  }
}
