/*
 * Holds one user's answer record for a task, on top of the inherited user fields. The record has
 * an answer id, a score, remark text and remark audio, an honor flag, a submit status, a
 * pre-formatted submit time and a stats URL. Every member is a plain getter/setter pair with no
 * checks, so callers get back exactly what was stored, including null.
 */
package com.prilemex.task.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.FormatAudioBean;

import java.util.List;

/**
 * Inherits its user fields from UserInfoBean, but the toString below prints only the fields
 * declared here and none of the inherited ones.
 */
public class TaskTargetUserInfoBean extends UserInfoBean
{
    /**
     * The int fields read 0 until set, so the getters cannot tell an unset value from an explicit
     * 0.
     */
    private int answer_id;
    private String task_stat_url;
    private int answer_score;
    private String answer_remark;
    private int answer_honor_flag;
    private int submit_status;
    private String format_submit_time;
    /**
     * The list reference is stored and returned as is, so changes made through
     * getFormat_remark_audio alter this bean's own list; it is null if never set.
     */
    private List<FormatAudioBean> format_remark_audio;

    public int getAnswer_honor_flag() {
        return answer_honor_flag;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public String getAnswer_remark() {
        return answer_remark;
    }

    public int getAnswer_score() {
        return answer_score;
    }

    public List<FormatAudioBean> getFormat_remark_audio() {
        return format_remark_audio;
    }

    public String getFormat_submit_time() {
        return format_submit_time;
    }

    public int getSubmit_status() {
        return submit_status;
    }

    public String getTask_stat_url() {
        return task_stat_url;
    }

    public void setAnswer_honor_flag(int answer_honor_flag) {
        this.answer_honor_flag = answer_honor_flag;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public void setAnswer_remark(String answer_remark) {
        this.answer_remark = answer_remark;
    }

    public void setAnswer_score(int answer_score) {
        this.answer_score = answer_score;
    }

    public void setFormat_remark_audio(List<FormatAudioBean> format_remark_audio) {
        this.format_remark_audio = format_remark_audio;
    }

    public void setFormat_submit_time(String format_submit_time) {
        this.format_submit_time = format_submit_time;
    }

    public void setSubmit_status(int submit_status) {
        this.submit_status = submit_status;
    }

    public void setTask_stat_url(String task_stat_url) {
        this.task_stat_url = task_stat_url;
    }

    @Override
    public String toString()
    {
        // Fields print in a different order from their declaration, with format_remark_audio
        // before submit_status; the audio list prints through its own toString.
        return "TaskTargetUserInfoBean{" +
                "answer_id=" + answer_id +
                ", task_stat_url='" + task_stat_url + '\'' +
                ", answer_score=" + answer_score +
                ", answer_remark='" + answer_remark + '\'' +
                ", answer_honor_flag=" + answer_honor_flag +
                ", format_remark_audio=" + format_remark_audio +
                ", submit_status=" + submit_status +
                ", format_submit_time='" + format_submit_time + '\'' +
                '}';
    }
}
