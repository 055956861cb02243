/*
 * Static pass-throughs to android.view.Gravity that always take an explicit layout direction, so
 * start and end gravity resolve to left or right for that direction.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtils
{

	public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection)
	{
		Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
	}

	public static int absoluteGravity(int gravity, int layoutDirection)
	{
		return Gravity.getAbsoluteGravity(gravity, layoutDirection);
	}

}
