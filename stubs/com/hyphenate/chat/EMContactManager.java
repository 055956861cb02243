// Stand-in for the IM SDK's com.hyphenate.chat.EMContactManager (see README "Stand-ins").
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /**
     * The ids under which the logged-in user is logged in on other devices. This process is the only
     * device, so the list is empty.
     */
    public void aysncGetSelfIdsOnOtherPlatform(EMValueCallBack<List<String>> callback) {
        if (client.getCurrentUser() == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        callback.onSuccess(new ArrayList<String>());
    }
}
