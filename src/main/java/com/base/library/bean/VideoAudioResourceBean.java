/*
 * Plain holder for one video or audio resource: an id, a type, a url, a face string, a time int
 * and an md string, with getters and setters and no validation.
 */
package com.base.library.bean;

public class VideoAudioResourceBean {
    private String   face ;
    private int      id ;
    private String   md;
    private int      time ;
    private int 	 type;
    private String 	 url;

    public String getFace() {
        return face;
    }

    public int getId() {
        return id;
    }

    public String getMd() {
        return md;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints type and url first, then time, face, id and md, which differs from the declaration
     * order. Null strings print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "VideoAudioResourceBean{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", face='" + face + '\'' +
                ", id=" + id +
                ", md='" + md + '\'' +
                '}';
    }

}
