/*
 * Holds six media lists for one resource: image, link and origi_image carry plain strings, while
 * video, audio and format_image carry VideoAudioResourceBean entries. Each getter hands back the
 * stored list itself and each setter keeps the caller's list, so changes made on either side are
 * shared. A list that was never set stays null.
 */
package com.base.library.bean;

import java.util.List;

public class ResourceTypeBean {

    private List<String> image;
    private List<VideoAudioResourceBean> video;
    private List<VideoAudioResourceBean> audio;
    private List<String> link;
    private List<String> origi_image;
    private List<VideoAudioResourceBean> format_image;

    public List<VideoAudioResourceBean> getAudio() {
        return audio;
    }

    public List<VideoAudioResourceBean> getFormat_image() {
        return format_image;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getLink() {
        return link;
    }

    public List<String> getOrigi_image() {
        return origi_image;
    }

    public List<VideoAudioResourceBean> getVideo() {
        return video;
    }

    public void setAudio(List<VideoAudioResourceBean> audio) {
        this.audio = audio;
    }

    public void setFormat_image(List<VideoAudioResourceBean> format_image) {
        this.format_image = format_image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setLink(List<String> link) {
        this.link = link;
    }

    public void setOrigi_image(List<String> origi_image) {
        this.origi_image = origi_image;
    }

    public void setVideo(List<VideoAudioResourceBean> video) {
        this.video = video;
    }

    /**
     * Builds the text from each list's own toString, so nested VideoAudioResourceBean entries
     * print in whatever form that class gives them, and an unset list prints as null.
     */
    @Override
    public String toString() {
        return "ResourceTypeBean{" +
                "image=" + image +
                ", video=" + video +
                ", audio=" + audio +
                ", link=" + link +
                ", origi_image=" + origi_image +
                ", format_image=" + format_image +
                '}';
    }
}
