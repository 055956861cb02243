// Plain stand-in for the OPPO (Heytap) push SDK's data message, com.heytap.msp.push.mode.DataMessage.
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {

    public static final int TYPE = 4103;

    private String messageID;
    private String title;
    private String content;

    @Override
    public int getType() {
        return TYPE;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
