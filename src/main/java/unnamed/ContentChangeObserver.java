/*
 * On each content change, rereads the provisioned value from ProvisionState into its
 * MessengerClient owner. Once that value is nonzero, it unregisters itself so later changes are
 * ignored, and it starts the owner's service only if the network is connected at that moment.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {

    public final MessengerClient owner;

    public ContentChangeObserver(MessengerClient owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        MessengerClient.setProvisioned(owner,
                ProvisionState.getInstance(MessengerClient.getContext(owner)).getProvisioned());

        if (MessengerClient.getProvisioned(owner) != 0) {
            //注销
            MessengerClient.getContext(owner).getContentResolver().unregisterContentObserver(this);
            if (NetworkUtils.isConnected(MessengerClient.getContext(owner))) {
                owner.startService();
            }
        }
    }

}
