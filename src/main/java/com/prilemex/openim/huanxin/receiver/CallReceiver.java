package com.prilemex.openim.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilemex.openim.huanxin.activity.VideoCallActivity;
import com.prilemex.openim.huanxin.activity.VoiceCallActivity;

/**
 * Opens the call screen when the chat client announces an incoming audio or video call
 * (extras "from": caller, "type": "video" or "voice").
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        if (from == null) {
            return;
        }
        Class<?> screen = "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class;
        Intent callIntent = new Intent(context, screen);
        callIntent.putExtra("username", from);
        callIntent.putExtra("isComingCall", true);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }
}
