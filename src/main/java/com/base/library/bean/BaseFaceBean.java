/*
 * Models a user's profile: identity and contact strings, location and rank numbers, web urls, and
 * three lists tying the user to subjects, schools and classes. Gson matches JSON keys to these
 * field names. toString prints every field, and printing the lists calls each element's own
 * toString, so one call dumps the whole nested profile.
 */
package com.base.library.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseFaceBean {
    public String uid;
    public String email;
    public String login;
    public String nick;
    public String nick_pinyin;
    public String card;
    public String idNumber;
    public String name;
    public String pinyin;
    public String first_letter;
    public String address;
    public String birthday;
    public String interesting;
    public String description;
    public String complete_telephone;
    public String telephone;
    public String logo_md;
    public String qrcode_md;
    public String type;
    public String type_code;
    /**
     * is_first_login is a String while is_modify_login just below is an int, so the two flags are
     * read and compared differently.
     */
    public String is_first_login;
    public int is_modify_login;
    public String intro;
    public String sex;
    public String score;
    public int status;
    /**
     * These location and grouping ids are ints, whereas subject_id below and the ids inside
     * SchoolBean are Strings, so matching them needs a conversion.
     */
    public int province_id;
    public int city_id;
    public int district_id;
    public int node_id;
    public int project_id;
    /**
     * format_ctime is a String kept beside the int ctime, and nothing here derives one from the
     * other.
     */
    public int ctime;
    public String format_ctime;
    public int last_login_time;
    public String huanxin_name;
    public String webapp_url;
    public String webapp_growth_url;
    public String english_name;
    public String logo;
    public String qrcode;
    public int age;
    public String url;
    public String subject_id;
    public String user_role_tag;
    /**
     * Rank fields are plain ints that stay 0 when absent from the JSON, so a zero cannot be told
     * apart from a missing value.
     */
    public int cur_rank;
    public int cur_rank_score;
    public int next_rank_score;
    public int cur_vip_rank;
    public String growth_performance_url;

    /**
     * The subject list reuses SchoolBean, so subject entries carry the same fields as schools.
     */
    public List<SchoolBean> subject;
    public List<SchoolBean> school;
    /**
     * class is a Java keyword, so the field is named classX and SerializedName maps the JSON key
     * class onto it.
     */
    @SerializedName("class")
    public List<ClassInfoBean> classX;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so a null string prints as
        // 'null' and a null list as null.
        return "BaseFaceBean{" +
                "uid='" + uid + '\'' +
                ", email='" + email + '\'' +
                ", login='" + login + '\'' +
                ", nick='" + nick + '\'' +
                ", nick_pinyin='" + nick_pinyin + '\'' +
                ", card='" + card + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", first_letter='" + first_letter + '\'' +
                ", address='" + address + '\'' +
                ", birthday='" + birthday + '\'' +
                ", interesting='" + interesting + '\'' +
                ", description='" + description + '\'' +
                ", complete_telephone='" + complete_telephone + '\'' +
                ", telephone='" + telephone + '\'' +
                ", logo_md='" + logo_md + '\'' +
                ", qrcode_md='" + qrcode_md + '\'' +
                ", type='" + type + '\'' +
                ", type_code='" + type_code + '\'' +
                ", is_first_login='" + is_first_login + '\'' +
                ", is_modify_login=" + is_modify_login +
                ", intro='" + intro + '\'' +
                ", sex='" + sex + '\'' +
                ", score='" + score + '\'' +
                ", status=" + status +
                ", province_id=" + province_id +
                ", city_id=" + city_id +
                ", district_id=" + district_id +
                ", node_id=" + node_id +
                ", project_id=" + project_id +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", last_login_time=" + last_login_time +
                ", huanxin_name='" + huanxin_name + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", webapp_growth_url='" + webapp_growth_url + '\'' +
                ", english_name='" + english_name + '\'' +
                ", logo='" + logo + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", age=" + age +
                ", url='" + url + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", user_role_tag='" + user_role_tag + '\'' +
                ", cur_rank=" + cur_rank +
                ", cur_rank_score=" + cur_rank_score +
                ", next_rank_score=" + next_rank_score +
                ", cur_vip_rank=" + cur_vip_rank +
                ", growth_performance_url='" + growth_performance_url + '\'' +
                ", subject=" + subject +
                ", school=" + school +
                ", classX=" + classX +
                '}';
    }

    /**
     * Describes one school, or one subject in the subject list, mostly as strings with a few ints,
     * and being static it can be built without a BaseFaceBean.
     */
    public static class SchoolBean {
        public String id;
        public String name;
        public String type;
        public String type_name;
        public String description;
        public String create_time;
        public String format_create_time;
        public String tag;
        public String logo;
        public String owner_id;
        /**
         * owner_name and owner_user_info are typed Object, so Gson fills them with whatever JSON
         * shape arrives, such as a String, a Map for an object, a List for an array or a Double
         * for a number.
         */
        public Object owner_name;
        public Object owner_user_info;
        public String target_id;
        public String status;
        public String address;
        /**
         * memberCount, class_id and parent_flag are the int fields here, and class_id is an int in
         * this class but a String in BaseGroupInfoBean.
         */
        public int memberCount;
        public String school_id;
        public int class_id;
        public String logo_url;
        public int parent_flag;
        public String huanxin_id;

        @Override
        public String toString() {
            return "SchoolBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", type_name='" + type_name + '\'' +
                    ", description='" + description + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", format_create_time='" + format_create_time + '\'' +
                    ", tag='" + tag + '\'' +
                    ", logo='" + logo + '\'' +
                    ", owner_id='" + owner_id + '\'' +
                    ", owner_name=" + owner_name +
                    ", owner_user_info=" + owner_user_info +
                    ", target_id='" + target_id + '\'' +
                    ", status='" + status + '\'' +
                    ", address='" + address + '\'' +
                    ", memberCount=" + memberCount +
                    ", school_id='" + school_id + '\'' +
                    ", class_id=" + class_id +
                    ", logo_url='" + logo_url + '\'' +
                    ", parent_flag=" + parent_flag +
                    ", huanxin_id='" + huanxin_id + '\'' +
                    '}';
        }
    }
}
