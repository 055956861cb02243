/*
 * Models a face-record response that Gson binds through the @SerializedName keys: a list of
 * DataDTO entries, an error code and message, and one UserDTO. Gson fills the fields directly, so
 * the setters serve only code that builds or edits an instance itself. Any key missing from the
 * JSON leaves its field null, the data list included. Callers must therefore check data and user
 * before using them.
 */
package com.prilemex.user.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaceInfoBean {

    @SerializedName("data")
    private List<DataDTO> data;
    /**
     * Held as a String, so checks against it compare text rather than numbers.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("user")
    private UserDTO user;

    public List<DataDTO> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public UserDTO getUser() {
        return user;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /**
     * One entry of the data list. Every field is a String, including id, school_id, user_id and
     * status, so any numeric comparison must parse the text first. user_id here is text, while
     * UserDTO.userId is an Integer, so matching the two needs a conversion.
     */
    public static class DataDTO {

        /**
         * ctime and mtime stay raw strings, and nothing in this class parses or orders them.
         */
        @SerializedName("ctime")
        private String ctime;
        @SerializedName("face_url")
        private String faceUrl;
        @SerializedName("id")
        private String id;
        @SerializedName("md")
        private String md;
        @SerializedName("mtime")
        private String mtime;
        @SerializedName("original_image")
        private String originalImage;
        @SerializedName("school_id")
        private String schoolId;
        @SerializedName("status")
        private String status;
        @SerializedName("thumbnail_image")
        private String thumbnailImage;
        @SerializedName("user_id")
        private String userId;

        public String getCtime() {
            return ctime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getId() {
            return id;
        }

        public String getMd() {
            return md;
        }

        public String getMtime() {
            return mtime;
        }

        public String getOriginalImage() {
            return originalImage;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbnailImage() {
            return thumbnailImage;
        }

        public String getUserId() {
            return userId;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setOriginalImage(String originalImage) {
            this.originalImage = originalImage;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbnailImage(String thumbnailImage) {
            this.thumbnailImage = thumbnailImage;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * The single user object beside the list. userId is a boxed Integer, so a missing or JSON-null
     * user_id stays null, and unboxing it into an int throws NullPointerException.
     */
    public static class UserDTO {

        @SerializedName("certificate_md")
        private String certificateMd;
        @SerializedName("certificate_thumbnail_url")
        private String certificateThumbnailUrl;
        @SerializedName("certificate_url")
        private String certificateUrl;
        @SerializedName("name")
        private String name;
        @SerializedName("user_id")
        private Integer userId;

        public String getCertificateMd() {
            return certificateMd;
        }

        public String getCertificateThumbnailUrl() {
            return certificateThumbnailUrl;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public String getName() {
            return name;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setCertificateMd(String certificateMd) {
            this.certificateMd = certificateMd;
        }

        public void setCertificateThumbnailUrl(String certificateThumbnailUrl) {
            this.certificateThumbnailUrl = certificateThumbnailUrl;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
