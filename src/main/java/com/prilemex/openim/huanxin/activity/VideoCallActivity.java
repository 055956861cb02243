package com.prilemex.openim.huanxin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.prilemex.openim.huanxin.controller.HXSDKHelper;

/**
 * The video call screen. Calls need a device and the chat provider's media servers, which are not here:
 * the screen shows who the call is with (extra "username") and marks a video call as open while it is
 * shown, so that chat notifications open it.
 */
public class VideoCallActivity extends Activity {

    protected String username;
    protected boolean isComingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        TextView nameView = new TextView(this);
        nameView.setGravity(Gravity.CENTER);
        nameView.setText(username);
        setContentView(nameView);
        if (HXSDKHelper.getInstance() != null) {
            HXSDKHelper.getInstance().isVideoCalling = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (HXSDKHelper.getInstance() != null) {
            HXSDKHelper.getInstance().isVideoCalling = false;
        }
        super.onDestroy();
    }
}
