package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of the preferences of one user, keyed by uid: sky drive sort and file filter,
 * last location, chosen child, office message type and the last picked stage, grade, subject and
 * topic types.
 */
public class UserPreferenceSetting extends RealmObject {
    @PrimaryKey
    private String uid;
    private int sky_drive_sort_type_id;
    private String sky_drive_sort_type_name;
    private String sky_drive_file_type_ids;
    private String sky_drive_file_type_name;
    private int locType;
    private String locAddress;
    private double locLat;
    private double locLong;
    private int locBuilding;
    private int locBuildingRoom;
    private int childUserId;
    private String childUserName;
    private String childUserLogo;
    private int office_msg_type;
    private int stage_id;
    private String stage_name;
    private int grade_id;
    private String grade_name;
    private int subject_id;
    private String subject_name;
    private int topic_type_id;
    private String topic_type_name;
    private int topic_difficult_type_id;
    private String topic_difficult_type_name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSky_drive_sort_type_id() {
        return sky_drive_sort_type_id;
    }

    public void setSky_drive_sort_type_id(int sky_drive_sort_type_id) {
        this.sky_drive_sort_type_id = sky_drive_sort_type_id;
    }

    public String getSky_drive_sort_type_name() {
        return sky_drive_sort_type_name;
    }

    public void setSky_drive_sort_type_name(String sky_drive_sort_type_name) {
        this.sky_drive_sort_type_name = sky_drive_sort_type_name;
    }

    public String getSky_drive_file_type_ids() {
        return sky_drive_file_type_ids;
    }

    public void setSky_drive_file_type_ids(String sky_drive_file_type_ids) {
        this.sky_drive_file_type_ids = sky_drive_file_type_ids;
    }

    public String getSky_drive_file_type_name() {
        return sky_drive_file_type_name;
    }

    public void setSky_drive_file_type_name(String sky_drive_file_type_name) {
        this.sky_drive_file_type_name = sky_drive_file_type_name;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocAddress() {
        return locAddress;
    }

    public void setLocAddress(String locAddress) {
        this.locAddress = locAddress;
    }

    public double getLocLat() {
        return locLat;
    }

    public void setLocLat(double locLat) {
        this.locLat = locLat;
    }

    public double getLocLong() {
        return locLong;
    }

    public void setLocLong(double locLong) {
        this.locLong = locLong;
    }

    public int getLocBuilding() {
        return locBuilding;
    }

    public void setLocBuilding(int locBuilding) {
        this.locBuilding = locBuilding;
    }

    public int getLocBuildingRoom() {
        return locBuildingRoom;
    }

    public void setLocBuildingRoom(int locBuildingRoom) {
        this.locBuildingRoom = locBuildingRoom;
    }

    public int getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public String getChildUserName() {
        return childUserName;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public String getChildUserLogo() {
        return childUserLogo;
    }

    public void setChildUserLogo(String childUserLogo) {
        this.childUserLogo = childUserLogo;
    }

    public int getOffice_msg_type() {
        return office_msg_type;
    }

    public void setOffice_msg_type(int office_msg_type) {
        this.office_msg_type = office_msg_type;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getTopic_type_id() {
        return topic_type_id;
    }

    public void setTopic_type_id(int topic_type_id) {
        this.topic_type_id = topic_type_id;
    }

    public String getTopic_type_name() {
        return topic_type_name;
    }

    public void setTopic_type_name(String topic_type_name) {
        this.topic_type_name = topic_type_name;
    }

    public int getTopic_difficult_type_id() {
        return topic_difficult_type_id;
    }

    public void setTopic_difficult_type_id(int topic_difficult_type_id) {
        this.topic_difficult_type_id = topic_difficult_type_id;
    }

    public String getTopic_difficult_type_name() {
        return topic_difficult_type_name;
    }

    public void setTopic_difficult_type_name(String topic_difficult_type_name) {
        this.topic_difficult_type_name = topic_difficult_type_name;
    }
}
