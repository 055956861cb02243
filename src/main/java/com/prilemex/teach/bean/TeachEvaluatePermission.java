/*
 * Holds three numeric permission values as public fields, read and written directly; each is 0
 * until assigned, and toString prints all three.
 */
package com.prilemex.teach.bean;

public class TeachEvaluatePermission {
    public long scan_code_permission;  //扫码点评权限
    public long perception_permission;  //感知器控制权限
    public long human_face_permission;  //人脸识别点评权限

    @Override
    public String toString() {
        return "TeachEvaluatePermission{" +
                "scan_code_permission=" + scan_code_permission +
                ", perception_permission=" + perception_permission +
                ", human_face_permission=" + human_face_permission +
                '}';
    }
}
