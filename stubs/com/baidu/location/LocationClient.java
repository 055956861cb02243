// Plain stand-in for the map vendor's location client (com.baidu.location.LocationClient): the vendor's
// positioning service and the device's receivers are not here. The position is a setting of this machine, the
// system properties "location.latitude", "location.longitude" and, optionally, "location.address" and
// "location.city"; without them every fix reports that no position could be found (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts locating: the first fix is posted at once, later ones every scan span.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fixTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fixTask);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one more fix now; only while started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver();
                }
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = currentLocation(option.isNeedAddress());
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    /**
     * The position set for this machine, or a failed fix when none is set.
     */
    public static BDLocation currentLocation(boolean withAddress) {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        String lat = System.getProperty("location.latitude");
        String lng = System.getProperty("location.longitude");
        try {
            if (lat == null || lng == null) {
                return location;
            }
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
        } catch (NumberFormatException e) {
            return location;
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setRadius(10f);
        if (withAddress) {
            location.setAddrStr(System.getProperty("location.address"));
            location.setLocationDescribe(System.getProperty("location.address"));
            location.setCity(System.getProperty("location.city"));
        }
        return location;
    }
}
