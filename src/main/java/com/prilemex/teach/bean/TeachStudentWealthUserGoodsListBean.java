/*
 * Holds one goods entry read from JSON by Gson, together with nested lists of resources and
 * classes and a local viewType flag. Gson fills the public fields by name, except the abstract
 * key, which is sent to abstractX. The outer class and both nested types implement Serializable,
 * so a whole entry can go through Java serialization; this only works while every type held in
 * resource_list and class_list stays serializable.
 */
package com.prilemex.teach.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeachStudentWealthUserGoodsListBean implements Serializable {

    /**
     * Named codes for viewType. Only 0 and 2 are declared here, so any other value stored in
     * viewType has no name in this class.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_SPACE = 2;

    public long id;
    public String name;
    /**
     * The JSON key is abstract, which is a Java keyword, so Gson maps it onto abstractX through
     * this annotation. Without the annotation Gson would look for a key named abstractX and the
     * field would stay null.
     */
    @SerializedName("abstract")
    public String abstractX;
    public String description;
    public String requirement_desc;
    /**
     * type and domain are raw numeric codes. Their readable forms arrive separately in type_name
     * and domain_name, and nothing here keeps the two in step.
     */
    public long type;
    public long domain;
    public long price;
    public long price_type;
    public long user_id;
    public long school_id;
    public long project_id;
    public long node_id;
    /**
     * Both times are stored as raw longs; no formatting is done in this class.
     */
    public long ctime;
    public long mtime;
    public long status;
    public String type_name;
    public String domain_name;
    public long limit_count;
    public long cycle_type;
    public String cycle_type_name;
    public long stock_count;
    public String currenty_url;
    /**
     * Gson leaves a list null when its key is absent from the JSON, so check for null before
     * iterating.
     */
    public List<ResourceListBean> resource_list;
    public List<ClassListBean> class_list;
    /**
     * The initializer runs through the implicit no-argument constructor, so a new entry starts as
     * VIEW_TYPE_NORMAL unless something later assigns another code.
     */
    public int viewType = VIEW_TYPE_NORMAL;
    public long already_against_count;

    @Override
    public String toString() {
        // Builds a debug string of the fields from id through class_list, quoting numbers the same
        // way as strings. viewType, stock_count, currenty_url and already_against_count are not
        // part of the text.
        return "TeachStudentWealthUserGoodsListBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", abstractX='" + abstractX + '\'' +
                ", description='" + description + '\'' +
                ", requirement_desc='" + requirement_desc + '\'' +
                ", type='" + type + '\'' +
                ", domain='" + domain + '\'' +
                ", price='" + price + '\'' +
                ", price_type='" + price_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", node_id='" + node_id + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", type_name='" + type_name + '\'' +
                ", domain_name='" + domain_name + '\'' +
                ", limit_count='" + limit_count + '\'' +
                ", cycle_type='" + cycle_type + '\'' +
                ", cycle_type_name='" + cycle_type_name + '\'' +
                ", resource_list=" + resource_list +
                ", class_list=" + class_list +
                '}';
    }

    /**
     * Must stay Serializable because it is held in the outer bean's resource_list. Its id is a
     * String, unlike the long ids of the outer bean.
     */
    public static class ResourceListBean implements Serializable {

        public long type;
        public String md;
        public String url;
        public String id;

        @Override
        public String toString() {
            return "ResourceListBean{" +
                    "type=" + type +
                    ", md='" + md + '\'' +
                    ", url='" + url + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Must stay Serializable because it is held in class_list; it carries only a numeric id and a
     * name.
     */
    public static class ClassListBean implements Serializable {

        public long id;
        public String name;

        @Override
        public String toString() {
            return "ClassListBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
