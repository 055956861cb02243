/*
 * Handles the reply to one card lookup started by ScanReceiver. A null reply undoes the foundCount
 * increment. A user is stored in matchedUsers with its card name and distance, then reported
 * through onUserFound. When maxFound is positive and foundCount has reached it, the scan stops
 * through stopAndNotify with the receiver's mode. For example, with maxFound 2, the second counted
 * device triggers the stop. Because foundCount also includes pending lookups, the count can reach
 * the limit before every lookup has replied.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.AttachHandringUserBean;

import java.util.List;

public class DeviceUserCallback implements SchoolApi.CardUserInfoCallback {
    public final ScanReceiver scanReceiver;
    public final BluetoothDevice device;
    /**
     * Holds the broadcast's RSSI, which was widened from short; it is converted with
     * LogVolumeUtils.toGain for both storage and reporting.
     */
    public final int rssi;

    public DeviceUserCallback(ScanReceiver scanReceiver, BluetoothDevice device, int rssi) {
        this.scanReceiver = scanReceiver;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void onCardUserInfo(UserInfoBean info) {
        if (info == null) {
            BluetoothScanner.setFoundCount(BluetoothScanner.getFoundCount() - 1);
            return;
        }

        AttachHandringUserBean mMatchedUser = new AttachHandringUserBean();
        mMatchedUser.setCard(device.getName());
        mMatchedUser.setUser(info);
        mMatchedUser.setDistance(LogVolumeUtils.toGain(rssi));
        ((List<AttachHandringUserBean>) BluetoothScanner.getMatchedUsers()).add(mMatchedUser);

        if (scanReceiver.listener != null) {
            scanReceiver.listener.onUserFound(info, LogVolumeUtils.toGain(rssi));
        }
        if (scanReceiver.maxFound > 0) {
            long foundCount = BluetoothScanner.getFoundCount();
            if (foundCount >= scanReceiver.maxFound) {
                BluetoothScanner.stopAndNotify(scanReceiver.activity, scanReceiver.mode, scanReceiver.listener);
            }
        }
    }
}
