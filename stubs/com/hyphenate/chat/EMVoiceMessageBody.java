// Stand-in for the IM SDK's com.hyphenate.chat.EMVoiceMessageBody (see README "Stand-ins").
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    /**
     * @param length recording length in seconds
     */
    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    EMMessageBody copy() {
        return copyFileTo(new EMVoiceMessageBody(null, length));
    }

    @Override
    public String toString() {
        return "voice:" + fileName + "," + length + "s";
    }
}
