/*
 * Declares a getter and setter pair for one Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface DrawableHolder {

  Drawable getDrawable();

  void setDrawable(Drawable drawable);

}
