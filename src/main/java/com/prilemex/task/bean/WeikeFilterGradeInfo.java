/*
 * Adds two int counts to GradeItem, with getters, setters and a toString over those counts.
 */
package com.prilemex.task.bean;

import com.ixmeno.attach.bean.GradeItem;

public class WeikeFilterGradeInfo extends GradeItem {
    private int weike_count;
    private int album_count;

    public int getAlbum_count() {
        return album_count;
    }

    public int getWeike_count() {
        return weike_count;
    }

    public void setAlbum_count(int album_count) {
        this.album_count = album_count;
    }

    public void setWeike_count(int weike_count) {
        this.weike_count = weike_count;
    }

    @Override
    public String toString() {
        // Only the two counts declared here are printed; no state inherited from GradeItem
        // appears, since super.toString() is not called.
        return "WeikeFilterGradeInfo{" +
                "weike_count=" + weike_count +
                ", album_count=" + album_count +
                '}';
    }
}
