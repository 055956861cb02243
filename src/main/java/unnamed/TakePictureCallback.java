package unnamed;

/**
 * Gets the file path of a photo taken with the system camera (CameraUtil).
 */
public interface TakePictureCallback {
    void onPicturePath(String path);
}
