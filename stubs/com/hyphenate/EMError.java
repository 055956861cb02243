// Stand-in for the IM SDK's com.hyphenate.EMError error codes (see README "Stand-ins").
package com.hyphenate;

/**
 * Error codes handed to EMCallBack.onError and EMConnectionListener.onDisconnected.
 */
public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_LOGIN = 203;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int FILE_NOT_FOUND = 400;
    public static final int MESSAGE_INVALID = 500;
    public static final int CHATROOM_INVALID_ID = 702;
}
