/*
 * Describes one video file by its name, path, size, MIME type, frame size, add time and length.
 */
package com.ixmeno.attach.util.selectimagevideo;

import java.io.Serializable;

public class VideoItem implements Serializable{
    public String name;
    public String path;
    public long size;
    public String mimeType;
    public int width;
    public int height;
    public long addTime;
    public long timeLong;

    public VideoItem() {
    }

    @Override
    public boolean equals(Object o) {
        try {
            // Two items are equal when their paths match, ignoring case, and their addTime values
            // are the same; any other type falls back to identity.
            VideoItem other = (VideoItem) o;
            return (this.path.equalsIgnoreCase(other.path)) && (this.addTime == other.addTime);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
