package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Told how a bluetooth scan goes: started, a device found or seen again (with its signal strength), finished.
 */
public interface ScanListener {

    void onStartScan();

    void onGetDevice(BluetoothDevice device, double rssi);

    /** A device found before in this scan was seen again, with its new signal strength. */
    void onUpdateDevice(BluetoothDevice device, double rssi);

    void onFinishScan();
}
