// Plain stand-in for the audio/video engine's camera capturer type (com.superrtc.CameraVideoCapturer); the
// native media engine and the camera are not available here.
package com.superrtc;

public interface CameraVideoCapturer {

    interface MediaRecorderHandler {
        void onMediaRecorderSuccess();

        void onMediaRecorderError(String errorDescription);
    }
}
