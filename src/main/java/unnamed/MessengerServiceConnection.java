/*
 * Binds a MessengerClient to a service connection. On connect, the client gets a Messenger built
 * over the binder, its connecting flag is cleared and the messages queued earlier are sent in
 * order. On disconnect, the Messenger is dropped and the flag is cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Iterator;

public class MessengerServiceConnection implements ServiceConnection {
    public MessengerServiceConnection(MessengerClient messengerClient) {
        client = messengerClient;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.client) {
            this.client.setMessenger(new Messenger(iBinder));
            this.client.setConnecting(false);
            // Send the messages queued while the service was not bound yet
            Iterator it = this.client.getPendingMessages().iterator();
            while (it.hasNext()) {
                try {
                    this.client.getMessenger().send((Message)it.next());
                } catch (RemoteException e) {
                    LogUtil2.logError(e);
                }
            }
            // The queue is emptied even when a send threw, so a message that failed is dropped,
            // not retried.
            this.client.getPendingMessages().clear();

        }
        return;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.client.setMessenger(null);
        this.client.setConnecting(false);
    }
    public final MessengerClient client;
}
