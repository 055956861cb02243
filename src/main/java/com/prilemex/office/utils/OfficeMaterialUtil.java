/*
 * Maps a material status code to a text color: codes 0 to 3 each have their own color, and any
 * other value gets gray #666666.
 */
package com.prilemex.office.utils;

import android.graphics.Color;

public class OfficeMaterialUtil {

    public static int getStatusColor(long status) {
        int statusColor = Color.parseColor("#666666");
        if (status == 0) {
            statusColor = Color.parseColor("#FF7200");
        } else if (status == 1) {
            statusColor = Color.parseColor("#31AA1D");
        } else if (status == 2) {
            statusColor = Color.parseColor("#282828");
        } else if (status == 3) {
            statusColor = Color.parseColor("#F98619");
        }
        return statusColor;
    }

}
