// Plain stand-in for a helper of the face detection SDK (com.baidu.idl.face.platform.utils), not served.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {
    /** {@code flags} as in android.util.Base64 (2 = NO_WRAP). */
    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
