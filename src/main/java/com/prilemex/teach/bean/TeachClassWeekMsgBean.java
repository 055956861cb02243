/*
 * Nested data holder for a class week message. The outer fields give the message id, type,
 * subtype, content and formatted time, while user_data, class_data and classweek_data use the
 * nested types below. MsgUserData in turn nests prize, user, class, week, evaluation resource and
 * teaching information, so one message can carry a deep tree of related records. Every nested type
 * is static and can be created without an outer instance.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.util.List;

public class TeachClassWeekMsgBean {

    public long id;
    public long msg_type;
    public long msg_subtype;
    public MsgTarget msg_resource;
    public String msg_content;
    public String format_msg_time;
    public MsgUserData user_data;
    /**
     * The outer class_data is typed MsgUserData, whereas the class_data fields inside MsgUserData
     * and WeekData are typed ClassInfo.
     */
    public MsgUserData class_data;
    public WeekData classweek_data;

    public static class MsgPrizeInfo{
        public long id;
        public long type;
        public long growth_value;
        public String title;
        public String description;
        public String face_md;
    }

    public static class MsgUserData {
        public long id;
        public long user_id;
        public long type;
        public long action_type;
        public long action_target_id;
        public long operate_user_id;
        public String description;
        /**
         * prize_info, user_data, class_data and classweek_data are separate nested objects, and
         * any of them is null when not filled.
         */
        public MsgPrizeInfo prize_info;
        public UserInfoBean user_data;
        public ClassInfo class_data;
        public WeekData classweek_data;
        public List<ResourceInfoNewTBean> evaluate_resource;
        public List<UserInfoBean> org_user_data;
        public TeachTeachingInfo teaching_info;
        public long semester_id;
        public long growth_value;
        public String growth_name;
    }

    public static class ClassInfo {
        public String name;
        public String logo_url;
    }

    public static class WeekData {
        public long id;
        public long week;
        public String name;
        public long all_evaluate_flag;
        public Semesterinfo semester_info;
        /**
         * semester_id here is a String, while MsgUserData.semester_id is a long.
         */
        public String semester_id;
        /**
         * week_index holds Weekindex objects that each wrap one long, not plain numbers.
         */
        public List<Weekindex> week_index;
        public ClassInfo class_data;
        public long week_next;
        public String description;
    }
    public static class Weekindex {
        public long week_index;
    }

    public static class Semesterinfo {
        public long id;
        public String name;
        public String year;
    }



    /**
     * MsgTarget wraps only the id of the message's target.
     */
    public static class MsgTarget {
        public long target_id;
    }
}
