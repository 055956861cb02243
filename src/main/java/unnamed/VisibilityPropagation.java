/*
 * Records the view's visibility and its on-screen center under this class's own keys each time
 * transition values are captured, and reads them back for propagation. The center is the screen
 * location plus the rounded translation plus half the view's size. The getters use fallback values
 * when nothing was captured: GONE for visibility and -1 for either coordinate.
 * getTransitionProperties names exactly the two keys that captureValues writes.
 */
package unnamed;

import androidx.transition.TransitionValues;

import android.view.View;

/**
 * Captures the visibility and the on-screen center of a view for transition
 * propagation.
 */
public abstract class VisibilityPropagation extends TransitionHandler {

    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";

    private static final String PROPNAME_CENTER = "android:visibilityPropagation:center";

    public static final String[] VISIBILITY_KEYS = {PROPNAME_VISIBILITY,
            PROPNAME_CENTER,};

    /**
     * Index 0 reads the x coordinate and index 1 reads y. The result is -1 when the values are
     * null or hold no center.
     */
    public static int getCenterCoordinate(TransitionValues transitionValues, int index) {
        if (transitionValues == null) {
            return -1;
        }
        final int[] position = (int[]) transitionValues.values.get(PROPNAME_CENTER);

        if (position == null) {
            return -1;
        }
        return position[index];
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Uses a visibility already captured under the standard Visibility key when one is
        // present, and otherwise the view's current visibility.
        Integer visibility = (Integer) transitionValues.values
                .get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);

        // For a view at screen (100, 200) with translation (10.4, -5.6), width 50 and height 31,
        // the center is x = 100 + 10 + 25 = 135 and y = 200 - 6 + 15 = 209.
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        position[0] += Math.round(view.getTranslationX());
        position[0] += view.getWidth() / 2;
        position[1] += Math.round(view.getTranslationY());
        position[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_CENTER, position);
    }

    public int getPropagatedVisibility(TransitionValues values) {
        if (values == null) {
            return View.GONE;
        }
        Integer visibility = (Integer) values.values
                .get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            return View.GONE;
        }
        return visibility;
    }

    public int getCenterX(TransitionValues transitionValues) {
        return getCenterCoordinate(transitionValues, 0);
    }

    public int getCenterY(TransitionValues transitionValues) {
        return getCenterCoordinate(transitionValues, 1);
    }

    /**
     * Returns the properties captured by the
     * {@link #captureValues(TransitionValues)} method.
     *
     * @return Values containing center location and visibility.
     */
    @Override
    public String[] getTransitionProperties() {
        return VISIBILITY_KEYS;
    }

}
