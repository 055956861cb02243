/*
 * Holds one venue order in summary form and makes it Parcelable so it can travel between Android
 * components. The Parcel constructor and writeToParcel handle the same seventeen String fields in
 * the same fixed order, and CREATOR links the two. The only declared constructor takes a Parcel,
 * so Java code builds instances from a Parcel.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficeVenueOrderItemBean implements Parcelable {

    public String id;
    public String user_id;
    public String description;
    public String venue_id;
    public String synchro_chat;
    public String start_time;
    public String end_time;
    public String school_id;
    public String project_id;
    public String node_id;
    public String ctime;
    public String mtime;
    public String status;
    public String format_start_time;
    public String format_end_time;
    /**
     * user_num is declared late, but it is written and read third, right after user_id; only the
     * order used in the parcel methods matters.
     */
    public String user_num;
    public String web_url;
    /**
     * resource, user_data and venue_data are not written to the parcel, so an instance rebuilt
     * through CREATOR has all three null.
     */
    public OfficeVenueOrderItemResourceBean resource;
    public OfficeVenueOrderItemUserBean user_data;
    public OfficeVenueOrderItemVenueBean venue_data;

    /**
     * Android locates this static field by the name CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor and newArray returns an array of the given size filled
     * with null.
     */
    public static final Creator<OfficeVenueOrderItemBean> CREATOR = new Creator<OfficeVenueOrderItemBean>() {
        @Override
        public OfficeVenueOrderItemBean createFromParcel(Parcel source) {
            return new OfficeVenueOrderItemBean(source);
        }

        @Override
        public OfficeVenueOrderItemBean[] newArray(int size) {
            return new OfficeVenueOrderItemBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Because every value is a
     * String, a mismatch fails silently: reading description before user_num would put the
     * user_num text into description and the description text into user_num.
     */
    public OfficeVenueOrderItemBean(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        // Third read, matching the third write of user_num.
        this.user_num = in.readString();
        this.description = in.readString();
        this.venue_id = in.readString();
        this.synchro_chat = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.school_id = in.readString();
        this.project_id = in.readString();
        this.node_id = in.readString();
        this.ctime = in.readString();
        this.mtime = in.readString();
        this.status = in.readString();
        this.format_start_time = in.readString();
        this.format_end_time = in.readString();
        // web_url is the last value in the parcel; a new field must be added at the same position
        // in both this constructor and writeToParcel.
        this.web_url = in.readString();
    }


    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public OfficeVenueOrderItemResourceBean getResource() {
        return resource;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getSynchro_chat() {
        return synchro_chat;
    }

    public OfficeVenueOrderItemUserBean getUser_data() {
        return user_data;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_num() {
        return user_num;
    }

    public OfficeVenueOrderItemVenueBean getVenue_data() {
        return venue_data;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setResource(OfficeVenueOrderItemResourceBean resource) {
        this.resource = resource;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSynchro_chat(String synchro_chat) {
        this.synchro_chat = synchro_chat;
    }

    public void setUser_data(OfficeVenueOrderItemUserBean user_data) {
        this.user_data = user_data;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public void setVenue_data(OfficeVenueOrderItemVenueBean venue_data) {
        this.venue_data = venue_data;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.user_num);
        dest.writeString(this.description);
        dest.writeString(this.venue_id);
        dest.writeString(this.synchro_chat);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.school_id);
        dest.writeString(this.project_id);
        dest.writeString(this.node_id);
        dest.writeString(this.ctime);
        dest.writeString(this.mtime);
        dest.writeString(this.status);
        dest.writeString(this.format_start_time);
        dest.writeString(this.format_end_time);
        dest.writeString(this.web_url);
    }

}
