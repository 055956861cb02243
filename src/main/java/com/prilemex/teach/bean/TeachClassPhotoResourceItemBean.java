/*
 * One cell of a photo grid inside an album, pairing a viewType of VIEW_TYPE_INFO or VIEW_TYPE_ADD
 * with the resource in info and free text in content.
 */
package com.prilemex.teach.bean;

public class TeachClassPhotoResourceItemBean {
    public int viewType;
    public TeachClassPhotoAlbumResourceBean info;
    public String content;

    /**
     * Both selection flags start false, so a new cell is neither selectable nor selected until
     * they are set.
     */
    public boolean enableSelect = false;
    public boolean isSelect = false;

    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_ADD = 1;

    @Override
    public String toString() {
        return "TeachClassPhotoResourceItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                ", content='" + content + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
