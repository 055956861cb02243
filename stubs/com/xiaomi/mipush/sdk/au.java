/* Stand-in for the push SDK's list of switch and token commands (com.xiaomi.mipush.sdk.au), which is not served. */
package com.xiaomi.mipush.sdk;

public enum au {
    DISABLE_PUSH,
    ENABLE_PUSH,
    UPLOAD_HUAWEI_TOKEN,
    UPLOAD_FCM_TOKEN,
    UPLOAD_COS_TOKEN,
    UPLOAD_FTOS_TOKEN
}
