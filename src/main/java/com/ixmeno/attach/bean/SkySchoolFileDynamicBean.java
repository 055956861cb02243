/*
 * Models one activity record of the school drive. It stores who acted, through operate_user_id and
 * user_info, on which directory, with which numeric type, and a nested Detail that describes the
 * affected directory or resource and its parents. All fields are public and set directly, and the
 * class does nothing beyond toString.
 */
package com.ixmeno.attach.bean;

public class SkySchoolFileDynamicBean {

    /**
     * This is the long value of type that marks a delete, as the type field's comment states. No
     * other type value has a constant here.
     */
    public final static long TYPE_DELETE = 4;

    public long id;
    public long operate_user_id;
    /**
     * 操作目录id
     */
    public long directory_id;
    /**
     * 校园云盘动态类型，4：删除
     */
    public long type;
    public long domain;
    public Detail detail;
    public String format_ctime;
    /**
     * The name is fully qualified so that it refers to the library UserInfoBean and not the
     * same-named class in this package that SkyShareInfoBean uses.
     */
    public com.base.library.bean.UserInfoBean user_info;

    @Override
    public String toString() {
        return "SkySchoolFileDynamicBean{" +
                "id=" + id +
                ", operate_user_id=" + operate_user_id +
                ", directory_id=" + directory_id +
                ", type=" + type +
                ", domain=" + domain +
                ", detail=" + detail +
                ", format_ctime='" + format_ctime + '\'' +
                ", user_info=" + user_info +
                '}';
    }

    /**
     * Detail is a non-static inner class, so each instance is tied to an enclosing
     * SkySchoolFileDynamicBean. Creating one by hand therefore needs an outer instance, as in
     * outer.new Detail().
     */
    public class Detail {
        public long org_parent_id;
        public String org_parent_name;
        public long parent_id;
        public String parent_name;
        /**
         * This directory_id is separate from the outer record's directory_id, and nothing here
         * keeps the two equal.
         */
        public long directory_id;
        public String directory_name;
        public int type;
        public String directory_url;
        public String directory_face;
        public long resource_type;
        public long resource_id;
        public String download_url;

        @Override
        public String toString() {
            return "Detail{" +
                    "org_parent_id=" + org_parent_id +
                    ", org_parent_name='" + org_parent_name + '\'' +
                    ", parent_id=" + parent_id +
                    ", parent_name='" + parent_name + '\'' +
                    ", directory_id=" + directory_id +
                    ", directory_name='" + directory_name + '\'' +
                    ", type=" + type +
                    ", directory_url='" + directory_url + '\'' +
                    ", directory_face='" + directory_face + '\'' +
                    ", resource_type=" + resource_type +
                    ", resource_id=" + resource_id +
                    ", download_url='" + download_url + '\'' +
                    '}';
        }
    }
}
