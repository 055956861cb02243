// Stand-in for the IM SDK's com.hyphenate.chat.EMMessageBody (see README "Stand-ins").
package com.hyphenate.chat;

/**
 * The content of a message; one subclass per message type.
 */
public abstract class EMMessageBody {

    /** A copy for the receiving side of a delivered message. */
    abstract EMMessageBody copy();
}
