package unnamed;

/**
 * A page (fragment) that saves its input when its host's confirm button is pressed.
 */
public interface ConfirmCallback {
    void onConfirm();
}
