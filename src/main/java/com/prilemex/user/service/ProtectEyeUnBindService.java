/*
 * Shows a full-screen tint overlay whose color and alpha come from stored preferences. It is
 * driven by start commands rather than by binding. Each onStartCommand calls applyOverlay, and the
 * static isStarted flag limits this to one overlay until onDestroy clears the flag and dismisses
 * the dialog.
 */
package com.prilemex.user.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prilemex.user.R;

import unnamed.PreferenceStore;

public class ProtectEyeUnBindService extends Service {

    public Dialog dialog = null;
    public LinearLayout layout;
    public static boolean isStarted = false;

    /**
     * Reads "protectEyeColor" (default "#ffffff") and "protectEyeColorAlpha" (default 100). The
     * alpha is applied to the background drawable on a 0–255 scale, so 100 is partly transparent.
     */
    public final void applyOverlay(){
        // 防止启动多个服务
        if(isStarted) {
            return;
        }
        // The flag is set before the color check, so a white setting also counts as started until
        // onDestroy.
        isStarted = true;

        dialog = new Dialog(this,R.style.dialog_protect_eye);
        dialog.setContentView(R.layout.activity_protect_eye);
        layout = dialog.findViewById(R.id.ll_parent_service);

        SharedPreferences SP = PreferenceStore.getPreferences(getApplicationContext());
        String color = SP.getString("protectEyeColor","#ffffff");
        int colorAlpha = SP.getInt("protectEyeColorAlpha",100);
        // White means no tint. The method returns before the window is configured or the dialog is
        // shown.
        if(color.equals("#ffffff")){
            return;
        }
        layout.setBackgroundColor(Color.parseColor(color));
        layout.getBackground().setAlpha(colorAlpha);

        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The layout-in-screen and fullscreen flags size the window against the whole screen
        // rather than the area inside the system bars.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // 遮罩层不能触屏
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 遮罩层不能获取焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        dialog.getWindow().setAttributes(mLayoutParams);
        dialog.show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        // dialog stays null if no start command ever reached applyOverlay.
        if(dialog != null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        applyOverlay();
        // The start mode is left at Service's default.
        return super.onStartCommand(intent, flags, startId);
    }
}
