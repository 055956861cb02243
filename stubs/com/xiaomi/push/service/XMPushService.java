/*
 * Stand-in for the Xiaomi push SDK's push service (com.xiaomi.push.service.XMPushService), which is not
 * served and needs the vendor's push servers. Only the members the app's copies of push internals
 * call: it runs their jobs in order on one thread; there is no push channel on this machine, so
 * packets given to it are dropped (and logged).
 */
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XMPushService extends Service {

    private static final String TAG = "XMPushService";

    /** A job of the push service: a() describes it, b() does it. */
    public static abstract class j {

        public final int type;

        public j(int type) {
            this.type = type;
        }

        public abstract String a();

        public abstract void b();
    }

    private final ExecutorService jobs = Executors.newSingleThreadExecutor();
    private boolean wifiDigestRequested;
    private int lastDisconnectReason;
    private unnamed.PushConnection connection;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Queues a job; jobs run one after another. */
    public void a(final j job) {
        jobs.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "job " + job.type + ": " + job.a());
                job.b();
            }
        });
    }

    /** Closes the connection for the given reason. */
    public void a(int reason, Exception e) {
        lastDisconnectReason = reason;
        Log.d(TAG, "disconnect " + reason + ", " + e);
    }

    /** Sends a packet to the target app; without a push channel it is dropped. */
    public void s(String target, byte[] packet, boolean ack) {
        Log.d(TAG, "no push channel: dropped " + (packet == null ? 0 : packet.length) + " bytes for " + target);
    }

    /** Records whether a wifi digest was asked for. */
    public static void w(XMPushService service, boolean requested) {
        service.wifiDigestRequested = requested;
    }

    /** The region the service works in: the device's country. */
    public static String i(XMPushService service) {
        return Locale.getDefault().getCountry();
    }

    /** The push server connection, made for the default host on first use. */
    public synchronized unnamed.PushConnection a_5() {
        if (connection == null) {
            connection = new unnamed.PushConnection(unnamed.PushConfig.getDefaultHost());
        }
        return connection;
    }

    @Override
    public void onDestroy() {
        jobs.shutdownNow();
        super.onDestroy();
    }
}
