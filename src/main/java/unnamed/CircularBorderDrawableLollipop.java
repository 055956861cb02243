/*
 * Gives the drawable an oval outline that exactly fills its current bounds, on API level 21 and
 * above.
 */
package unnamed;

import android.graphics.Outline;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RequiresApi(21)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CircularBorderDrawableLollipop extends CircularBorderDrawable {

  @Override
  public void getOutline(Outline outline) {
    copyBounds(rect);
    outline.setOval(rect);
  }

}
