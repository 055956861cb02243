/*
 * Describes a group: ids, names, an owner, member and student counts, a logo and qrcode, and a
 * nested set of three qrcode records. isClass decides from class_id and type whether a group
 * counts as a class, and toString prints most fields, including the nested owner and qrcode
 * records.
 */
package com.base.library.bean;

import android.text.TextUtils;

public class BaseGroupInfoBean {
    /**
     * id and owner_id are longs while school_id and class_id further down are Strings, so
     * comparing groups with other beans needs care with types.
     */
    public long id;
    public String name;
    public int type;
    public String description;
    public String create_time;
    public String logo;
    /**
     * memberCount and student_number are separate long counts with no relation enforced here.
     */
    public long memberCount;
    public String huanxin_id;
    public long owner_id;
    public String target_id;
    public int is_member;
    public String header;
    /**
     * owner holds a nested UserInfoBean, printed through its own toString.
     */
    public UserInfoBean owner;
    public String school_id;
    public String class_id;
    public String qrcode;
    public String group_resource_name;
    public long student_number;
    public QrcodeMdsBean qrcode_mds;
    public int open_register;
    public String status;

    /**
     * Tests the argument, not this instance. A group is a class only when class_id is non-empty
     * and type is 2, 20, 21 or 22: class_id "7" with type 21 gives true, with type 3 gives false,
     * and an empty class_id gives false for any type. A null argument also gives false.
     */
    public boolean isClass(BaseGroupInfoBean groupInfoBean){
        if(null != groupInfoBean){
            if(!TextUtils.isEmpty(groupInfoBean.class_id)){
                if(groupInfoBean.type == 2){
                    return true;
                }
                else if(groupInfoBean.type == 20 || groupInfoBean.type == 21 || groupInfoBean.type == 22){
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "BaseGroupInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", create_time='" + create_time + '\'' +
                ", logo='" + logo + '\'' +
                ", memberCount=" + memberCount +
                ", huanxin_id='" + huanxin_id + '\'' +
                ", owner_id=" + owner_id +
                ", target_id='" + target_id + '\'' +
                ", is_member=" + is_member +
                ", header='" + header + '\'' +
                ", owner=" + owner +
                ", school_id='" + school_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", group_resource_name='" + group_resource_name + '\'' +
                ", student_number=" + student_number +
                ", qrcode_mds=" + qrcode_mds +
                ", open_register=" + open_register +
                '}';
    }


    /**
     * Groups three qrcode records of one identical shape, one per field, each with a type, md,
     * url, face, medium_url and download_url.
     */
    public static class QrcodeMdsBean {
        public TeacherJoinQrcodeDataBean teacher_join_qrcode_data;
        public StudentJoinQrcodeDataBean student_join_qrcode_data;
        public ClassDetailQrcodeDataBean class_detail_qrcode_data;



        /**
         * The three nested record classes have the same fields and toString, and differ only in
         * name and in which field of QrcodeMdsBean holds them.
         */
        public static class TeacherJoinQrcodeDataBean {
            public int type;
            public String md;
            public String url;
            public String face;
            public String medium_url;
            public String download_url;

            @Override
            public String toString() {
                return "TeacherJoinQrcodeDataBean{" +
                        "type=" + type +
                        ", md='" + md + '\'' +
                        ", url='" + url + '\'' +
                        ", face='" + face + '\'' +
                        ", medium_url='" + medium_url + '\'' +
                        ", download_url='" + download_url + '\'' +
                        '}';
            }
        }

        public static class StudentJoinQrcodeDataBean {
            public int type;
            public String md;
            public String url;
            public String face;
            public String medium_url;
            public String download_url;

            @Override
            public String toString() {
                return "StudentJoinQrcodeDataBean{" +
                        "type=" + type +
                        ", md='" + md + '\'' +
                        ", url='" + url + '\'' +
                        ", face='" + face + '\'' +
                        ", medium_url='" + medium_url + '\'' +
                        ", download_url='" + download_url + '\'' +
                        '}';
            }
        }

        public static class ClassDetailQrcodeDataBean {
            public int type;
            public String md;
            public String url;
            public String face;
            public String medium_url;
            public String download_url;

            @Override
            public String toString() {
                return "ClassDetailQrcodeDataBean{" +
                        "type=" + type +
                        ", md='" + md + '\'' +
                        ", url='" + url + '\'' +
                        ", face='" + face + '\'' +
                        ", medium_url='" + medium_url + '\'' +
                        ", download_url='" + download_url + '\'' +
                        '}';
            }
        }
    }
}
