/*
 * Holds one room of a venue as parsed from JSON: its ids, description, owning user, status, raw
 * timestamps, the administrator's profile, the copied users both as ids and as profiles, and the
 * building it sits in. Every scalar is a String, so ids, status, ctime and mtime compare as text
 * unless parsed. OfficeVenueDetailRoomRetBean carries a list of these, and toString renders each
 * field.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class OfficeVenueDetailRoomBean {

    /**
     * {
     *                 "id": "1",
     *                 "building_room_id": "53",
     *                 "description": "",
     *                 "copy_user_ids": [],
     *                 "user_id": "1",
     *                 "project_id": "0",
     *                 "school_id": "1",
     *                 "node_id": "0",
     *                 "ctime": "0",
     *                 "mtime": "1582858861",
     *                 "status": "1",
     *                 "admin_data": {
     *                     "school_code": "admin",
     *                     "type": "2",
     *                     "telephone": "",
     *                     "logo": "",
     *                     "gender": "0",
     *                     "logo_md": ""
     *                 },
     *                 "copy_user_data": [],
     *                 "building_data": {
     *                     "id": "6",
     *                     "alias": "n",
     *                     "buliding_position": ""
     *                 }
     *             }
     *
     */

    public String admin;
    public OfficeVenueOrderItemUserBean admin_data;// 场所管理人信息
    /**
     * admin_id, like admin and venue_admin, is absent from the sample JSON and stays null when its
     * key is missing; nothing here links it to admin_data.
     */
    public String admin_id;
    /**
     * building_data.id is "6" in the sample while building_room_id is "53", so the two ids are not
     * interchangeable.
     */
    public OfficeVenueBuildingBean building_data;
    public String building_room_id;//: "53",
    /**
     * Declared as ArrayList rather than List, so the getter and setter require an ArrayList and
     * Gson builds one directly.
     */
    public ArrayList<UserInfoBean> copy_user_data;//: "抄送人信息",
    /**
     * An empty JSON array, as in the sample, gives an empty list, while a missing key leaves null;
     * callers must handle both.
     */
    public List<String> copy_user_ids;//: [],
    /**
     * Kept as text; the sample ctime is "0" and mtime a digit string, and nothing here turns
     * either into a time.
     */
    public String ctime;//: "0",
    public String description;//: "",
    public String id;//: "1",
    public String mtime;//: "1582858861",
    public String node_id;//: "0",
    public String project_id;//: "0",
    public String school_id;//: "1",
    public String status;//: "1",
    public String user_id;//: "1",
    public String venue_admin;

    public String getAdmin() {
        return admin;
    }

    public OfficeVenueOrderItemUserBean getAdmin_data() {
        return admin_data;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public OfficeVenueBuildingBean getBuilding_data() {
        return building_data;
    }

    public String getBuilding_room_id() {
        return building_room_id;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public ArrayList<UserInfoBean> getCopy_user_data() {
        return copy_user_data;
    }

    public List<String> getCopy_user_ids() {
        return copy_user_ids;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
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

    public String getSchool_id() {
        return school_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVenue_admin() {
        return venue_admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setAdmin_data(OfficeVenueOrderItemUserBean admin_data) {
        this.admin_data = admin_data;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setBuilding_data(OfficeVenueBuildingBean building_data) {
        this.building_data = building_data;
    }

    public void setBuilding_room_id(String building_room_id) {
        this.building_room_id = building_room_id;
    }

    public void setCopy_user_data(ArrayList<UserInfoBean> copy_user_data) {
        this.copy_user_data = copy_user_data;
    }

    public void setCopy_user_ids(List<String> copy_user_ids) {
        this.copy_user_ids = copy_user_ids;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVenue_admin(String venue_admin) {
        this.venue_admin = venue_admin;
    }

    /**
     * Prints all seventeen fields, though not in declaration order: String fields inside quotes,
     * list and object fields through their own toString. A null String prints as 'null' in quotes,
     * and building_data prints in the default class-and-hash form; the sample begins
     * OfficeVenueDetailRoomBean{id='1', building_room_id='53', description='', ...
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OfficeVenueDetailRoomBean{");
        sb.append("id='").append(id).append('\'');
        sb.append(", building_room_id='").append(building_room_id).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", admin_id='").append(admin_id).append('\'');
        sb.append(", copy_user_ids=").append(copy_user_ids);
        sb.append(", user_id='").append(user_id).append('\'');
        sb.append(", project_id='").append(project_id).append('\'');
        sb.append(", school_id='").append(school_id).append('\'');
        sb.append(", node_id='").append(node_id).append('\'');
        sb.append(", ctime='").append(ctime).append('\'');
        sb.append(", mtime='").append(mtime).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", admin='").append(admin).append('\'');
        sb.append(", venue_admin='").append(venue_admin).append('\'');
        sb.append(", admin_data=").append(admin_data);
        sb.append(", copy_user_data=").append(copy_user_data);
        sb.append(", building_data=").append(building_data);
        sb.append('}');
        return sb.toString();
    }
}
