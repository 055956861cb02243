// Stand-in for the IM SDK's com.hyphenate.chat.EMVideoMessageBody (see README "Stand-ins").
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String localThumb;
    private final int duration;
    private String thumbnailUrl;

    /**
     * @param videoFilePath local video file
     * @param thumbPath     local thumbnail image
     * @param duration      length in seconds
     * @param videoFileLength size of the video file in bytes
     */
    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        super(videoFilePath);
        this.localThumb = thumbPath;
        this.duration = duration;
        this.fileLength = videoFileLength;
    }

    public EMVideoMessageBody(Uri videoUri, String thumbPath, int duration, long videoFileLength) {
        this(videoUri == null ? null : videoUri.toString(), thumbPath, duration, videoFileLength);
        if (videoUri != null) {
            this.localUrl = videoUri.toString();
        }
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    @Override
    EMMessageBody copy() {
        EMVideoMessageBody body = copyFileTo(new EMVideoMessageBody((String) null, null, duration, fileLength));
        body.thumbnailUrl = thumbnailUrl != null ? thumbnailUrl : localThumb;
        return body;
    }

    @Override
    public String toString() {
        return "video:" + fileName + "," + duration + "s";
    }
}
