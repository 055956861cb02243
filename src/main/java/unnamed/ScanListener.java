package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Told how a bluetooth scan goes: started, a device found (with its signal strength), finished.
 */
public interface ScanListener {

    void onStartScan();

    void onGetDevice(BluetoothDevice device, double rssi);

    void onFinishScan();
}
