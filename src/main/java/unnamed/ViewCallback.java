package unnamed;

/**
 * An edit page (fragment) that submits its input when its host's confirm button is pressed.
 */
public interface ViewCallback {
    void onConfirm();
}
