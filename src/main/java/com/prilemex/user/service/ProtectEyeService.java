/*
 * Covers the whole screen with a tinted dialog for as long as the service is alive. onCreate
 * builds and shows the dialog with full-screen overlay window parameters, and onDestroy dismisses
 * it. Binding clients receive a ProtectEyeBinder that declares no methods, so binding only keeps
 * the service alive.
 */
package com.prilemex.user.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prilemex.user.R;

public class ProtectEyeService extends Service {

    public Dialog dialog = null;
    public LinearLayout layout;
    public ProtectEyeBinder binder = new ProtectEyeBinder();

    @Override
    public void onCreate() {
        super.onCreate();

        dialog = new Dialog(this,R.style.dialog_protect_eye);
        dialog.setContentView(R.layout.activity_protect_eye);
        layout = dialog.findViewById(R.id.ll_parent);
        layout.setBackgroundColor(Color.parseColor("#b6e7c194"));
        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // These flags let touches and key focus pass through to the windows beneath, so the tint
        // never blocks input.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // The overlay window type lets the window draw above other apps from a service.
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        dialog.getWindow().setAttributes(mLayoutParams);
        // The dialog is shown in onCreate, so the overlay appears as soon as the service is
        // created, whether that comes from a start or a bind.
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // The isShowing check limits dismiss to a dialog that is still on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ProtectEyeBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again later.
        return false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // restore the overlay.
        return Service.START_NOT_STICKY;
    }

    /**
     * Returns the dialog created in onCreate, or null before onCreate has run.
     */
    public Dialog getDialog(){
        return dialog;
    }

    public class ProtectEyeBinder extends Binder {

    }
}
