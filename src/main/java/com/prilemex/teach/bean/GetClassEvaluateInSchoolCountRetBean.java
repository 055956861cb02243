/*
 * Response with a class's school and grade ranks, a total count and a list of entries. Each
 * UserEvaluateBean in that list pairs a count with the EvaluateDetailBean held in medal_info.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 功能有限，只实现了显示出来时，作为全校、年级的对应关系
 */
public class GetClassEvaluateInSchoolCountRetBean extends AbstractBaseBean {
    // 学校排名
    public long school_rank;
    // 年级排名
    public long grade_rank;
    /**
     * This top-level count sits beside the two ranks and is separate from the count inside each
     * UserEvaluateBean.
     */
    public long count;

    /**
     * Null until set; toString prints each entry through UserEvaluateBean.toString, which in turn
     * includes the EvaluateDetailBean text.
     */
    public List<UserEvaluateBean> user_evaluate_list;

    @Override
    public String toString() {
        return "GetClassEvaluateInSchoolCountRetBean{" +
                "school_rank=" + school_rank +
                ", grade_rank=" + grade_rank +
                ", count=" + count +
                ", user_evaluate_list=" + user_evaluate_list +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * UserEvaluateBean and EvaluateDetailBean are inner classes, not static ones, so creating
     * either with new needs an enclosing GetClassEvaluateInSchoolCountRetBean instance.
     */
    public class UserEvaluateBean{
        public long count;

        public EvaluateDetailBean medal_info;

        @Override
        public String toString() {
            return "UserEvaluateBean{" +
                    "count=" + count +
                    ", medal_info=" + medal_info +
                    '}';
        }
    }

    public class EvaluateDetailBean{
        public long id;
        // 类型，表示他是勋章、印章、多功能章？
        public long type;

        public String name;
        public String description;
        public long user_id;
        public long status;
        public String face_url;
        public String type_name;

        @Override
        public String toString() {
            return "EvaluateDetailBean{" +
                    "id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", user_id=" + user_id +
                    ", status=" + status +
                    ", face_url='" + face_url + '\'' +
                    ", type_name='" + type_name + '\'' +
                    '}';
        }
    }

}
