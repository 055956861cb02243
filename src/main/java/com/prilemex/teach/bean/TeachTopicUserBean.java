/*
 * Extends UserInfoBean with two counters for a user within a topic. toString prints those two
 * counters first and then the inherited fields by direct access, so every name it lists must stay
 * visible in UserInfoBean. Renaming or removing one of those inherited fields stops this method
 * from compiling until the matching line here is changed too.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

/**
 * 题库userbean结构
 */
public class TeachTopicUserBean extends UserInfoBean {
    /**
     * Both counters start at 0 and are set directly; nothing updates them from other data.
     */
    public long achievement_count;
    public long coment_count;

    @Override
    public String toString() {
        // The long chain of concatenations runs on every call, so calling it in hot paths costs
        // one string build per field. Nested objects such as school and classes print through
        // their own toString, or as null when absent. Numeric fields like ctime and sex print
        // bare, while string fields are wrapped in single quotes, so the output tells the two
        // kinds apart.
        return "TeachTopicUserBean{" +
                "achievement_count=" + achievement_count +
                ", coment_count=" + coment_count +
                ", uid=" + uid +
                ", email='" + email + '\'' +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", telephone='" + telephone + '\'' +
                ", complete_telephone='" + complete_telephone + '\'' +
                ", logo='" + logo + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", last_login_time='" + last_login_time + '\'' +
                ", school=" + school +
                ", bind_edu_id_flag=" + bind_edu_id_flag +
                ", bind_edu_id_url='" + bind_edu_id_url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", description='" + description + '\'' +
                ", task_status='" + task_status + '\'' +
                ", task_time='" + task_time + '\'' +
                ", classes=" + classes +
                ", type=" + type +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", intro='" + intro + '\'' +
                ", first_letter='" + first_letter + '\'' +
                ", interesting='" + interesting + '\'' +
                ", age=" + age +
                ", node_id=" + node_id +
                ", friend_flag=" + friend_flag +
                ", isChecked=" + isChecked +
                ", isShow=" + isShow +
                ", cur_rank=" + cur_rank +
                ", cur_rank_score=" + cur_rank_score +
                ", next_rank_score=" + next_rank_score +
                ", marked_flag=" + marked_flag +
                ", group_create_flag=" + group_create_flag +
                ", department_show_flag=" + department_show_flag +
                ", first_department=" + first_department +
                ", webapp_growth_url='" + webapp_growth_url + '\'' +
                ", online=" + online +
                ", url='" + url + '\'' +
                ", growth_values=" + growth_values +
                ", evaluate_panel_flag=" + evaluate_panel_flag +
                ", growth_performance_url='" + growth_performance_url + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
