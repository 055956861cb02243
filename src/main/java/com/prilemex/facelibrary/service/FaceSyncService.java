/*
 * Background service that records which face data to sync. onCreate opens a FaceInfoRealm and
 * resets syncState, and onStartCommand marks the service started and reads the sync type and
 * target id from the start intent. A null intent falls back to type "0" with the "mac" value from
 * UserSession as the target.
 */
package com.prilemex.facelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.base.library.db.FaceInfoRealm;

import unnamed.DefaultSettings2;
import unnamed.UserSession;

public class FaceSyncService extends Service {
    public int syncState = 0;   //当前的同步状态

    public @Nullable String type;
    public @Nullable String targetId;
    public final static String KEY_TYPE = "type";                   //同步人脸信息的类型
    public final static String KEY_TARGET_ID = "target_id";         //type 对应的值

    /**
     * Neither this nor pendingCount is changed by the code shown here.
     */
    public int lastSyncResult = 0;

    public int pendingCount = 0;

    public FaceInfoRealm realm;
    public boolean syncing = false;
    public long syncInterval = DefaultSettings2.timeoutMillis;
    public Handler handler = new Handler();

    /**
     * Static flag that other code can read: it is set on every start command and cleared in
     * onDestroy.
     */
    public static boolean isStarted = false;


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per instance, before any onStartCommand.
        realm = new FaceInfoRealm();
        syncState = 0;
    }


    @Override
    public void onDestroy() {
        isStarted = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isStarted = true;
        // The system may pass a null intent when it restarts the service, so defaults stand in for
        // the missing extras.
        if (intent == null) {
            type = "0";
            targetId = UserSession.getString4("mac", "");
        } else {
            Bundle bundle = intent.getExtras();
            // If there are no extras, type and targetId keep their earlier values, which are null
            // on a first start.
            if (bundle != null) {
                type = bundle.getString(KEY_TYPE);
                targetId = bundle.getString(KEY_TARGET_ID);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    public void initFaceData(@Nullable Intent data) {

    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Start-only service; it does not support binding.
        return null;
    }
}
