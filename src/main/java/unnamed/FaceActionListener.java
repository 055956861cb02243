package unnamed;

/**
 * Listener a screen hands to FaceLivenessDialogHelper.attach for the face actions on it.
 */
public interface FaceActionListener {
}
