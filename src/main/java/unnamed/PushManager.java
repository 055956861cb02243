/*
 * Starts a push service, directly when the platform allows it and otherwise by sending the intent
 * inside a Message over a bound service connection. getInstance creates one shared instance
 * lazily, and that instance keeps the application context. sendIntent is synchronized and picks
 * one of three paths from bound, messenger and pendingMessages: it queues while bound, binds when
 * no messenger is set, and otherwise sends straight through the messenger. The connection object
 * created at binding is handed this manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/** 
* 消息推送 
* Android8.0及以上通过绑定服务并用Messenger发送意图，否则直接启动服务
*/
public class PushManager {

    /**
     * Five random characters and a dash, fixed once when the class loads.
     */
    public static String idPrefix = RandomStrings.generate(5) + '-';
    public static long messageIdCounter = 0;

    public Messenger messenger;/**消息*/
    public Context context;
    public Messenger replyMessenger = null;/**应答消息*/
    public boolean miuiPushAvailable = false;

    public List<Message> pendingMessages = new ArrayList<Message>();/**消息列表*/
    public boolean bound = false;/**是否已经初始化服务*/
    public static PushManager instance;/**服务管理器*/

    public PushManager(Context context) {
        // Assigned before the check below, which reads the package manager from it; holding the
        // application context keeps the static instance from holding an activity.
        this.context = context.getApplicationContext();
        if (isMiuiPushAvailable()) {
            LogUtil2.info("use miui push service");
            miuiPushAvailable = true;
        }
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    /**
     * 启动推送服务
     */
    public boolean startPushService(Intent intent) {
        try {
            // Starts the service directly when the check allows it or below Android 8.0; returns
            // false only if the chosen path throws.
            if (SystemUtils.isServiceStartAllowed() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                sendIntent(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtil2.error(e);
            return false;
        }
    }

    /**
     * 创建一个消息
     */
    public final Message createMessage(Intent intent) {
        Message message = Message.obtain();
        message.what = 17;
        message.obj = intent;
        return message;
    }
    /**
     * 使用Messenger处理说是需要访问服务
     */
    public final synchronized void sendIntent(Intent intent) {
        if (bound) {//已经初始化
            Message message = createMessage(intent);
            // Caps the queue at 50 by dropping the oldest message first.
            if (pendingMessages.size() >= 50) {
                pendingMessages.remove(0);
            }
            pendingMessages.add(message);
        } else if (messenger == null) {//messenger为空
            //启动服务
            context.bindService(intent, new PushServiceConnection(this), Context.BIND_AUTO_CREATE);
            bound = true;
            pendingMessages.clear();
            Message message = createMessage(intent);
            pendingMessages.add(message);
        } else {//messenger不为空
            Message message = createMessage(intent);
            try {
                messenger.send(message);
            } catch (RemoteException e) {//发送消息异常置空
                messenger = null;
                bound = false;
            }
        }
    }

    /**
     * MIUI 提供的推送服务是否可用
     */
    public final boolean isMiuiPushAvailable() {
        if (BuildConfigFlags.skipMiuiPush) {
            return false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                // A missing package throws and is caught, giving false; an older version code also
                // gives false.
                PackageInfo info = packageManager.getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES);
                if (info != null) {
                    if (info.versionCode >= 104) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

}
