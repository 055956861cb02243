/*
 * Carries one teaching task message as plain public fields, with toString printing every field for
 * logging.
 */
package com.prilemex.teach.bean;

public class TeachingTaskMsgBean {
    public long teach_id;
    public long uid;
    public String name; // 任务名称
    public String logo;
    public String course_name;
    public long task_id; //任务ID
    public long section_id; //任务里面的某个项目
    public long resource_type;// 资源类型
    public long resource_id;// 资源id
    public String detail_url; //详情地址
    public long prize_id;
    public long prize_type; //	奖品类型
    /**
     * Held as a String while prize_id and prize_type are longs, so callers needing a number must
     * parse it themselves.
     */
    public String prize_value; //	奖品值（数量）
    public String prize_reason; //	奖励原因
    public String prize_image; //	奖品图片信息
    public String race_answer_id; //	抢答ID
    public String live_url; //	课程返回地址

    @Override
    public String toString() {
        // Wraps each String field in single quotes and prints numbers bare, so a null string shows
        // as 'null' and cannot be told apart from the text null.
        return "TeachingTaskMsgBean{" +
                "teach_id=" + teach_id +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", course_name='" + course_name + '\'' +
                ", task_id=" + task_id +
                ", section_id=" + section_id +
                ", resource_type=" + resource_type +
                ", resource_id=" + resource_id +
                ", detail_url='" + detail_url + '\'' +
                ", prize_id=" + prize_id +
                ", prize_type=" + prize_type +
                ", prize_value='" + prize_value + '\'' +
                ", prize_reason='" + prize_reason + '\'' +
                ", prize_image='" + prize_image + '\'' +
                ", race_answer_id='" + race_answer_id + '\'' +
                ", live_url='" + live_url + '\'' +
                ", user_id=" + user_id +
                ", result='" + result + '\'' +
                '}';
    }

    /**
     * Declared after toString but still printed by it, since Java fields are visible to methods
     * wherever they appear in the class body.
     */
    public long user_id; //	获取奖励的用户
    public String result; //	查询结果
}
