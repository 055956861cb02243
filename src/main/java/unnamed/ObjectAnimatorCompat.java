/*
 * Forwards setAutoCancel to the given ObjectAnimator from a method kept out of inlining and marked
 * for API 18 and above.
 */
package unnamed;

import android.animation.ObjectAnimator;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class ObjectAnimatorCompat {

  @DoNotInline
  public static void setAutoCancel(@NonNull ObjectAnimator objectAnimator, boolean cancel) {
    objectAnimator.setAutoCancel(cancel);
  }
}
