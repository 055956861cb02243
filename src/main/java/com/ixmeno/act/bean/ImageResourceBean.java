/*
 * Holds one media item's path and face strings, an int viewType, a resource type code and an
 * optional UploadResource, all with plain accessors. The class names two viewType values, 0 and 1,
 * but the setter accepts any int.
 */
package com.ixmeno.act.bean;

import com.ixmeno.attach.bean.UploadResource;

public class ImageResourceBean {

    public static final int ACTION_VIEWTYPE_0 = 0;
    public static final int ACTION_VIEWTYPE_1 = 1;


    private String path;
    private String face;
    /**
     * Defaults to 0, which equals ACTION_VIEWTYPE_0. An item whose viewType was never set reads
     * the same as one explicitly set to 0.
     */
    private int viewType;
    private int resourceType;   // 资源类型
    private UploadResource resource;

    public String getFace() {
        return face;
    }

    public String getPath() {
        return path;
    }

    public UploadResource getResource() {
        return resource;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResource(UploadResource resource) {
        this.resource = resource;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "ImageResourceBean{" +
                "path='" + path + '\'' +
                ", face='" + face + '\'' +
                ", viewType=" + viewType +
                ", resourceType=" + resourceType +
                ", resource=" + resource +
                '}';
    }
}
