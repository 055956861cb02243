// Stand-in for the IM SDK's com.hyphenate.EMConnectionListener (see README "Stand-ins").
package com.hyphenate;

/**
 * Told when the logged-in user is connected, and why the connection ended.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
