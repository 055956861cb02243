/*
 * Wraps a single TeachEvaluatePermission reference that stays null until setPermission is called.
 */
package com.ixmeno.attach.bean;

public class EvaluateEntity {

    private TeachEvaluatePermission permission;

    public TeachEvaluatePermission getPermission() {
        return permission;
    }

    public void setPermission(TeachEvaluatePermission permission) {
        this.permission = permission;
    }
}
