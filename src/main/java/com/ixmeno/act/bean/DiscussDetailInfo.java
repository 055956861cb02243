/*
 * Describes one block of a post being composed: viewType marks it as text, image or video, and the
 * fields hold that block's hint, focus, text, text length, images or video. The image list is
 * created once and only grows, through addImageOperating or setImageList.
 */
package com.ixmeno.act.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * [用作发帖的各个控件的数据集合]
 */
public class DiscussDetailInfo {


    public static final int ACTION_VIEWTYPE_CONTENT_1 = 1;
    public static final int ACTION_VIEWTYPE_IMG_2 = 2;
    public static final int ACTION_VIEWTYPE_VIDEO_3 = 3;

    private int viewType;
    private String hintText;
    private boolean isFocused;
    private String content;
    private int textLength;
    /**
     * Never reassigned, so getImageList always returns this same list and changes made through it
     * alter this object.
     */
    private List<ImageResourceBean> imageList =  new ArrayList<ImageResourceBean>();
    private ImageResourceBean videoInfo;

    public void addImageOperating(ImageResourceBean resourceBean) {
        imageList.add(resourceBean);
    }

    public String getContent() {
        return content;
    }

    public String getHintText() {
        return hintText;
    }

    public List<ImageResourceBean> getImageList() {
        return imageList;
    }

    public int getTextLength() {
        return textLength;
    }

    public ImageResourceBean getVideoInfo() {
        return videoInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setImageList(List<ImageResourceBean> imageList) {
        // Appends rather than replaces: setImageList([a, b]) then setImageList([c]) leaves [a, b,
        // c], and passing null throws NullPointerException from addAll.
        this.imageList.addAll(imageList);
    }

    /**
     * Stored separately from content; nothing here recomputes it when content changes.
     */
    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setVideoInfo(ImageResourceBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints only viewType, videoInfo and imageList; hint, focus, content and length are not
        // included.
        return "DiscussDetailInfo{" +
                "viewType=" + viewType +
                ", videoInfo=" + videoInfo +
                ", imageList=" + imageList +
                '}';
    }
}
