package unnamed;

/**
 * Handed to FaceLivenessDialogHelper.showDistinguish by the screen that asks for a face
 * recognition; the recognition screen shows its results itself.
 */
public interface DistinguishCallback {
}
