/*
 * Describes one media resource through a type code, URLs, size values, a face string and an audio
 * length, with getters, setters and a toString that prints every field. Most fields start at 0 or
 * an empty string. origi_url has no initializer and stays null until it is set.
 */
package com.prilemex.openim.huanxin.bean;

/**
 * 资源相关Bean
 */
public class ResourceBean extends AbstractBaseBean {
    /**
     * Defaults to 0 and is never derived from the media itself; it must be set explicitly.
     */
    private int time = 0;  //音频时长
    private int type = 0;     //1、图片;2、视频;3、文件(文档);4、音频;5、URL(网页)。
    private String url = "";
    private String md = "";
    /**
     * width and height are strings, so they must be parsed before any size arithmetic; for example
     * "640" becomes 640 only through Integer.parseInt.
     */
    private String width = "";
    private String height = "";
    private String face = "";
    private String origi_url;   //用户收发消息获取原地址

    public String getFace() {
        return face;
    }

    public String getHeight() {
        return height;
    }

    public String getMd() {
        return md;
    }

    public String getOrigi_url() {
        return origi_url;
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

    public String getWidth() {
        return width;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setOrigi_url(String origi_url) {
        this.origi_url = origi_url;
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

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // origi_url is quoted like the other strings, so an unset one prints as origi_url='null'.
        return "ResourceBean{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", md='" + md + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", face='" + face + '\'' +
                ", time=" + time +
                ", origi_url='" + origi_url + '\'' +
                '}';
    }
}
