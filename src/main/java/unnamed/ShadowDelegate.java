package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What a floating action button implementation asks of the button that owns it: where its
 * background goes, whether compat padding is on, its corner radius and its shadow padding.
 */
public interface ShadowDelegate {

  /** Sets the shadow padding, in pixels, on each side of the button. */
  void a(int left, int top, int right, int bottom);

  /** Sets the button's background drawable. */
  void b(Drawable background);

  /** Whether the button leaves room for its shadow (compat padding). */
  boolean c();

  /** The button's corner radius, in pixels. */
  float d();
}
