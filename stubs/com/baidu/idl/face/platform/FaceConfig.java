// Plain stand-in for the face detection SDK (com.baidu.idl.face.platform), a vendor zip SDK that is not served and needs its native engine and a licence.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Thresholds and options of the face checks.
 */
public class FaceConfig {

    /** Whether face checks are offered at all. */
    public static boolean enabled = true;

    public boolean isSound = true;
    private float blurnessValue;
    private float brightnessValue;
    private int cropFaceValue;
    private int headPitchValue;
    private int headRollValue;
    private int headYawValue;
    private int minFaceSize;
    private float notFaceValue;
    private float occlusionValue;
    private boolean checkFaceQuality;
    private int faceDecodeNumberOfThreads;
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private int livenessRandomCount;
    private boolean livenessRandom;

    public void setBlurnessValue(float v) { blurnessValue = v; }
    public void setBrightnessValue(float v) { brightnessValue = v; }
    public void setCropFaceValue(int v) { cropFaceValue = v; }
    public void setHeadPitchValue(int v) { headPitchValue = v; }
    public void setHeadRollValue(int v) { headRollValue = v; }
    public void setHeadYawValue(int v) { headYawValue = v; }
    public void setMinFaceSize(int v) { minFaceSize = v; }
    public void setNotFaceValue(float v) { notFaceValue = v; }
    public void setOcclusionValue(float v) { occlusionValue = v; }
    public void setCheckFaceQuality(boolean v) { checkFaceQuality = v; }
    public void setFaceDecodeNumberOfThreads(int v) { faceDecodeNumberOfThreads = v; }
    public void setSound(boolean v) { isSound = v; }
    public void setLivenessTypeList(List<LivenessTypeEnum> list) { livenessTypeList = list; }
    public List<LivenessTypeEnum> getLivenessTypeList() { return livenessTypeList; }
    public void setLivenessRandomCount(int v) { livenessRandomCount = v; }
    public int getLivenessRandomCount() { return livenessRandomCount; }
    public void setLivenessRandom(boolean v) { livenessRandom = v; }
    public int getMinFaceSize() { return minFaceSize; }
}
