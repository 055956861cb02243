/*
 * One row of a photo album detail list, where viewType picks one of the three constants below,
 * info carries the album, and resource carries that album's photo entries.
 */
package com.prilemex.teach.bean;

import java.util.ArrayList;

public class TeachClassPhotoAlbumDetailItemBean {
    public int viewType;
    public TeachClassPhotoAlbumBean info;
    public ArrayList<TeachClassPhotoResourceItemBean> resource;

    public static final int VIEW_TYPE_HEAD = 1;
    public static final int VIEW_TYPE_ADD = 2;
    public static final int VIEW_TYPE_RESOURCE = 3;

    @Override
    public String toString() {
        return "TeachClassPhotoAlbumDetailItemBean{" +
                "viewType=" + viewType +
                ", info=" + info +
                ", resource=" + resource +
                '}';
    }
}
