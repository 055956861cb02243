// Stand-in for the IM SDK's com.hyphenate.chat.EMImageMessageBody (see README "Stand-ins").
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    private String thumbnailUrl;
    private String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        if (imageFile != null) {
            this.thumbnailLocalPath = imageFile.getAbsolutePath();
        }
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    @Override
    EMMessageBody copy() {
        EMImageMessageBody body = copyFileTo(new EMImageMessageBody(null));
        body.thumbnailUrl = thumbnailUrl != null ? thumbnailUrl : thumbnailLocalPath;
        return body;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
