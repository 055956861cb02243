/*
 * Catalog entry of a course, placed by sequence with a display sequence_name, that holds its
 * elements in element_list. Each element holds its own resource list, which gives a catalog,
 * element and resource tree.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class TeachCourseCatalogBean {
    public long id;
    /**
     * has_child and is_visible are longs used as flags, and toString prints them as numbers.
     */
    public long has_child;
    public long is_visible;
    public long teach_course_id;
    public long sequence;
    public String name;
    public String description;
    public String sequence_name;

    public List<TeachCourseElementBean> element_list;

    @Override
    public String toString() {
        return "TeachCourseCatalogBean{" +
                "id=" + id +
                ", teach_course_id=" + teach_course_id +
                ", name='" + name + '\'' +
                ", is_visible=" + is_visible +
                ", description='" + description + '\'' +
                ", sequence=" + sequence +
                ", sequence_name='" + sequence_name + '\'' +
                ", has_child=" + has_child +
                ", element_list=" + element_list +
                '}';
    }
}
