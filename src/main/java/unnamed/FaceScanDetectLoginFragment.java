package unnamed;

/**
 * 实时人脸检测登录: the real-time face detection of the scan screen, on the face-detect login screen.
 */
public class FaceScanDetectLoginFragment extends FaceScanMainFragment {
}
