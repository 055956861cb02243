/*
 * One resource attached to a course element, with a type code and name, a title, description and
 * content, and a target type and id.
 */
package com.prilemex.teach.bean;

public class TeachCourseResourceBean {
    public long id;
    public long auth_id;
    public String title;
    /**
     * resource_type and resource_target_type are ints, while the ids are longs.
     */
    public int resource_type;
    public String resource_type_name;
    public long resource_id;
    public String description;
    public String content;
    /**
     * resource_ids is a separate String field from the single long resource_id.
     */
    public String resource_ids;

    public int resource_target_type;
    public long resource_target_id;

    @Override
    public String toString() {
        return "TeachCourseResourceBean{" +
                "id=" + id +
                ", auth_id=" + auth_id +
                ", title='" + title + '\'' +
                ", resource_type=" + resource_type +
                ", resource_type_name='" + resource_type_name + '\'' +
                ", resource_id=" + resource_id +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", resource_ids='" + resource_ids + '\'' +
                ", resource_target_type=" + resource_target_type +
                ", resource_target_id=" + resource_target_id +
                '}';
    }
}
