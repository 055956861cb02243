/*
 * Groups a text content string with a list of ImageResourceBean entries and one more
 * ImageResourceBean held as videoInfo, all exposed through plain accessors. The list and videoInfo
 * start null. setImageList stores the given list reference without copying, so later edits to that
 * list show here.
 */
package com.ixmeno.act.bean;

import java.util.List;

public class PublishEvementInfo {

    private String content;
    private List<ImageResourceBean> imageList;
    private ImageResourceBean videoInfo;

    public String getContent() {
        return content;
    }

    public List<ImageResourceBean> getImageList() {
        return imageList;
    }

    public ImageResourceBean getVideoInfo() {
        return videoInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageList(List<ImageResourceBean> imageList) {
        this.imageList = imageList;
    }

    public void setVideoInfo(ImageResourceBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public String toString() {
        return "PublishEvementInfo{" +
                "content='" + content + '\'' +
                ", imageList=" + imageList +
                ", videoInfo=" + videoInfo +
                '}';
    }
}
