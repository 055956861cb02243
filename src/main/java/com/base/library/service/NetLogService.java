/*
 * A foreground service that uploads stored NetLogInfo records one at a time and stops itself after
 * the last one. onStartCommand loads every record into logs and calls uploadAt at index 0.
 * uploadAt copies a record out of the realm, deletes the stored one, and posts its fields. The
 * observer's onSuccess or onError then increments the shared index and calls uploadAt again, so
 * the list is walked by a chain of callbacks. logs, index, uploading and realm are shared by
 * onStartCommand, uploadAt and those callbacks. On error, a record less than a day old is written
 * back by its time and an older one is deleted.
 */
package com.base.library.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.base.library.db.NetLogInfoRealm;
import com.base.library.db.domain.NetLogInfo;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.entity.LogInfoEntity;
import com.base.library.retrofit.observer.NetErrorLogObserver;

import java.util.List;
import java.util.Map;

import unnamed.JsonParser;

public class NetLogService extends Service {

    public List<NetLogInfo> logs;
    public int index = 0;
    public boolean uploading = false;
    public boolean started = false;
    public NetLogInfoRealm realm;
    /**
     * Parses each record's stored JSON into a LogInfoEntity inside buildParams.
     */
    public JsonParser gson;
    public NotificationManager notificationManager;

    /**
     * Sends the url with any query removed, so a/b?x=1 becomes a/b. It also sends the four timings
     * from the stored JSON, plus state, status_code, error_code and error_detail only when they
     * are non-empty. If anything throws, such as a null url or JSON that will not parse, the map
     * is returned with whatever was added before the failure.
     */
    public final Map<String, String> buildParams(NetLogInfo info) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("from_name", "android");

        try {
            String url = info.getUrl();
            // This local index shadows the field and only locates the "?".
            int index = url.indexOf("?");
            String host;
            if (index != -1) {
                host = url.substring(0, index);
                params.put("net_url", host);
            } else {
                params.put("net_url", info.getUrl());
            }
            String json = info.getJson();
            LogInfoEntity entity = gson.fromJson(json, LogInfoEntity.class);
            params.put("total_time", entity.getTotal_time());
            params.put("dns_time", entity.getDns_time());
            params.put("send_time", entity.getSend_time());
            params.put("receive_time", entity.getReceive_time());
            if (!TextUtils.isEmpty(info.getState())) {
                params.put("state", info.getState());
            }
            if (!TextUtils.isEmpty(info.getStatus_code())) {
                params.put("status_code", info.getStatus_code());
            }
            if (!TextUtils.isEmpty(info.getError_code())) {
                params.put("error_code", info.getError_code());
            }
            if (!TextUtils.isEmpty(info.getError_detail())) {
                params.put("error_detail", info.getError_detail());
            }
        } catch (Exception e) {
        }
        return params;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realm = new NetLogInfoRealm();
        gson = new JsonParser();
        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = null;
            channel = new NotificationChannel("LogService", "LogService", NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(channel);
        }
        // Called on every API level; the channel id is set only on 26 and above.
        startForeground(1, buildNotification());
    }

    public final Notification buildNotification() {
        Notification.Builder noti = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= 26) {
            noti.setChannelId("LogService");
        }
        Notification notification = noti.build();
        return notification;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        started = true;
        // A start that arrives while the chain is still uploading leaves that chain running.
        if (uploading && logs != null && index < logs.size()) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Otherwise each start begins again at the first record of a fresh selectAll.
        index = 0;
        if (realm == null) {
            realm = new NetLogInfoRealm();
            gson = new JsonParser();
        }
        realm.open();
        // Replaces the list from the previous run, and index has just been reset to 0 to walk it
        // from the start.
        logs = realm.selectAll();

        try {
            // An exception from the first upload is printed, and the service keeps running.
            uploadAt(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void uploadAt(int position) throws Exception {

        // Set even when the list is empty. The next start still gets through, because with index 0
        // and an empty list index < logs.size() fails.
        uploading = true;
        if (position < logs.size()) {

            realm.open();
            NetLogInfo tempInfo = logs.get(position);
            // 先拷贝出一份非托管对象，再从库中删除原记录
            NetLogInfo realInfo = realm.getRealm().copyFromRealm(tempInfo);
            realm.deleteLogInfo(tempInfo.getTime());

            NetLogInfo info = realInfo;
            NetErrorLogObserver observer = new NetErrorLogObserver() {
                @Override
                public void onSuccess(BaseResult2 pojo) throws Exception {
                    // The record was already deleted before posting, so success only moves on. The
                    // last position closes the realm and stops the service.
                    uploading = false;
                    if (position >= logs.size() - 1) {
                        realm.close();
                        stopSelf();
                    } else {
                        index += 1;
                        uploadAt(index);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    buildParams(info);
                    uploading = false;
                    // For example, a record stored 25 hours ago is dropped, while one stored 2
                    // hours ago is written back under its time.
                    if (isExpired(info.getTime())) {
                        realm.deleteLogInfo(info.getTime());
                    } else {
                        realm.updateByTime(info.getTime(), info);
                    }

                    if (position >= logs.size() - 1) {
                        realm.close();
                        stopSelf();
                    } else {
                        index += 1;
                        try {
                            uploadAt(index);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // Only clears uploading without moving on, so the chain ends here. The next
                    // start command reloads the list and begins at index 0.
                    uploading = false;
                }
            };
            RetrofitClient.newInstance(this).post(buildParams(info), observer);
        }
    }

    /**
     * The timestamp is epoch milliseconds as a decimal string. An age of 90,000,000 ms is over the
     * 86,400,000 ms day, so it returns true.
     */
    public final boolean isExpired(String timestamp) {
        long time = System.currentTimeMillis() - Long.valueOf(timestamp);
        return time > (24 * 60 * 60 * 1000);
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
