/*
 * One row of an album picker list, where viewType is VIEW_TYPE_CREATE (0) or VIEW_TYPE_INFO (1)
 * and info holds the album that row shows.
 */
package com.prilemex.teach.bean;

public class TeachClassPhotoAlbumSelectItemBean {
    public int viewType;
    public TeachClassPhotoAlbumBean info;

    public static final int VIEW_TYPE_CREATE  = 0;
    public static final int VIEW_TYPE_INFO = 1;

    @Override
    public String toString() {
        return "TeachClassPhotoAlbumSelectItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                '}';
    }
}
