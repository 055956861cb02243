// Plain stand-in for the face detection SDK (com.baidu.idl.face.platform), a vendor zip SDK that is not served and needs its native engine and a licence.
package com.baidu.idl.face.platform;

/**
 * The state of a detection or liveness check, as handed to the callbacks.
 */
public enum FaceStatusEnum {
    OK,
    Detect_NoFace,
    Detect_FacePointOut,
    Detect_PoorIllumination,
    Detect_ImageBlured,
    Detect_OccLeftEye,
    Detect_OccRightEye,
    Detect_OccNose,
    Detect_OccMouth,
    Detect_OccLeftContour,
    Detect_OccRightContour,
    Detect_PitchOutOfUpMaxRange,
    Detect_PitchOutOfDownMaxRange,
    Detect_PitchOutOfLeftMaxRange,
    Detect_PitchOutOfRightMaxRange,
    Detect_FaceZoomIn,
    Detect_FaceZoomOut,
    Detect_Timeout,
    Detect_DataNotReady,
    Detect_OccChin,
    Liveness_Eye,
    Liveness_Mouth,
    Liveness_HeadUp,
    Liveness_HeadDown,
    Liveness_HeadLeft,
    Liveness_HeadRight,
    Liveness_HeadLeftRight,
    Liveness_OK,
    Liveness_Completion,
    Error_Timeout,
    Error_LicenseInvalid,
    Error_DetectNotReady
}
