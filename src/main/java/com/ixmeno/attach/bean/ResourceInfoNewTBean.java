/*
 * Holds one resource record: id, type and type_id, name, URLs, dimensions, time, size and suffix,
 * a transcode flag, the primary, abbreviations and annotate URLs, and a list of annotation
 * resources as ResourceInfoBean objects. It implements Serializable rather than Parcelable, so it
 * moves between components by Java serialization. Every getter returns its field as it is and
 * every setter replaces it without checks.
 */
package com.ixmeno.attach.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资源Bean
 */
public class ResourceInfoNewTBean implements Serializable {
    /**
     * Strings through primary_url start as empty text and ints as 0, so on a fresh bean those
     * getters return empty values, not null; this holds only until a setter or deserializer stores
     * a null.
     */
    private int id = 0;
    private int type = 0;
    /**
     * Both type and type_id are kept; this class never relates one to the other.
     */
    private int type_id = 0;
    private String name = "";
    private String url = "";
    private String md = "";
    private String width = "";
    private String height = "";
    private String face = "";
    /**
     * A string here, unlike the int in ResourceInfoBean, so callers must parse it themselves.
     */
    private String time = "";
    private int directory_id = 0;
    private String size = "";
    private String suffix = "";
    // 视频转码状态
    private int transcode_flag = 0;
    private String primary_url = "";
    /**
     * abbreviations_url, annotate_url and annotate_list have no initial value and are null until
     * set.
     */
    private String abbreviations_url;
    private String annotate_url;
    /**
     * The list reference is stored and returned as it is, so changes made through the list
     * returned by getAnnotate_list show up in this bean.
     */
    private List<ResourceInfoBean> annotate_list;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public int getType_id() {
        return type_id;
    }
    
    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getMd() {
        return md;
    }
    
    public void setMd(String md) {
        this.md = md;
    }
    
    public String getWidth() {
        return width;
    }
    
    public void setWidth(String width) {
        this.width = width;
    }
    
    public String getHeight() {
        return height;
    }
    
    public void setHeight(String height) {
        this.height = height;
    }
    
    public String getFace() {
        return face;
    }
    
    public void setFace(String face) {
        this.face = face;
    }
    
    public String getTime() {
        return time;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
    public int getDirectory_id() {
        return directory_id;
    }
    
    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }
    
    public String getSize() {
        return size;
    }
    
    public void setSize(String size) {
        this.size = size;
    }
    
    public String getSuffix() {
        return suffix;
    }
    
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
    
    public int getTranscode_flag() {
        return transcode_flag;
    }
    
    public void setTranscode_flag(int transcode_flag) {
        this.transcode_flag = transcode_flag;
    }
    
    public String getPrimary_url() {
        return primary_url;
    }
    
    public void setPrimary_url(String primary_url) {
        this.primary_url = primary_url;
    }
    
    public String getAbbreviations_url() {
        return abbreviations_url;
    }
    
    public void setAbbreviations_url(String abbreviations_url) {
        this.abbreviations_url = abbreviations_url;
    }
    
    public String getAnnotate_url() {
        return annotate_url;
    }
    
    public void setAnnotate_url(String annotate_url) {
        this.annotate_url = annotate_url;
    }
    
    public List<ResourceInfoBean> getAnnotate_list() {
        return annotate_list;
    }
    
    public void setAnnotate_list(List<ResourceInfoBean> annotate_list) {
        this.annotate_list = annotate_list;
    }
    
    @Override
    public String toString() {
        // Builds a debug string of all fields in declaration order; annotate_list prints through
        // List.toString, which calls each ResourceInfoBean's toString.
        return "ResourceInfoNewTBean{" +
                "id=" + id +
                ", type=" + type +
                ", type_id=" + type_id +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", md='" + md + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", face='" + face + '\'' +
                ", time='" + time + '\'' +
                ", directory_id=" + directory_id +
                ", size='" + size + '\'' +
                ", suffix='" + suffix + '\'' +
                ", transcode_flag=" + transcode_flag +
                ", primary_url='" + primary_url + '\'' +
                ", abbreviations_url='" + abbreviations_url + '\'' +
                ", annotate_url='" + annotate_url + '\'' +
                ", annotate_list=" + annotate_list +
                '}';
    }
}
