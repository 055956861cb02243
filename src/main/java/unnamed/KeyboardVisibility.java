package unnamed;

/**
 * A handler called when keyboard visibility changes.
 */
public interface KeyboardVisibility {

    /**
     * Called when keyboard shows up.
     */
    void handleShow();

    /**
     * Called when keyboard hides down.
     */
    void handleHide();

    boolean isVisible();

    /**
     *	Returns true if the keyboard is shown, false otherwise.
     */
    boolean isKeyboardShowing();
}
