/* Stand-in for the push SDK's list of phone makers' push channels (com.xiaomi.mipush.sdk.e), which is not served. */
package com.xiaomi.mipush.sdk;

public enum e {
    ASSEMBLE_PUSH_HUAWEI,
    ASSEMBLE_PUSH_COS,
    ASSEMBLE_PUSH_FTOS
}
