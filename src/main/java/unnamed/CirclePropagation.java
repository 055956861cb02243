/*
 * Works out how long each view's transition is delayed so the views start in order of their
 * distance from an epicenter. The epicenter is the transition's epicenter rectangle, or the
 * on-screen center of the scene root when none is set. The view's distance from it, divided by the
 * root's diagonal, scales a share of the transition duration. Views that go away get a negative
 * value, so they run in the opposite order to views that appear.
 */
package unnamed;

import androidx.transition.TransitionValues;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

public class CirclePropagation extends VisibilityPropagation {
    /**
     * Divisor applied to the duration: larger values shrink every delay proportionally.
     */
    public float speedFactor = 3.0f;

    @Override
    public long calculateDuration(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        TransitionValues values;
        int directionMultiplier;
        if (startValues == null && endValues == null) {
            return 0L;
        }
        // Start values are used, with a negative sign, when there are no end values or the start
        // visibility reads 0; otherwise end values are used, with a positive sign.
        if (endValues == null || getPropagatedVisibility(startValues) == 0) {
            values = startValues;
            directionMultiplier = -1;
        } else {
            values = endValues;
            directionMultiplier = 1;
        }
        int centerX = getCenterX(values);
        int centerY = getCenterY(values);
        Rect epicenter = transition.getEpicenter();
        int epicenterX = 0;
        int epicenterY = 0;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // No epicenter set: use the center of the scene root on screen
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            int rootLeft = loc[0];
            int rootCenterX = rootLeft + (sceneRoot.getWidth() / 2);
            // Translation is added so the center follows a scene root that has been shifted on
            // screen.
            int translatedCenterX = rootCenterX + Math.round(sceneRoot.getTranslationX());
            int rootCenterY = loc[1] + (sceneRoot.getHeight() / 2);
            int translatedCenterY = rootCenterY + Math.round(sceneRoot.getTranslationY());
            epicenterX = translatedCenterX;
            epicenterY = translatedCenterY;
        }
        // Example: a view 500px from the epicenter in a 600x800 root (diagonal 1000) gives 0.5;
        // with a 300ms duration and speedFactor 3 the result is 300/3*0.5 = 50ms.
        float distanceFraction = (distance(centerX, centerY, epicenterX, epicenterY) / distance(0.0f, 0.0f, sceneRoot.getWidth(), sceneRoot.getHeight())) * directionMultiplier;
        long duration = transition.getDuration();
        // A negative duration means none was set, so 300ms is used in its place.
        if (duration < 0) {
            duration = 300;
        }
        return Math.round((((float) duration) / this.speedFactor) * distanceFraction);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt((x * x) + (y * y));
    }
}
