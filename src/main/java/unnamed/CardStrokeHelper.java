/*
 * Keeps a MaterialCardView's stroke color and width in step with its foreground and content
 * padding. Attribute loading and the setters store the values, then updateForeground installs a
 * new rounded GradientDrawable carrying the stroke. Width changes also shift the content padding
 * by the difference from the width last applied, so the padding includes the stroke once and not
 * once per call. Color changes touch only the foreground.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

/**
 * MaterialCardView.strokeWidth MaterialCardView.strokeColor 工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CardStrokeHelper {
  public int strokeWidth;
  public int strokeColor;
  public final MaterialCardView cardView;
  /**
   * Width currently included in the content padding; it starts at 0, so the first update adds the
   * full width.
   */
  private int appliedStrokeWidth;

  public CardStrokeHelper(MaterialCardView cardView) {
    this.cardView = cardView;
  }

  /**
   * Replaces the previously added stroke width in the current padding with the current one. With
   * padding 8 and width 4, one call gives 12 and a second also gives 12.
   */
  public final void updateContentPadding() {
    // The delta can be negative: moving from width 4 to 1 subtracts 3 from each side.
    int delta = strokeWidth - appliedStrokeWidth;
    int contentPaddingLeft = cardView.getContentPaddingLeft() + delta;
    int contentPaddingTop = cardView.getContentPaddingTop() + delta;
    int contentPaddingRight = cardView.getContentPaddingRight() + delta;
    int contentPaddingBottom = cardView.getContentPaddingBottom() + delta;
    appliedStrokeWidth = strokeWidth;
    cardView.setContentPadding(contentPaddingLeft, contentPaddingTop, contentPaddingRight, contentPaddingBottom);
  }

  public final Drawable createForegroundDrawable() {
    GradientDrawable foregroundDrawable = new GradientDrawable();
    // The radius is read when the drawable is built, so a later radius change shows only after the
    // foreground is rebuilt.
    foregroundDrawable.setCornerRadius(cardView.getRadius());
    // -1 is the default when no color attribute is set, and no stroke is drawn then; opaque white
    // has the same int value, so it also draws no stroke.
    if (strokeColor != -1)
      foregroundDrawable.setStroke(strokeWidth, strokeColor);

    return foregroundDrawable;
  }

  public void loadAttributes(TypedArray attributes) {
    this.strokeColor = attributes.getColor(R.styleable.MaterialCardView_strokeColor, -1);
    // The width defaults to 0 px when the attribute is absent.
    this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialCardView_strokeWidth, 0);
    updateForeground();
    updateContentPadding();
  }

  public void setStrokeColor(@ColorInt int strokeColor) {
    this.strokeColor = strokeColor;
    // Padding depends only on the width, so a color change rebuilds just the foreground.
    updateForeground();
  }

  public void setStrokeWidth(@Dimension int strokeWidth) {
    this.strokeWidth = strokeWidth;
    updateForeground();
    updateContentPadding();
  }

  @ColorInt
  public int getStrokeColor() {
    return strokeColor;
  }

  @Dimension
  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void updateForeground() {

    // Each call replaces the card's foreground with a newly built drawable.
    cardView.setForeground(createForegroundDrawable());
  }
}
