/*
 * Abstract hooks a transition implementation supplies: the property keys it records, how it
 * captures values, and its duration for a given scene root and pair of start and end values.
 */
package unnamed;

import androidx.transition.TransitionValues;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Internal base class to handle a Transition
 */
public abstract class TransitionHandler {

    public abstract String[] getTransitionProperties();

    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long calculateDuration(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
            TransitionValues endValues);

}
