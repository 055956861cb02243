/*
 * One element under a course catalog entry, placed by sequence and sequence_name, with its
 * resources in resource_list.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class TeachCourseElementBean {
    public long id;
    /**
     * is_section is a long flag, and TeachCourseSectionBean carries the same field alongside
     * course_activity_id.
     */
    public long is_section;
    public long course_activity_id;
    public long sequence;
    public String name;
    public String sequence_name;

    public List<TeachCourseResourceBean> resource_list;

    @Override
    public String toString() {
        return "TeachCourseElementBean{" +
                "id=" + id +
                ", is_section=" + is_section +
                ", course_activity_id=" + course_activity_id +
                ", name='" + name + '\'' +
                ", sequence=" + sequence +
                ", sequence_name='" + sequence_name + '\'' +
                ", resource_list=" + resource_list +
                '}';
    }
}
