package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import unnamed.RealmCacheEntryB;

import unnamed.CourseRealmInterface;

/**
 * Realm model of one picked course, keyed by courseId, with the resources it links to.
 */
public class CourseInfo extends RealmObject implements CourseRealmInterface {
    @PrimaryKey
    private String courseId;
    private String courseName;
    private int courseType;
    private int weike_nr;
    private int isSelected;
    private int type;
    private String webapp_url;
    private RealmCacheEntryB<ResourceInfo> resourceInfos;

    public String getCourseId() {
        return realmGet$courseId();
    }

    public void setCourseId(String courseId) {
        realmSet$courseId(courseId);
    }

    public String getCourseName() {
        return realmGet$courseName();
    }

    public void setCourseName(String courseName) {
        realmSet$courseName(courseName);
    }

    public int getCourseType() {
        return realmGet$courseType();
    }

    public void setCourseType(int courseType) {
        realmSet$courseType(courseType);
    }

    public int getWeike_nr() {
        return realmGet$weike_nr();
    }

    public void setWeike_nr(int weike_nr) {
        realmSet$weike_nr(weike_nr);
    }

    public int getIsSelected() {
        return realmGet$isSelected();
    }

    public void setIsSelected(int isSelected) {
        realmSet$isSelected(isSelected);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getWebapp_url() {
        return realmGet$webapp_url();
    }

    public void setWebapp_url(String webapp_url) {
        realmSet$webapp_url(webapp_url);
    }

    public RealmCacheEntryB<ResourceInfo> getResourceInfos() {
        return realmGet$resourceInfos();
    }

    public void setResourceInfos(RealmCacheEntryB<ResourceInfo> resourceInfos) {
        realmSet$resourceInfos(resourceInfos);
    }

    @Override
    public String realmGet$courseId() {
        return courseId;
    }

    @Override
    public void realmSet$courseId(String value) {
        this.courseId = value;
    }

    @Override
    public String realmGet$courseName() {
        return courseName;
    }

    @Override
    public void realmSet$courseName(String value) {
        this.courseName = value;
    }

    @Override
    public int realmGet$courseType() {
        return courseType;
    }

    @Override
    public void realmSet$courseType(int value) {
        this.courseType = value;
    }

    @Override
    public int realmGet$weike_nr() {
        return weike_nr;
    }

    @Override
    public void realmSet$weike_nr(int value) {
        this.weike_nr = value;
    }

    @Override
    public int realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public void realmSet$isSelected(int value) {
        this.isSelected = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public String realmGet$webapp_url() {
        return webapp_url;
    }

    @Override
    public void realmSet$webapp_url(String value) {
        this.webapp_url = value;
    }

    @Override
    public RealmCacheEntryB<ResourceInfo> realmGet$resourceInfos() {
        return resourceInfos;
    }

    @Override
    public void realmSet$resourceInfos(RealmCacheEntryB<ResourceInfo> value) {
        this.resourceInfos = value;
    }
}
