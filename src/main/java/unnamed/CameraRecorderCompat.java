/*
 * Holds static start and stop recording entry points that take a camera capturer, a handler and,
 * for start, a MediaRecorder. Both ignore their arguments and throw UnsupportedOperationException
 * on every call, so callers get no recording from either.
 */
package unnamed;

import android.media.MediaRecorder;

import com.superrtc.CameraVideoCapturer;

public final class CameraRecorderCompat {
    @Deprecated
    public static void startRecording(CameraVideoCapturer cameraVideoCapturer, MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler handler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    @Deprecated
    public static void stopRecording(CameraVideoCapturer cameraVideoCapturer, CameraVideoCapturer.MediaRecorderHandler handler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }
}
