// Stand-in for the IM SDK's com.hyphenate.chat.EMPushManager (see README "Stand-ins"): keeps, per account,
// the groups whose messages get no offline push.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMPushManager {

    private final EMClient client;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    public void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        EMChatStore.Account account = client.requireAccount();
        synchronized (account) {
            if (noPush) {
                account.noPushGroups.addAll(groupIds);
            } else {
                account.noPushGroups.removeAll(groupIds);
            }
        }
    }

    public List<String> getNoPushGroups() {
        EMChatStore.Account account = client.currentAccount();
        if (account == null) {
            return null;
        }
        synchronized (account) {
            return new ArrayList<>(account.noPushGroups);
        }
    }
}
