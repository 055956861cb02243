package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Internal base class to handle a Transition
 */
public abstract class TransitionHandler {

    /**
     * This holds abstract hooks only; each subclass supplies its properties, capture logic and
     * duration.
     */
    public abstract String[] getTransitionProperties();

    public abstract void captureValues(CapturedValues transitionValues);

    public abstract long calculateDuration(ViewGroup sceneRoot, Transition transition, CapturedValues startValues,
            CapturedValues endValues);

}
