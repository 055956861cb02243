package com.base.library.receiver;

/**
 * Screen state events of the device (screen off, screen on, unlocked by the user).
 */
public class ScreenReceiverUtil {

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
