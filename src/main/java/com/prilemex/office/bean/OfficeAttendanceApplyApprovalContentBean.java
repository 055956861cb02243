/*
 * Describes one row of an attendance-application approval screen. viewType selects one of five row
 * kinds, and the row carries text, a state text or one of two resource lists. Each list gets its
 * own OfficeResourceAdapter, built lazily the first time its getter is called and reused
 * afterwards, so the image row and the resource row never share an adapter.
 */
package com.prilemex.office.bean;

import android.content.Context;

import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.prilemex.office.adapter.OfficeResourceAdapter;

import java.util.List;

public class OfficeAttendanceApplyApprovalContentBean {


    /**
     * viewType is an int that defaults to 0, so a row whose type is never set reads as
     * NOMAL_TEXT_TYPE.
     */
    public static final int NOMAL_TEXT_TYPE = 0;
    public static final int STATE_TEXT_TYPE = 1;
    public static final int EMPTY_SPACE_TYPE = 2;
    public static final int RESOURCE_TYPE = 3;
    public static final int RESOURCE_IMAGE_TYPE = 4; // 图片引用不同的数据源（imageAdapter）

    private int viewType;
    private String content;
    private String stateContent;
    private List<ResourceInfoNewTBean> listResource;
    private List<ResourceInfoNewTBean> listResourceImage;
    /**
     * Cached adapters; null means the adapter has not been built yet.
     */
    private OfficeResourceAdapter imageAdapter;
    private OfficeResourceAdapter resourceAdapter;

    /**
     * Builds the adapter on the first call, from the Context passed then and the listResourceImage
     * set at that moment. Later calls return the same instance and ignore their context argument.
     * Replacing listResourceImage afterwards does not rebuild the adapter, so set the list before
     * the first call, or pass null to setImageAdapter so that the next call builds a new one.
     */
    public OfficeResourceAdapter getImageAdapter(Context context) {
        if (imageAdapter == null) {
            imageAdapter = new OfficeResourceAdapter(context, listResourceImage);
        }
        return imageAdapter;
    }

    /**
     * Same lazy pattern for listResource; the two caches are independent, so clearing one leaves
     * the other in place.
     */
    public OfficeResourceAdapter getResourceAdapter(Context context) {
        if (resourceAdapter == null) {
            resourceAdapter = new OfficeResourceAdapter(context, listResource);
        }
        return resourceAdapter;
    }

    public String getContent() {
        return content;
    }

    public List<ResourceInfoNewTBean> getListResource() {
        return listResource;
    }

    public List<ResourceInfoNewTBean> getListResourceImage() {
        return listResourceImage;
    }

    public String getStateContent() {
        return stateContent;
    }

    public int getViewType() {
        return viewType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageAdapter(OfficeResourceAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    public void setListResource(List<ResourceInfoNewTBean> listResource) {
        this.listResource = listResource;
    }

    public void setListResourceImage(List<ResourceInfoNewTBean> listResourceImage) {
        this.listResourceImage = listResourceImage;
    }

    public void setResourceAdapter(OfficeResourceAdapter resourceAdapter) {
        this.resourceAdapter = resourceAdapter;
    }

    public void setStateContent(String stateContent) {
        this.stateContent = stateContent;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
