/*
 * Carries the state of one uploaded item and can be passed between Android components as a
 * Parcelable. writeToParcel writes two ints, nine strings and a final int in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must always change together.
 */
package com.ixmeno.attach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadResource implements Parcelable {

    //上传状态
    private int isUpload;
    private int error;
    private String url;
    private String uploadUrl;
    private String uploadMd;
    private String uploadId;
    private String uploadType;
    private String uploadSize;
    private String uploadName;
    private String uploadTime;
    private String uploadFace;
    private int transcode_flag;

    /**
     * Needed because declaring the Parcel constructor removes the implicit one; fields start at 0
     * or null.
     */
    public UploadResource() {}

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: isUpload, error, then url through uploadFace, then
        // transcode_flag. Parcel.writeString accepts null and readString gives it back as null, so
        // unset strings round-trip.
        dest.writeInt(isUpload);
        dest.writeInt(error);
        dest.writeString(url);
        dest.writeString(uploadUrl);
        dest.writeString(uploadMd);
        dest.writeString(uploadId);
        dest.writeString(uploadType);
        dest.writeString(uploadSize);
        dest.writeString(uploadName);
        dest.writeString(uploadTime);
        dest.writeString(uploadFace);
        dest.writeInt(transcode_flag);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order and types; if a string were
     * written after url but not read here, uploadUrl would take its value, each later string would
     * shift by one, and transcode_flag would be read from the wrong bytes.
     */
    public UploadResource(Parcel parcel){
        isUpload = parcel.readInt();
        error = parcel.readInt();
        url = parcel.readString();
        uploadUrl = parcel.readString();
        uploadMd = parcel.readString();
        uploadId = parcel.readString();
        uploadType = parcel.readString();
        uploadSize = parcel.readString();
        uploadName = parcel.readString();
        uploadTime = parcel.readString();
        uploadFace = parcel.readString();
        transcode_flag = parcel.readInt();
    }

    /**
     * Android locates this by its name, so it must stay a public static field called CREATOR.
     */
    public static final Creator<UploadResource> CREATOR = new Creator<UploadResource>() {
        @Override
        public UploadResource createFromParcel(Parcel source) {
            return new UploadResource(source);
        }

        @Override
        public UploadResource[] newArray(int size) {
            // Returns an array of the given size filled with null, for the framework to fill in.
            return new UploadResource[size];
        }
    };

    public int getError() {
        return error;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public int getTranscode_flag() {
        return transcode_flag;
    }

    public String getUploadFace() {
        return uploadFace;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUploadMd() {
        return uploadMd;
    }

    public String getUploadName() {
        return uploadName;
    }

    public String getUploadSize() {
        return uploadSize;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setTranscode_flag(int transcode_flag) {
        this.transcode_flag = transcode_flag;
    }

    public void setUploadFace(String uploadFace) {
        this.uploadFace = uploadFace;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadMd(String uploadMd) {
        this.uploadMd = uploadMd;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public void setUploadSize(String uploadSize) {
        this.uploadSize = uploadSize;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Wraps strings in single quotes, so a null field prints as 'null'; the three ints print
        // bare.
        return "UploadResource{" +
                "isUpload=" + isUpload +
                ", error=" + error +
                ", url='" + url + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadMd='" + uploadMd + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", uploadType='" + uploadType + '\'' +
                ", uploadSize='" + uploadSize + '\'' +
                ", uploadName='" + uploadName + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", uploadFace='" + uploadFace + '\'' +
                ", transcode_flag=" + transcode_flag +
                '}';
    }
}
