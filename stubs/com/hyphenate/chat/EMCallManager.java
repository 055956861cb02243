// Plain stand-in for the IM SDK's audio/video call manager (com.hyphenate.chat.EMCallManager). Calls need a
// device and the provider's media servers: no call ever comes in here, so the broadcast below is never sent.
package com.hyphenate.chat;

public class EMCallManager {

    private final EMClient client;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    /** The broadcast action that announces an incoming call. */
    public String getIncomingCallBroadcastAction() {
        String pkg = client.getContext() == null ? "" : client.getContext().getPackageName() + ".";
        return pkg + "action.incomingcall";
    }
}
