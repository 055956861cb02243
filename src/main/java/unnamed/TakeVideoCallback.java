package unnamed;

/**
 * Gets the file path of a video recorded with the system camera (CameraUtil).
 */
public interface TakeVideoCallback {
    void onVideoPath(String path);
}
