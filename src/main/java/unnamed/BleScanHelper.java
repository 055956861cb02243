package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * One bluetooth discovery at a time: each device in reach is reported once through onGetDevice
 * and again through onUpdateDevice whenever it is seen later, with its distance estimated from
 * the signal strength (LogVolumeUtils.toGain). reset() forgets the devices of earlier scans.
 */
public class BleScanHelper {
    private static final String TAG = LogUtil.buildTag(BleScanHelper.class);

    private static BluetoothAdapter adapter;
    private static BroadcastReceiver receiver;
    private static ScanListener scanListener;
    private static final List<String> foundAddresses = new ArrayList<>();

    public static void reset() {
        foundAddresses.clear();
    }

    /**
     * @param maxFound    most devices reported, 0 for no limit
     * @param maxDistance farthest distance reported, 0 for no limit
     */
    @SuppressLint("MissingPermission")
    public static void startScan(final Activity activity, final long maxFound, final double maxDistance, final ScanListener listener) {
        if (activity == null) {
            return;
        }
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            LogUtil.debug(TAG, "no bluetooth adapter");
            if (listener != null) {
                listener.onFinishScan();
            }
            return;
        }
        if (adapter.isDiscovering() || receiver != null) {
            return;
        }
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
        scanListener = listener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    double distance = LogVolumeUtils.toGain(rssi);
                    if (device == null || (maxDistance > 0 && distance >= maxDistance)) {
                        return;
                    }
                    if (foundAddresses.contains(device.getAddress())) {
                        if (listener != null) {
                            listener.onUpdateDevice(device, distance);
                        }
                    } else if (maxFound <= 0 || foundAddresses.size() < maxFound) {
                        foundAddresses.add(device.getAddress());
                        if (listener != null) {
                            listener.onGetDevice(device, distance);
                        }
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    stopScan(activity);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        activity.registerReceiver(receiver, filter);
        if (listener != null) {
            listener.onStartScan();
        }
        try {
            if (!adapter.startDiscovery()) {
                LogUtil.debug(TAG, "startDiscovery returned false");
                stopScan(activity);
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "startDiscovery", e);
            stopScan(activity);
        }
    }

    /** Ends the running scan, if any, and tells its listener that it finished. */
    @SuppressLint("MissingPermission")
    public static void stopScan(Activity activity) {
        if (receiver != null && activity != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (Exception e) {
                LogUtil.logError(TAG, "unregisterReceiver", e);
            }
        }
        receiver = null;
        if (adapter != null) {
            try {
                adapter.cancelDiscovery();
            } catch (Exception e) {
                LogUtil.logError(TAG, "cancelDiscovery", e);
            }
        }
        ScanListener listener = scanListener;
        scanListener = null;
        if (listener != null) {
            listener.onFinishScan();
        }
    }
}
