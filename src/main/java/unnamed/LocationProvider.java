package unnamed;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * One location fix per start(): the listener hears that a fix arrived, then gets the position
 * (null when locating failed) and, when asked for at create, the place found for it by reverse
 * geocoding (null when not asked for or not found). stop() ends a running request; release() or
 * destroy() also frees the clients.
 */
public class LocationProvider {
    private static final String TAG = LogUtil.buildTag(LocationProvider.class);

    public static final int STATE_OK = 0;
    public static final int STATE_FAILED = 1;

    /**
     * Screens implement the names they use; the others do nothing. onLocationResult hands on to
     * onLocation, so a screen implements one of the two.
     */
    public interface LocationListener {
        default void onLocationChanged() throws Exception {
        }

        default void onLocationResult(Context context, BDLocation location, ReverseGeoCodeResult result) throws Exception {
            onLocation(context, location, result);
        }

        default void onLocation(Context context, BDLocation location, ReverseGeoCodeResult result) throws Exception {
        }

        /** The running request was stopped before its fix arrived, or after it. */
        default void onReset() throws Exception {
        }
    }

    private final Context context;
    private final LocationListener listener;
    private final boolean reverseGeoCode;
    private LocationClient client;
    private GeoCoder geoCoder;
    private BDLocation lastLocation;
    private int locationState = STATE_OK;

    private final BDAbstractLocationListener fixListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (client != null) {
                client.stop();
            }
            onFix(location);
        }
    };

    public static LocationProvider create(Context context, LocationListener listener) {
        return new LocationProvider(context, listener, true);
    }

    public static LocationProvider create(Context context, LocationListener listener, boolean reverseGeoCode) {
        return new LocationProvider(context, listener, reverseGeoCode);
    }

    private LocationProvider(Context context, LocationListener listener, boolean reverseGeoCode) {
        this.context = context;
        this.listener = listener;
        this.reverseGeoCode = reverseGeoCode;
    }

    public void start() {
        if (context == null) {
            return;
        }
        if (client == null) {
            client = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setScanSpan(0);
            client.setLocOption(option);
            client.registerLocationListener(fixListener);
        }
        locationState = STATE_OK;
        client.start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
        try {
            if (listener != null) {
                listener.onReset();
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "onReset", e);
        }
    }

    public void release() {
        if (client != null) {
            client.stop();
            client.unRegisterLocationListener(fixListener);
            client = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    public void destroy() {
        release();
    }

    /** STATE_FAILED after a fix that found no position, else STATE_OK. */
    public int getLocationState() {
        return locationState;
    }

    private void onFix(BDLocation location) {
        boolean found = location != null
                && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation);
        locationState = found ? STATE_OK : STATE_FAILED;
        lastLocation = found ? location : null;
        try {
            if (listener != null) {
                listener.onLocationChanged();
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "onLocationChanged", e);
        }
        if (!found || !reverseGeoCode) {
            deliver(lastLocation, null);
            return;
        }
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    deliver(lastLocation, result);
                }
            });
        }
        if (!geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())))) {
            deliver(lastLocation, null);
        }
    }

    private void deliver(BDLocation location, ReverseGeoCodeResult result) {
        try {
            if (listener != null) {
                listener.onLocationResult(context, location, result);
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "onLocationResult", e);
        }
    }
}
