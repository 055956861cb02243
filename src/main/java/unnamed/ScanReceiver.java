/*
 * A discovery receiver used by BluetoothScanner.startDiscoveryWithCallback. Each device that is
 * unbonded, named and within maxDistance (toGain <= maxDistance) is handled in one of two ways. A
 * name already seen is looked up in matchedUsers and reported again through onUserMatched. A new
 * name is recorded, counted and looked up with a DeviceUserCallback while foundCount is under
 * maxFound. When discovery finishes, the receiver calls onScanFinished and then stopAndNotify with
 * mode 0, which unregisters the receiver and invokes onScanFinished on the listener again.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.AttachHandringUserBean;

import java.util.List;

public class ScanReceiver extends BroadcastReceiver {
    public final double maxDistance;
    public final BluetoothScanner.ScanListener listener;
    public final long maxFound;
    public final Activity activity;
    public final int mode;

    public ScanReceiver(double maxDistance, BluetoothScanner.ScanListener listener, long maxFound, Activity activity, int mode) {
        this.maxDistance = maxDistance;
        this.listener = listener;
        this.maxFound = maxFound;
        this.activity = activity;
        this.mode = mode;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Short.MIN_VALUE is the fallback when the RSSI extra is missing.
            short distance = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -32768);

            LogUtil.debug("kim",
                    "get bluetooth device " + device.getName() + " distance = " + LogVolumeUtils.toGain(distance));
            if ((device.getBondState() != BluetoothDevice.BOND_BONDED) && !TextUtils.isEmpty(device.getName()) && LogVolumeUtils.toGain(distance) <= maxDistance) {

                // A name seen before whose lookup is still pending or came back null produces no
                // event.
                if (BluetoothScanner.getDiscoveredNames().contains(device.getName())) {
                    UserInfoBean userInfo = null;
                    boolean hasMatched = false;
                    // The whole list is scanned, so if a card appears more than once, the last
                    // entry's user is the one reported.
                    for (AttachHandringUserBean mMatchedUser : (List<AttachHandringUserBean>) BluetoothScanner.getMatchedUsers()) {
                        if (mMatchedUser.getCard().equals(device.getName())) {
                            userInfo = mMatchedUser.getUser();
                            hasMatched = true;
                        }
                    }
                    if (hasMatched) {
                        if (listener != null) {
                            listener.onUserMatched(userInfo, LogVolumeUtils.toGain(distance));
                        }
                    }
                    return;
                }

                // maxFound <= 0 means no limit. Otherwise, a name is taken up only while
                // foundCount is below maxFound.
                if (!(maxFound > 0) || (BluetoothScanner.getFoundCount() < maxFound)) {

                    BluetoothScanner.getDiscoveredNames().add(device.getName());
                    BluetoothScanner.setFoundCount(BluetoothScanner.getFoundCount() + 1);
                    SchoolApi.getUserInfoByCard(activity, false, UserSession.getInstance().getToken(),
                            device.getName(), new DeviceUserCallback(ScanReceiver.this, device, distance));
                }
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            if (listener != null) {
                listener.onScanFinished();
            }
            BluetoothScanner.stopAndNotify(activity, 0, listener);
        }
    }
}
