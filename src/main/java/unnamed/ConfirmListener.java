package unnamed;

/**
 * A page that acts when its host's submit button is pressed.
 */
public interface ConfirmListener {

    void onConfirm();
}
