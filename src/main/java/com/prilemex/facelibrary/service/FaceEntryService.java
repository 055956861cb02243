/*
 * Shows a draggable floating view over other apps while the service runs. onCreate builds the
 * overlay window parameters and picks the start position, and onStartCommand calls showView to add
 * the view once. DragTouchListener moves the window by each finger delta and stores the position
 * in static fields, so a later service instance reopens it in the same place. A short tap sets
 * DefaultSettings2.retryCount to 1 and stops the service, and onDestroy then removes the view.
 */
package com.prilemex.facelibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.prilemex.facelibrary.R;

import unnamed.DefaultSettings2;
import unnamed.DensityUtil;
import unnamed.LogUtil;

public class FaceEntryService extends Service {
    public View overlayView;   //悬浮球 所在布局view
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    /**
     * Static guard shared by every instance: showView checks it so repeated start commands add the
     * view only once, and onDestroy clears it.
     */
    public static boolean isStarted = false;

    /**
     * Static so the position outlives a single service instance; -1 for both coordinates means no
     * position yet, and onCreate then computes a default.
     */
    public static int savedX = -1;
    public static int savedY = -1;

    public class DragTouchListener implements View.OnTouchListener {
        public int downRawX = 0;
        public int downRawY = 0;
        public long downTime = 0;
        public int lastRawX, lastRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The last position is updated on every move to give per-event deltas, while
                    // the down position and time stay fixed so the tap test on release can use
                    // them.
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downRawX = lastRawX;
                    downRawY = lastRawY;
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    // Deltas are taken from the previous event, not from the down point; a move
                    // from rawX 500 to 520 adds 20 to layoutParams.x.
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    layoutParams.x = layoutParams.x + dx;
                    layoutParams.y = layoutParams.y + dy;

                    // Saved on each move so that a new instance created after stopSelf starts at
                    // the last dragged spot.
                    savedX = layoutParams.x;
                    savedY = layoutParams.y;

                    LogUtil.printf("FaceEntryService", "ACTION_MOVE layoutParams x = " + layoutParams.x + ", y = " + layoutParams.y);

                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // 短按视为点击
                    if (Math.abs(event.getRawX() - downRawX) < 10 && Math.abs(event.getRawY() - downRawY) < 10
                            && System.currentTimeMillis() - downTime < 300) {
                        // A tap must move less than 10 px on both axes and last under 300 ms; a
                        // down at (100,100) with an up at (105,98) after 200 ms qualifies.
                        // stopSelf then leads to onDestroy, which removes the overlay.
                        DefaultSettings2.retryCount = 1;
                        stopSelf();
                    }
                    break;
            }
            // Returning true claims every event, so the view keeps getting the MOVE and UP events
            // of the gesture.
            return true;
        }
    }

    public final void showView() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        overlayView = LayoutInflater.from(this).inflate(R.layout.face_entry_layout, null);
        overlayView.setOnTouchListener(new DragTouchListener());
        // Relies on windowManager and layoutParams from onCreate, which the service lifecycle runs
        // before onStartCommand.
        windowManager.addView(overlayView, layoutParams);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O onward; older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;
        // NOT_TOUCH_MODAL lets touches outside the view reach windows behind it, and NOT_FOCUSABLE
        // keeps key input away from the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Only the first instance in the process with no saved position computes a default; later
        // instances reuse the static values.
        if (savedX == -1 && savedY == -1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeResource(this.getResources(), R.drawable.face_entry, options);
            // decodeResource fills outWidth and outHeight in the options. The default offset is
            // half the display size minus the drawable's size as converted by DensityUtil.pxToDp.
            savedX = windowManager.getDefaultDisplay().getWidth() / 2 - DensityUtil.pxToDp(this, options.outWidth);
            savedY = windowManager.getDefaultDisplay().getHeight() / 2 - DensityUtil.pxToDp(this, options.outHeight);
        }

        layoutParams.x = savedX;
        layoutParams.y = savedY;

        LogUtil.printf("FaceEntryService", "layoutParams x = " + layoutParams.x + ", y = " + layoutParams.y);
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        // The view exists only if showView ran, so a service destroyed before any start command
        // has nothing to remove.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showView();
        return super.onStartCommand(intent, flags, startId);
    }
}
