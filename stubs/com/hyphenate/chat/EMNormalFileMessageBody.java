// Stand-in for the IM SDK's com.hyphenate.chat.EMNormalFileMessageBody (see README "Stand-ins").
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {

    public EMNormalFileMessageBody(File file) {
        super(file);
    }

    @Override
    EMMessageBody copy() {
        return copyFileTo(new EMNormalFileMessageBody((File) null));
    }

    @Override
    public String toString() {
        return "normal file:" + fileName;
    }
}
