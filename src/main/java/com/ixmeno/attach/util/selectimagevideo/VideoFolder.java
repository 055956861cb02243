/*
 * Holds one video folder: its path, display name, cover video and list of videos. Two folders are
 * equal when both path and name match, ignoring case.
 */
package com.ixmeno.attach.util.selectimagevideo;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFolder implements Serializable {
    /**
     * 文件夹文件绝对路径
     */
    public String path;
    public String name;
    public VideoItem cover;
    public ArrayList<VideoItem> videos;

    @Override
    public boolean equals(Object o) {
        try {
            // An object of any other type throws on the cast and falls through to super.equals,
            // which compares identity.
            VideoFolder other = (VideoFolder) o;
            return (this.path.equalsIgnoreCase(other.path)) && (this.name.equalsIgnoreCase(other.name));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
