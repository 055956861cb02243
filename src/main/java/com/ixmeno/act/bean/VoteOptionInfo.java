/*
 * A vote option model that Android can pass between components inside a Parcel. writeToParcel
 * writes every field in one fixed order and the Parcel constructor reads them back in that same
 * order, while CREATOR is the entry point Android calls to rebuild an instance or allocate an
 * array. The remaining members are plain getters and setters over mutable state, so an instance
 * can be filled either field by field or from a Parcel.
 */
package com.ixmeno.act.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteOptionInfo implements Parcelable{
    /**
     * Allowed values for viewType; nothing in this class checks that viewType holds one of them.
     */
    public static final int ACTION_VIEWTYPE_0 = 0;
    public static final int ACTION_VIEWTYPE_1 = 1;
    public static final int ACTION_VIEWTYPE_2 = 2;

    private int viewType;          // view 类型,见ACTION_VIEWTYPE_XXX
    private int optionId;          // 选项ID
    private boolean isFocused;     // 当前选中状态。

    private String content;       // 投票选项的内容
    private String subContent;    // 内容的精简显示。
    private String imgUrl;        // 选项对应的图片
    private String videoUrl;      // 视频地址

    private int resourceType;    // 多媒体类型
    private String resourceMd;

    private AddressInfo addressInfo;  // 地址条目

    public VoteOptionInfo() {
    }

    /**
     * Reads must mirror writeToParcel exactly: viewType, optionId, the focus byte, content,
     * subContent, imgUrl, videoUrl, resourceType, resourceMd, then addressInfo. Inserting or
     * reordering a field on only one side shifts every later read onto the wrong data.
     */
    public VoteOptionInfo(Parcel in) {
        viewType = in.readInt();
        optionId = in.readInt();
        // The flag travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        isFocused = in.readByte() != 0;
        content = in.readString();
        subContent = in.readString();
        imgUrl = in.readString();
        videoUrl = in.readString();
        resourceType = in.readInt();
        resourceMd = in.readString();
        // AddressInfo's class loader is passed so the nested Parcelable can be rebuilt; a null
        // addressInfo written by writeParcelable reads back as null.
        addressInfo = in.readParcelable(AddressInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeInt(optionId);
        dest.writeByte((byte) (isFocused ? 1 : 0));
        dest.writeString(content);
        dest.writeString(subContent);
        dest.writeString(imgUrl);
        dest.writeString(videoUrl);
        dest.writeInt(resourceType);
        dest.writeString(resourceMd);
        // The incoming flags are forwarded so the nested address object is written under the same
        // rules as this one.
        dest.writeParcelable(addressInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 tells Android that no file descriptors or other special objects are carried.
        return 0;
    }

    /**
     * Android looks up this exact static field to recreate instances; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<VoteOptionInfo> CREATOR = new Creator<VoteOptionInfo>() {
        @Override
        public VoteOptionInfo createFromParcel(Parcel in) {
            return new VoteOptionInfo(in);
        }

        @Override
        public VoteOptionInfo[] newArray(int size) {
            return new VoteOptionInfo[size];
        }
    };

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getResourceMd() {
        return resourceMd;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setResourceMd(String resourceMd) {
        this.resourceMd = resourceMd;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Null strings appear as 'null' inside the quotes, and addressInfo is rendered through its
        // own toString.
        return "VoteOptionInfo{" + "viewType=" + viewType + ", optionId=" + optionId + ", isFocused=" + isFocused + ", content='" + content + '\'' + ", subContent='" + subContent + '\'' + ", imgUrl='" + imgUrl + '\'' + ", videoUrl='" + videoUrl + '\'' + ", resourceType=" + resourceType + ", resourceMd='" + resourceMd + '\'' + ", addressInfo=" + addressInfo + '}';
    }
}
