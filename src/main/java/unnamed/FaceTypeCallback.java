package unnamed;

/**
 * Receives the face check type picked in a dialog: its index and its name.
 */
public interface FaceTypeCallback {
    void onTypeSelected(int type, String name);
}
