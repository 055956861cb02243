package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * PushManager's connection to the push service: once bound, the queued messages go out through the
 * service's Messenger.
 */
public class PushServiceConnection implements ServiceConnection {

    public final PushManager manager;

    public PushServiceConnection(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (manager) {
            manager.messenger = new Messenger(service);
            manager.bound = false;
            for (Message message : manager.pendingMessages) {
                try {
                    manager.messenger.send(message);
                } catch (RemoteException e) {
                    LogUtil2.error(e);
                }
            }
            manager.pendingMessages.clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager) {
            manager.messenger = null;
            manager.bound = false;
        }
    }
}
