/*
 * Stand-in for ThreadMode of the RxBus bundled with the uCrop fork of an old picture selector
 * (com.yalantis.ucrop.rxbus2), which is not served. Own code written from this app's callers.
 */
package com.yalantis.ucrop.rxbus2;

/** The thread a subscriber method is called on. */
public enum ThreadMode {
    CURRENT_THREAD, MAIN, NEW_THREAD
}
