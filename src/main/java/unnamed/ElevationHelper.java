/*
 * Drives a view's elevation through state list animators on API 21 and later. One path inflates
 * the animator that the view's stateListAnimator XML attribute names. The other builds one in
 * code: elevation animates to zero while liftable but not lifted, to the given value while
 * enabled, and snaps to zero otherwise.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

@RequiresApi(21)
public class ElevationHelper {
    /**
     * This array has one entry, so index 0 in the TypedArray below is the stateListAnimator
     * attribute.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] {android.R.attr.stateListAnimator};

    public static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            if (a.hasValue(0)) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0));
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if inflation throws.
            a.recycle();
        }
    }

    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void setElevationStateAnimator(View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        final StateListAnimator stateListAnimator = new StateListAnimator();


        stateListAnimator.addState(
                new int[] {
                        android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted
                },
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration));


        // States match in the order they were added, so the liftable-not-lifted entry must come
        // first or this broader enabled entry would hide it.
        stateListAnimator.addState(
                new int[] {android.R.attr.enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration));

        // An empty spec matches any state, so a disabled view drops to zero elevation with no
        // animation.
        stateListAnimator.addState(
                new int[0], ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));

        view.setStateListAnimator(stateListAnimator);
    }
}
