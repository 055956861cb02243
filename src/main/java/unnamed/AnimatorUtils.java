package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorUtils {

  /**
   * Plays all of the {@code animators} together.
   *
   * <p>An empty animator lasting as long as the longest start delay plus duration is inserted at
   * the front of the list, so the set runs for the full length of its longest animator.
   */
  public static void playTogetherWithPadding(
      AnimatorSet animatorSet, List<Animator> animators) {
    int numAnimators = animators.size();
    long longestDuration = 0;
    for (int i = 0; i < numAnimators; i++) {
      Animator animator = animators.get(i);
      // Start delay is counted as well, so delay 200 + duration 300 (500) beats a plain duration
      // of 400.
      longestDuration = Math.max(longestDuration, animator.getStartDelay() + animator.getDuration());
    }
    // Animates nothing; it only fills time.
    Animator animator = ValueAnimator.ofInt(0, 0);
    animator.setDuration(longestDuration);
    // Changes the caller's list: it must be modifiable and grows by one.
    animators.add(0, animator);
    animatorSet.playTogether(animators);
  }
}
