// Plain stand-in for the map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): the vendor's geocoding
// service is not here. The only place it knows is the position set for this machine (see
// com.baidu.location.LocationClient): a point within about 50 m of it gets its address; any other point gets
// RESULT_NOT_FOUND. Results arrive on the main thread, as from the service.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private static final double SAME_PLACE_DEGREES = 0.0005;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        BDLocation here = LocationClient.currentLocation(true);
        if (here.getLocType() != BDLocation.TypeCriteriaException && here.getAddrStr() != null
                && Math.abs(here.getLatitude() - option.location.latitude) < SAME_PLACE_DEGREES
                && Math.abs(here.getLongitude() - option.location.longitude) < SAME_PLACE_DEGREES) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.address = here.getAddrStr();
            PoiInfo poi = new PoiInfo();
            poi.name = here.getAddrStr();
            poi.address = here.getAddrStr();
            poi.city = here.getCity();
            poi.location = new LatLng(here.getLatitude(), here.getLongitude());
            result.poiList.add(poi);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
