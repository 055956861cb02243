/*
 * Runs Bluetooth discovery for nearby unbonded devices whose names serve as card ids, and looks up
 * each name with SchoolApi.getUserInfoByCard. startDiscovery uses an inline receiver and reports
 * one resolved user, or null, to a FoundCallback. startDiscoveryWithCallback installs a
 * ScanReceiver that reports each user to a ScanListener. Both paths share the static adapter,
 * receiver, discoveredNames, foundCount and matchedUsers. Names stay in discoveredNames until
 * resetCounters clears them, and matchedUsers is never cleared here. stopDiscovery and
 * stopAndNotify unregister the receiver, cancel discovery and may play an asset sound or vibrate;
 * releaseAdapter also clears the adapter and receiver fields.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.AttachHandringUserBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BluetoothScanner extends ActivityCallbacks {
    /**
     * Fetched again on each start. While a non-null adapter is still discovering, both start
     * methods return without doing anything.
     */
    public static BluetoothAdapter adapter;
    /**
     * The receiver currently registered. stopDiscovery and stopAndNotify unregister it but keep
     * the reference; releaseAdapter nulls it.
     */
    public static BroadcastReceiver receiver;
    /**
     * The single notice-sound player; the previous instance is released before a new one replaces
     * it.
     */
    public static MediaPlayer player;
    public static IntentFilter foundFilter;
    public static IntentFilter finishedFilter;
    /**
     * Device names already taken up in the current scan; startDiscovery skips repeats, and
     * ScanReceiver treats them as re-sightings.
     */
    public static List<String> discoveredNames = new ArrayList<String>();
    /**
     * Incremented when a name is queued for lookup and decremented when the lookup returns null.
     * It therefore counts pending and resolved lookups, and is compared against maxFound.
     */
    public static long foundCount = 0;
    /**
     * Filled by DeviceUserCallback and searched by ScanReceiver for re-sightings.
     */
    public static List<AttachHandringUserBean> matchedUsers = new ArrayList<AttachHandringUserBean>();
    
    /**
     * Clears the per-scan name list and counter before a new scan; matchedUsers is left as is.
     */
    public static void resetCounters() {
        setFoundCount(0);
        getDiscoveredNames().clear();
    }

    /**
     * maxFound <= 0 means no limit. maxDistance is compared against LogVolumeUtils.toGain of the
     * RSSI using a strict less-than.
     */
    public static void startDiscovery(final Activity solver, String idCard, long maxFound, final double maxDistance, final FoundCallback callback) {
        if (adapter != null && adapter.isDiscovering()) {
            LogUtil.debug("kim", "mBluetoothAdapter.isDiscovering");
            return;
        }

        adapter = BluetoothAdapter.getDefaultAdapter();

        // With no Bluetooth adapter on the device, the callback gets null at once and nothing is
        // registered.
        if (adapter == null) {
            if (callback != null) {
                callback.onDeviceResolved(null);
            }
            return;
        }

        if (!adapter.isEnabled()) {
            // enable() returns before the radio is on, so startDiscovery below can fail; that
            // failure is handled after the receivers are registered.
            adapter.enable();
        }

        // One-element arrays let the receiver and the lookup callback share mutable state. pending
        // counts lookups in flight, and finished marks the end of discovery; together they decide
        // when the null "nothing found" result is sent.
        final int[] pending = {0};
        final boolean[] finished = {false};
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Short.MIN_VALUE is the fallback when the broadcast carries no RSSI extra.
                    short distance = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -32768);

                    LogUtil.debug("kim","get bluetooth device " + device.getName() + " distance = " + LogVolumeUtils.toGain(distance));
                    if ((device.getBondState() != BluetoothDevice.BOND_BONDED) && !TextUtils.isEmpty(device.getName())
                            && (!getDiscoveredNames().contains(device.getName())) && LogVolumeUtils.toGain(distance) < maxDistance) {
                        // Equivalent to maxFound <= 0 or foundCount < maxFound. For example, with
                        // maxFound 3 and foundCount 3, the device is skipped.
                        if (!(maxFound > 0) || !(getFoundCount() >= maxFound)) {

                            getDiscoveredNames().add(device.getName());
                            setFoundCount(getFoundCount() + 1);
                            pending[0]++;
                            SchoolApi.getUserInfoByCard(solver,false,UserSession.getInstance().getToken(),device.getName(), new SchoolApi.CardUserInfoCallback() {
                                @Override
                                public void onCardUserInfo(UserInfoBean info) {
                                    // A null reply undoes the count. If discovery has already
                                    // finished and this was the last lookup in flight, it sends
                                    // the final null result.
                                    pending[0]--;
                                    if (info == null) {
                                        setFoundCount(getFoundCount() - 1);
                                        if (finished[0] && pending[0] == 0 && callback != null) {
                                            callback.onDeviceResolved(null);
                                        }
                                        return;
                                    }

                                    if (callback != null) {
                                        callback.onDeviceResolved(info);
                                        // alert=true also plays the notice sound after the first
                                        // resolved user stops the scan.
                                        stopDiscovery(solver, true);
                                    }
                                }
                            });
                        }
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    finished[0] = true;
                    // While lookups are still pending, the null result is left to the last null
                    // reply.
                    if (callback != null && pending[0] == 0) {
                        callback.onDeviceResolved(null);
                    }
                    stopDiscovery(solver, false);
                }
            }
        };
        // Both actions go to the same receiver through two separate registrations.
        foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        solver.registerReceiver(receiver, foundFilter);
        finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        solver.registerReceiver(receiver, finishedFilter);

        // If discovery cannot start, the callback gets null and the receiver is unregistered
        // without sound.
        if (!adapter.startDiscovery()) {
            if (callback != null) {
                callback.onDeviceResolved(null);
            }
            stopDiscovery(solver, false);
            return;
        }

        LogUtil.debug("kim", "mBluetoothAdapter.startDiscovery");
    }

    public interface FoundCallback {
        void onDeviceResolved(UserInfoBean info);
    }

    /**
     * soundMode is handed to stopAndNotify: 1 plays the sound, 2 vibrates, 3 does both, and any
     * other value does neither.
     */
    public static void startDiscoveryWithCallback(final Activity solver, long maxFound, final double maxDistance, final int soundMode, final ScanListener listener) {
        if (adapter != null && adapter.isDiscovering()) {
            LogUtil.debug("kim", "mBluetoothAdapter.isDiscovering");
            return;
        }

        adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }

        // The receiver carries the scan parameters; each lookup reply is handled by a
        // DeviceUserCallback built from it.
        receiver = new ScanReceiver(maxDistance, listener, maxFound, solver, soundMode); 
        
        foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        solver.registerReceiver(receiver, foundFilter);
        finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        solver.registerReceiver(receiver, finishedFilter);

        boolean started = false;
        // With no adapter, the call throws inside this try. started stays false, and the scan ends
        // at once through stopAndNotify.
        try {
            started = adapter.startDiscovery();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!started) {
            // Mode 0 stops without sound or vibration and still calls onScanFinished.
            stopAndNotify(solver, 0, listener);
            return;
        }
        
        // onScanStart fires only after discovery has actually started.
        if (listener != null) {
            listener.onScanStart();
        }
    }

    public static void stopDiscovery(Activity solver, boolean alert) {
        if (receiver != null) {
            try {
                // Unregistering a receiver that is no longer registered throws; the exception is
                // caught and printed.
                solver.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adapter != null) {
            try {
                adapter.cancelDiscovery();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debug("kim", "mBluetoothAdapter.cancelDiscovery");
        }

        // Plays handring_notice.mp3 from the app assets.
        if (alert) {

        	if (player != null) {
        	    player.release();
        	}
        	player = new MediaPlayer();
            AssetFileDescriptor afd = null;
            // If opening the asset fails, afd stays null; the failure that follows in the next
            // block is caught there too, and no sound plays.
            try {
                afd = solver.getAssets().openFd("handring_notice.mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                player.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepareAsync avoids blocking the caller. Playback starts in onPrepared through
                // getPlayer, which returns whichever player is current.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        getPlayer().start();
                    }
                });
                player.prepareAsync();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * The adapter and receiver fields are nulled only when the call before each one succeeds, so
     * the next start fetches a fresh adapter.
     */
    public static void releaseAdapter(Activity solver) {
        if (adapter != null) {
            try {
                adapter.cancelDiscovery();
                adapter = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (receiver != null) {
            try {
                solver.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Unregisters the receiver and cancels discovery the same way stopDiscovery does. It then
     * applies soundMode and tells the listener the scan finished.
     */
    public static void stopAndNotify(Activity solver, int soundMode, ScanListener listener) {
        if (receiver != null) {
            try {
                solver.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (adapter != null) {
            try {
                adapter.cancelDiscovery();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // For example, soundMode 3 passes both this check and the vibration check below.
        if (soundMode == 1 || soundMode == 3) {

            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();

            AssetFileDescriptor afd = null;
            try {
                afd = solver.getAssets().openFd("handring_notice.mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                player.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        getPlayer().start();
                    }
                });
                player.prepareAsync();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        
        if (soundMode == 2 || soundMode == 3) {
            Vibrator vibrator = (Vibrator) solver.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates once for 1000 ms.
            vibrator.vibrate(1000);
        }
        
        if (listener != null) {
            listener.onScanFinished();
        }
    }

    /**
     * Returns a raw List, so callers cast it to List<AttachHandringUserBean>.
     */
    public static List getMatchedUsers() {
        return matchedUsers;
    }

    public static long getFoundCount() {
        return foundCount;
    }

    public static List getDiscoveredNames() {
        return discoveredNames;
    }

    /**
     * onUserFound fires when a card first resolves to a user. onUserMatched fires when an already
     * resolved card is seen again in the same scan.
     */
    public interface ScanListener {
        void onScanStart();
        void onUserFound(UserInfoBean user, double distance);
        void onUserMatched(UserInfoBean user, double distance);
        void onScanFinished();
    }

    public static MediaPlayer getPlayer() {
        return player;
    }

    public static void setFoundCount(long foundCount) {
        BluetoothScanner.foundCount = foundCount;
    }

}
