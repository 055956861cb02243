/*
 * A service that uploads the NetErrorInfo records stored by ResponseObserver2.saveData one at a
 * time and stops itself after the last one. onStartCommand opens a NetErrorInfoRealm, loads every
 * record, and calls uploadFrom at the shared index. Each upload callback increments index and
 * calls uploadFrom again, so the list is walked by a chain of network callbacks rather than a
 * loop. The uploading flag makes later start commands return without starting a second chain. On
 * API 26 and above, onCreate creates a low-importance channel and calls startForeground.
 */
package com.base.library.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.base.library.db.NetErrorInfoRealm;
import com.base.library.db.domain.NetErrorInfo;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.observer.NetErrorLogObserver;

import java.util.List;
import java.util.Map;

import unnamed.UserSession;

public class ErrorLogService extends Service {
    /**
     * The position of the record being uploaded; it is shared by onStartCommand and the upload
     * callbacks.
     */
    public int index = 0;
    public NetErrorInfoRealm realm;
    private boolean uploading;

    /**
     * Sends only the record's cost, url and params, folded into the ext text, plus the current
     * session token over the base params. The other log fields are sent empty.
     */
    public final Map<String, String> buildParams(NetErrorInfo errorInfo) {
        String text = "Test: " + errorInfo.getCost() + "ms, url = " + errorInfo.getUrl() + ", params = " + errorInfo.getParams();
        Map<String, String> params = BaseParams.getBaseParams();
        String token = UserSession.getInstance().getToken();
        params.put("token", token);
        params.put("from_name", "android");
        params.put("level", "ERR");
        params.put("ext", text);
        params.put("net_byte", "");
        params.put("first", "");
        params.put("second", "");
        params.put("third", "");
        params.put("logs", "");
        return params;
    }

    public final void uploadFrom(int position, List<NetErrorInfo> infoList) {
        // A position at or past the end of the list sends nothing.
        if (position < infoList.size()) {
            NetErrorInfo info = infoList.get(position);
            RetrofitClient.newInstance(this).post(buildParams(info), new NetErrorLogObserver() {

                @Override
                public void onSuccess(BaseResult2 pojo) {
                    // A record is removed, keyed by its time, only when the server answers "0";
                    // otherwise it stays for a later run.
                    if ("0".equals(pojo.getError_code())) {
                        try {
                            realm.deleteErrorInfo(info.getTime());
                        } catch (Exception ec) {
                        }

                    }
                    // With 3 records the positions are 0, 1 and 2. At position 2, 2 >= 2 holds, so
                    // the realm is closed and the service stops; earlier positions move on to the
                    // next record.
                    if (position >= infoList.size() - 1) {
                        realm.close();
                        stopSelf();
                    } else {
                        ErrorLogService.this.index += 1;
                        uploadFrom(index, infoList);
                    }
                }

                @Override
                public void onFailed() {
                    try {
                        // On onFailed the record is deleted whether or not the server got it, and
                        // the chain moves on.
                        realm.deleteErrorInfo(info.getTime());
                        ErrorLogService.this.index += 1;
                        uploadFrom(index, infoList);
                    } catch (Exception ec) {
                    }
                    if (position >= infoList.size() - 1) {
                        realm.close();
                        stopSelf();
                    }
                }
            });
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        realm = new NetErrorInfoRealm();
        NotificationManager nm = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("logService", "logName", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "logService").build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a chain is running, a repeated start does nothing, so records are not uploaded
        // twice in parallel.
        if (uploading) {
            return super.onStartCommand(intent, flags, startId);
        }
        realm = new NetErrorInfoRealm();
        realm.open();
        realm.selectAllData();
        List<NetErrorInfo> infoList = realm.selectAllData();
        // With no stored records the service stops at once.
        if (infoList.size() <= 0) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        uploading = true;
        uploadFrom(index, infoList);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
