/*
 * Course section record with ordering by sequence, visibility, counts of content and interactive
 * items, and its resources in resource_list.
 */
package com.prilemex.teach.bean;

import java.util.ArrayList;

public class TeachCourseSectionBean {
    public long id;
    public String name;
    public long teach_course_id;
    public long course_activity_id;
    /**
     * is_section and is_visible are long flags, as in TeachCourseElementBean and
     * TeachCourseCatalogBean.
     */
    public long is_section;
    public String description;
    public long is_visible;
    public long user_id;
    public long content_num;
    public long interactive_num;
    public long sequence;
    public String sequence_name;
    public String format_ctime;

    /**
     * resource_list is declared as ArrayList, unlike the List in TeachCourseElementBean, so only
     * an ArrayList can be assigned to it.
     */
    public ArrayList<TeachCourseResourceBean> resource_list;

    @Override
    public String toString() {
        return "TeachCourseSectionBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", teach_course_id=" + teach_course_id +
                ", course_activity_id=" + course_activity_id +
                ", is_section=" + is_section +
                ", description='" + description + '\'' +
                ", is_visible=" + is_visible +
                ", user_id=" + user_id +
                ", content_num=" + content_num +
                ", interactive_num=" + interactive_num +
                ", sequence=" + sequence +
                ", sequence_name='" + sequence_name + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", resource_list=" + resource_list +
                '}';
    }
}
