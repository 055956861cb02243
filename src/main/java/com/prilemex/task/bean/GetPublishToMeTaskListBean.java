package com.prilemex.task.bean;

import com.base.library.bean.UserInfoBean;
import java.io.Serializable;

/**
 * GetPublishToMeTaskListBean, as the server sends it (field names are the JSON keys).
 */
public class GetPublishToMeTaskListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String grade_name;
    private String subject_name;
    private UserInfoBean user;
    private String format_ctime;
    private String format_publish_ctime;
    private String complete_flag;
    private SelfStat self_stat;
    private int flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getFormat_publish_ctime() {
        return format_publish_ctime;
    }

    public void setFormat_publish_ctime(String format_publish_ctime) {
        this.format_publish_ctime = format_publish_ctime;
    }

    public String getComplete_flag() {
        return complete_flag;
    }

    public void setComplete_flag(String complete_flag) {
        this.complete_flag = complete_flag;
    }

    public SelfStat getSelf_stat() {
        return self_stat;
    }

    public void setSelf_stat(SelfStat self_stat) {
        this.self_stat = self_stat;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static class SelfStat implements Serializable {
        private static final long serialVersionUID = 1L;

        private String finish_nr;
        private String total_nr;

        public String getFinish_nr() {
            return finish_nr;
        }

        public void setFinish_nr(String finish_nr) {
            this.finish_nr = finish_nr;
        }

        public String getTotal_nr() {
            return total_nr;
        }

        public void setTotal_nr(String total_nr) {
            this.total_nr = total_nr;
        }
    }
}
