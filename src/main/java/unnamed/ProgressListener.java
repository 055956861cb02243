package unnamed;

/**
 * Told when the user moves the play position by hand.
 */
public interface ProgressListener {

    void onProgressChanged();
}
