package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's side of the push service: packets go to the service as intents, through its Messenger
 * once it is bound, and wait in a queue until then. Packets that come in are handed to their target
 * package as a broadcast.
 */
public class MessengerClient {

    public static final String ACTION_SEND = "com.xiaomi.mipush.SEND_MESSAGE";
    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    private static MessengerClient instance;

    private final Context context;
    private final List<Message> pendingMessages = new ArrayList<>();
    private Messenger messenger;
    private boolean connecting;
    private int provisioned;

    private MessengerClient(Context context) {
        this.context = context;
    }

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient(context.getApplicationContext());
        }
        return instance;
    }

    public static MessengerClient from(Context context) {
        return getInstance(context);
    }

    public static Context getContext(MessengerClient client) {
        return client.context;
    }

    public static int getProvisioned(MessengerClient client) {
        return client.provisioned;
    }

    public static void setProvisioned(MessengerClient client, int provisioned) {
        client.provisioned = provisioned;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public List<Message> getPendingMessages() {
        return pendingMessages;
    }

    /** Starts the push service; false when the system refuses. */
    public boolean startService() {
        try {
            context.startService(new Intent(context, XMPushService.class));
            return true;
        } catch (RuntimeException e) {
            LogUtil2.error(e);
            return false;
        }
    }

    /** Sends a packet of the given action to the push service. */
    public synchronized void sendMessage(com.xiaomi.push.ip packet, com.xiaomi.push.hq action, boolean encrypt,
                                         com.xiaomi.push.id meta, boolean requireAck) {
        Intent intent = toIntent(ACTION_SEND, packet, action, meta);
        intent.setClass(context, XMPushService.class);
        intent.putExtra("encrypt", encrypt);
        intent.putExtra("require_ack", requireAck);
        Message message = Message.obtain();
        message.obj = intent;
        if (messenger == null) {
            pendingMessages.add(message);
            if (!connecting) {
                startService();
            }
            return;
        }
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            LogUtil2.logError(e);
            messenger = null;
            pendingMessages.add(message);
        }
    }

    /** Hands a packet that came in to its target package. */
    public void handle(com.xiaomi.push.ip packet, com.xiaomi.push.hq action, com.xiaomi.push.id meta) {
        Intent intent = toIntent(ACTION_RECEIVE, packet, action, meta);
        String target = packet.c() != null ? packet.c() : context.getPackageName();
        intent.setPackage(target);
        context.sendBroadcast(intent);
    }

    private static Intent toIntent(String intentAction, com.xiaomi.push.ip packet, com.xiaomi.push.hq action,
                                   com.xiaomi.push.id meta) {
        Intent intent = new Intent(intentAction);
        intent.putExtra("action", action.name());
        intent.putExtra("id", packet.a_5());
        intent.putExtra("app_id", packet.b());
        intent.putExtra("package", packet.c());
        if (meta != null && meta.b_6 != null) {
            intent.putExtra("extras", new HashMap<>(meta.b_6));
        }
        return intent;
    }
}
