// Plain stand-in for the map SDK's route planning hand-off (com.baidu.mapapi.utils.route.BaiduMapRoutePlan): the
// vendor's map app is not here, so the route's destination is handed to whatever map app the system has, as a
// "geo:" view intent (mode "driving", "transit" or "walking" in its query). Without any, startActivity throws.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, context, "driving");
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        open(option, context, "transit");
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, context, "walking");
    }

    private static void open(RouteParaOption option, Context context, String mode) {
        if (option == null || option.endPoint == null) {
            throw new IllegalArgumentException("route has no end point");
        }
        Uri uri = Uri.parse("geo:" + option.endPoint.latitude + "," + option.endPoint.longitude + "?mode=" + mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
