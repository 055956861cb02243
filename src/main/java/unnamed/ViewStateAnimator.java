/*
 * Keeps a list of state-spec and animator pairs and tracks the animator currently running. Each
 * animator added through addState gets the shared end listener, which clears runningAnimator when
 * that animator finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ViewStateAnimator {
  public final ArrayList<StateEntry> states = new ArrayList<StateEntry>();
  public StateEntry lastEntry = null;
  public ValueAnimator runningAnimator = null;

  public ViewStateAnimator() {
  }

  public void addState(int[] specs, ValueAnimator animator) {
    StateEntry entry = new StateEntry(specs, animator);
    animator.addListener(animatorListener);
    states.add(entry);
  }

  /**
   * Field initializers run before any addState call, so this listener is non-null there. It clears
   * runningAnimator only when the ending animation is the one it holds, which leaves a newer one
   * in place.
   */
  public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(Animator animation) {
      if (runningAnimator == animation) {
        runningAnimator = null;
      }
    }
  };

  public static class StateEntry {
    /**
     * The array is stored by reference, not copied.
     */
    public final int[]	stateSpec;
    public final ValueAnimator animator;

    public StateEntry(int[] stateSpec, ValueAnimator animator) {
      this.stateSpec = stateSpec;
      this.animator = animator;
    }
  }
}
