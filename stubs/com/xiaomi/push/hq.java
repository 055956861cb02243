/* Stand-in for the push SDK's packet action enum (com.xiaomi.push.hq), which is not served: the kinds of packet the push channel carries. */
package com.xiaomi.push;

public enum hq {
    Registration,
    UnRegistration,
    Subscription,
    UnSubscription,
    SendMessage,
    AckMessage,
    SetConfig,
    ReportFeedback,
    Notification,
    Command
}
