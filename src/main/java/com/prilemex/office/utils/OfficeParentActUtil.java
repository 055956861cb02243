/*
 * Persists five parent-activity permission flags in Prefs, each under its own fixed key, and reads
 * them back with false as the default, so a flag that was never written reads as false. Each
 * setter and getter pair must use the same key string. The class itself holds no state; every call
 * goes straight to Prefs.
 */
package com.prilemex.office.utils;

import unnamed.Prefs;

public class OfficeParentActUtil {

    public static void setIsAdmin(boolean isAdmin) {
        Prefs.putBoolean("PARENT_ACT_IS_ADMIN", isAdmin);
    }

    public static boolean isAdmin() {
        return Prefs.getBoolean2("PARENT_ACT_IS_ADMIN", false);
    }

    public static void setIsAllFlag(boolean isAllFlag) {
        Prefs.putBoolean("PARENT_ACT_ALL_FLAG", isAllFlag);
    }

    public static boolean isAllFlag() {
        return Prefs.getBoolean2("PARENT_ACT_ALL_FLAG", false);
    }

    public static void setIsJoinFlag(boolean isJoinFlag) {
        Prefs.putBoolean("PARENT_ACT_JOIN_FLAG", isJoinFlag);
    }

    public static boolean isJoinFlag() {
        return Prefs.getBoolean2("PARENT_ACT_JOIN_FLAG", false);
    }

    public static void setIsCreateFlag(boolean isCreateFlag) {
        Prefs.putBoolean("PARENT_ACT_CREATE_FLAG", isCreateFlag);
    }

    public static boolean isCreateFlag() {
        return Prefs.getBoolean2("PARENT_ACT_CREATE_FLAG", false);
    }

    public static void setIsAdvisoryAdmin(boolean isAdvisoryAdmin) {
        Prefs.putBoolean("PARENT_ACT_IS_ADVISORY_ADMIN", isAdvisoryAdmin);
    }

    public static boolean isAdvisoryAdmin() {
        return Prefs.getBoolean2("PARENT_ACT_IS_ADVISORY_ADMIN", false);
    }

}
