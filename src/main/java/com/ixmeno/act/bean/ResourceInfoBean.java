/*
 * Bundles text content, a URL, an int type code and an UploadResource, and lets Android pass them
 * between components as a Parcelable. writeToParcel writes the four fields, and the Parcel
 * constructor, reached through CREATOR, reads them back. A bean made with the no-arg constructor
 * holds null strings, a null resource and type 0.
 */
package com.ixmeno.act.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmeno.attach.bean.UploadResource;

/**
 * 发布作品的所需资源bean
 */
public class ResourceInfoBean implements Parcelable {
    private String content;
    private String resourceUrl;
    private int resourceType;

    private UploadResource resource;

    public ResourceInfoBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (content, resourceUrl, resourceType, resource) must match the read order in
     * the Parcel constructor exactly. Adding or reordering a field on only one side makes every
     * later read pick up the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(resourceUrl);
        dest.writeInt(resourceType);
        dest.writeParcelable(resource, flags);
    }

    public ResourceInfoBean(Parcel in) {
        content = in.readString();
        resourceUrl = in.readString();
        resourceType = in.readInt();
        // The class loader of UploadResource is passed so that the nested Parcelable can be
        // resolved while reading. A null resource written by writeParcelable is read back as null.
        resource = in.readParcelable(UploadResource.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<ResourceInfoBean> CREATOR = new Creator<ResourceInfoBean>() {
        @Override
        public ResourceInfoBean createFromParcel(Parcel in) {
            return new ResourceInfoBean(in);
        }

        @Override
        public ResourceInfoBean[] newArray(int size) {
            return new ResourceInfoBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public String toString() {
        return "ResourceInfoBean{" +
                "content='" + content + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", resourceType=" + resourceType +
                ", resource=" + resource +
                '}';
    }

    public UploadResource getResource() {
        return resource;
    }

    public void setResource(UploadResource resource) {
        this.resource = resource;
    }
}
