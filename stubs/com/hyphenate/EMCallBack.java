// Stand-in for the IM SDK's com.hyphenate.EMCallBack (the SDK is not usable on the JVM, see README "Stand-ins").
package com.hyphenate;

/**
 * Result of an asynchronous IM call (log in, log out, send a message).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
