package com.base.library.greendroid.imagepicker.models;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One cell of the image picker grid: a local or remote image path, its upload state and whether
 * it is selected. A function item (such as the take-photo cell) shows a drawable instead of an
 * image.
 */
public class ItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Path or URL of the image. */
    public String mPath;
    /** Smaller image shown in the grid instead of mPath, when set. */
    public String mThumbnail;
    /** 1 once the image has been uploaded, else 0. */
    public int isUpload;
    /** 1 once an upload of the image has ended. */
    public int isError;
    /** URL that the server gave the uploaded image. */
    public String uploadUrl;
    /** Checksum that the server gave the uploaded image. */
    public String uploadMd;
    public boolean isSeleted;
    public boolean isFunctionItem;
    public transient Drawable functionItemDrawale;

    public String getmPath() {
        return mPath;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadMd() {
        return uploadMd;
    }

    public void setUploadMd(String uploadMd) {
        this.uploadMd = uploadMd;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }
}
