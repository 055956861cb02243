/*
 * Carries a report record of thirteen string fields and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order. CREATOR is the entry point Android uses to rebuild instances
 * and arrays from a parcel.
 */
package com.prilemex.task.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportExamTaskInfo implements Parcelable{
    /**
     * Every field is a String, including times and position, so no parsing or validation happens
     * here and callers format values themselves.
     */
    private String token ;
    private String weike_id ;
    private String type ;
    private String session_id;
    private String cur_position;
    private String start_time ;
    private String end_time ;
    private String target_id;
    private String album_id;
    private String element_id;
    private String resource_id;
    private String action_type;
    private String action_target_id;

    /**
     * Needed explicitly because declaring the Parcel constructor removes the implicit no-arg one.
     */
    public ReportExamTaskInfo(){}

    public String getAction_target_id() {
        return action_target_id;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getCur_position() {
        return cur_position;
    }

    public String getElement_id() {
        return element_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getWeike_id() {
        return weike_id;
    }

    public void setAction_target_id(String action_target_id) {
        this.action_target_id = action_target_id;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setCur_position(String cur_position) {
        this.cur_position = cur_position;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeike_id(String weike_id) {
        this.weike_id = weike_id;
    }

    @Override
    public String toString() {
        // Lists every field, including token, in declaration order.
        return "ReportExamTaskInfo{" +
                "token='" + token + '\'' +
                ", weike_id='" + weike_id + '\'' +
                ", type='" + type + '\'' +
                ", session_id='" + session_id + '\'' +
                ", cur_position='" + cur_position + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", target_id='" + target_id + '\'' +
                ", album_id='" + album_id + '\'' +
                ", element_id='" + element_id + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", action_type='" + action_type + '\'' +
                ", action_target_id='" + action_target_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors, which holds here because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(token);
        dest.writeString(weike_id);
        dest.writeString(type);
        dest.writeString(session_id);
        dest.writeString(cur_position);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(target_id);
        dest.writeString(album_id);
        dest.writeString(element_id);
        dest.writeString(resource_id);
        dest.writeString(action_type);
        dest.writeString(action_target_id);
    }

    /**
     * Android looks this up by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<ReportExamTaskInfo> CREATOR = new Creator<ReportExamTaskInfo>() {

        @Override
        public ReportExamTaskInfo createFromParcel(Parcel parcel) {
            return new ReportExamTaskInfo(parcel);
        }

        @Override
        public ReportExamTaskInfo[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new ReportExamTaskInfo[i];
        }
    };

    /**
     * Reads in the same thirteen-step order as writeToParcel; a parcel written with a different
     * order or field count would assign values to the wrong fields.
     */
    public ReportExamTaskInfo(Parcel dest){
        token 		= dest.readString();
        weike_id 		= dest.readString();
        type			= dest.readString();
        session_id  = dest.readString();
        cur_position = dest.readString();
        start_time  = dest.readString();
        end_time    = dest.readString();
        target_id   = dest.readString();
        album_id    = dest.readString();
        element_id  = dest.readString();
        resource_id = dest.readString();
        action_type = dest.readString();
        action_target_id    = dest.readString();
    }
}
