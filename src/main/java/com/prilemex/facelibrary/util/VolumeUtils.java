package com.prilemex.facelibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a face screen when the media volume changes (the voice prompts follow it).
 */
public class VolumeUtils {
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        default void onVolumeChanged() {
        }
    }

    /**
     * Registers a receiver that calls the listener on every volume change; pass it to
     * unregisterVolumeReceiver when done.
     */
    public static BroadcastReceiver registerVolumeReceiver(Context context, final VolumeChangeListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && listener != null) {
                    listener.onVolumeChanged();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        return receiver;
    }

    public static void unregisterVolumeReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered (any more)
        }
    }
}
