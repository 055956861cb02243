/*
 * One row of an album list, where viewType takes VIEW_TYPE_ALBUM (0) or VIEW_TYPE_ADD (1) and info
 * carries the album data.
 */
package com.prilemex.teach.bean;

public class TeachClassPhotoAlbumItemBean {
    public int viewType;
    public TeachClassPhotoAlbumBean info;

    public static final int VIEW_TYPE_ALBUM = 0;
    public static final int VIEW_TYPE_ADD = 1;

    @Override
    public String toString() {
        return "TeachClassPhotoAlbumItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                '}';
    }
}
