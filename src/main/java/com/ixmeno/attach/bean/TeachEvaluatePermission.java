/*
 * Holds three long permission values, for scan code, perception and human face, as public fields
 * with only a toString. The class gives no meaning to particular numbers, and each field starts at
 * 0.
 */
package com.ixmeno.attach.bean;

public class TeachEvaluatePermission {

    public long scan_code_permission;

    public long perception_permission;

    public long human_face_permission;

    @Override
    public String toString() {
        return "TeachEvaluatePermission{" +
                "scan_code_permission=" + scan_code_permission +
                ", perception_permission=" + perception_permission +
                ", human_face_permission=" + human_face_permission +
                '}';
    }
}
