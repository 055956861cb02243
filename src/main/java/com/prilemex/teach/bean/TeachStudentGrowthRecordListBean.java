/*
 * Describes one growth-record entry made of long ids, a numeric type, text fields, a teaching-info
 * object and an untyped infos value, plus nested classes for a dynamic post with its resources and
 * agreeing users, an evaluation form, a garden evaluation and a class weekly review. The four long
 * constants have the same type as the type field, so they can be compared with it directly. Every
 * field is public and mutable with no validation, and the toString methods only format values.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.util.List;

public class TeachStudentGrowthRecordListBean {
    /**
     * 动态
     */
    public static final long TYPE_DYNAMIC = 304;

    /**
     * 评价表
     */
    public static final long TYPE_EVALUATE_FORM = 3301;

    /**
     * Compared like its neighbours against the type field; no code in this class links it to
     * InfoEvaluateGardenBean or to any other nested class.
     */
    public static final long TYPE_EVALUATE_GARDEN = 3201;
    /**
     * 班级周评
     */
    public static final long TYPE_CLASS_WEEK= 3401;

    public long id;
    public long auth_id;
    public long user_id;
    public long class_id;
    public long school_id;
    /**
     * Holds the record's kind as a long; a record whose type is 0 matches none of the constants
     * above.
     */
    public long type;
    public long target_id;
    public String detail;
    public String format_ctime;
    public UserInfoBean user;
    /**
     * Declared as Object, so this class imposes no structure on it; whatever fills it decides the
     * runtime type, and toString prints it through that type's own toString.
     */
    public Object infos;
    public TeachTeachingInfo teaching_info;

    @Override
    public String toString() {
        return "TeachStudentGrowthRecordListBean{" +
                "id=" + id +
                ", auth_id=" + auth_id +
                ", user_id=" + user_id +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", detail='" + detail + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", user=" + user +
                ", infos=" + infos +
                ", teaching_info=" + teaching_info +
                '}';
    }

    /**
     * 动态信息
     */
    public class InfoDynamicBean {
        /**
         * 动态描述
         */
        public String dynamic_description;
        public String content;
        /**
         * Each element is an InfoResourceBean, an inner non-static class, so creating one needs an
         * enclosing TeachStudentGrowthRecordListBean instance.
         */
        public List<InfoResourceBean> resource;
        /**
         * agree_nr and comment_nr are plain counters stored apart from the lists; nothing here
         * keeps agree_nr equal to the size of agree_name.
         */
        public long agree_nr;
        public long agree_flag;
        public long comment_nr;
        /**
         * Uses InfoAgreeUserBean, the only static nested class here, so its elements can be
         * created without an enclosing record.
         */
        public List<InfoAgreeUserBean> agree_name;

        @Override
        public String toString() {
            return "InfoDynamicBean{" +
                    "dynamic_description='" + dynamic_description + '\'' +
                    ", content='" + content + '\'' +
                    ", resource=" + resource +
                    ", agree_nr=" + agree_nr +
                    ", agree_flag=" + agree_flag +
                    ", comment_nr=" + comment_nr +
                    ", agree_name=" + agree_name +
                    '}';
        }
    }

    /**
     * Inner class for one media item; its type is an int while the record-level type is a long,
     * and the url_* strings are separate fields, none derived from another in this class.
     */
    public class InfoResourceBean {

        public int type;
        public long id;
        public String md;
        public String url;
        public String origi_url;
        public String url_150_200;
        public String url_200_150;
        public String url_200_200;
        public String face_url;

        @Override
        public String toString() {
            return "InfoResourceBean{" +
                    "type=" + type +
                    ", id=" + id +
                    ", md='" + md + '\'' +
                    ", url='" + url + '\'' +
                    ", origi_url='" + origi_url + '\'' +
                    ", url_150_200='" + url_150_200 + '\'' +
                    ", url_200_150='" + url_200_150 + '\'' +
                    ", url_200_200='" + url_200_200 + '\'' +
                    ", face_url='" + face_url + '\'' +
                    '}';
        }
    }

    /**
     * 评价表
     */
    public class InfoEvaluateFormBean extends TeachEvaluateFormMetaBean {
        /**
         * 动态显示的描述
         */
        public String dynamic_description;
        public String icon_url;

        /**
         * Prints only the two fields declared here; fields inherited from
         * TeachEvaluateFormMetaBean do not appear in the text.
         */
        @Override
        public String toString() {
            return "InfoEvaluateFormBean{" +
                    "dynamic_description='" + dynamic_description + '\'' +
                    ", icon_url='" + icon_url + '\'' +
                    '}';
        }
    }

    /**
     * Inner class extending EvaluateGardenMetaBean; user_total_score is a double, so fractional
     * scores are kept rather than truncated.
     */
    public class InfoEvaluateGardenBean extends EvaluateGardenMetaBean{
        /**
         * 动态显示的描述
         */
        public String dynamic_description;
        public double user_total_score;
        public String icon_url;

        @Override
        public String toString() {
            return "InfoEvaluateGardenBean{" +
                    "dynamic_description='" + dynamic_description + '\'' +
                    ", user_total_score=" + user_total_score +
                    ", icon_url='" + icon_url + '\'' +
                    '}';
        }
    }

    /**
     * 班级周评
     */
    public class InfoClassWeekBean {

        public long id;
        public long user_id;
        public long type;
        public long target_id;
        public long action_type;
        public long action_target_id;
        public long growth_value;
        public String description;
        public String format_ctime;
        public String prize_name;
        public long prize_type;
        public long prize_flag;
        /**
         * Uses ResourceInfoNewTBean from the attach library rather than this file's
         * InfoResourceBean.
         */
        public List<ResourceInfoNewTBean> evaluate_resource;

        @Override
        public String toString() {
            // Prints evaluate_resource before format_ctime, out of declaration order; the order
            // affects only the text.
            return "InfoClassWeekBean{" +
                    "id=" + id +
                    ", user_id=" + user_id +
                    ", type=" + type +
                    ", target_id=" + target_id +
                    ", action_type=" + action_type +
                    ", action_target_id=" + action_target_id +
                    ", growth_value=" + growth_value +
                    ", description='" + description + '\'' +
                    ", evaluate_resource=" + evaluate_resource +
                    ", format_ctime='" + format_ctime + '\'' +
                    ", prize_name='" + prize_name + '\'' +
                    ", prize_type=" + prize_type +
                    ", prize_flag=" + prize_flag +
                    '}';
        }
    }

    /**
     * Holds a single name and, being static, exists without any enclosing record.
     */
    public static class InfoAgreeUserBean {

        public String name;

        @Override
        public String toString() {
            return "InfoAgreeUserBean{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }
}
