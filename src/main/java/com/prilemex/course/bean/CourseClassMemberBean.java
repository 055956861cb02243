/*
 * Holds one member's logo, name and uid with a list of class entries; Gson maps the JSON key
 * "class", a Java keyword, onto classInfo.
 */
package com.prilemex.course.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseClassMemberBean {

    public String logo;
    public String name;
    public String uid;
    @SerializedName("class")
    public List<classInfo> classInfo;

    public static class classInfo {
        public String id;
        public String name;
        public String description;
    }
}
