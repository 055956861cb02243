/*
 * Scales and fades each page by its offset from the center, for offsets from -1 to 1; pages
 * further out are left unchanged. The translation pulls shrunken side pages toward the center.
 */
package unnamed;

import android.view.View;

public class CardPageTransformer extends BasePageTransformer {
  @Override
  public void applyTransform(View view, float position) {
    if (position < -1 || position > 1) {
      return;
    }

    // Pages shrink down to 0.85 and fade down to half opacity as they leave the center
    float scale = Math.max(0.85f, 1 - Math.abs(position));
    // At position 0.1 on a 1000x1000 view, scale is 0.9 and both margins are 50, so the
    // translation is -50+25, giving -25.
    float vertMargin = view.getHeight() * (1 - scale) / 2;
    float horzMargin = view.getWidth() * (1 - scale) / 2;
    ViewPropertyCompat.setPivotY(view, view.getHeight() * 0.5f);
    if (position < 0) {
      ViewPropertyCompat
          .setTranslationX(view, horzMargin - vertMargin / 2);
    } else {
      ViewPropertyCompat
          .setTranslationX(view, -horzMargin + vertMargin / 2);
    }
    ViewPropertyCompat.setScaleX(view, scale);
    ViewPropertyCompat.setScaleY(view, scale);
    // Maps scale 0.85 to 1 onto alpha 0.5 to 1; a scale of 0.9 gives about 0.667.
    ViewPropertyCompat.setAlpha(view, (scale - 0.85f) / (1 - 0.85f) * (1 - 0.5f) + 0.5f);
  }
}
