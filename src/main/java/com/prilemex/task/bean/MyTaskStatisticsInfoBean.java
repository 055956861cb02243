/*
 * Carries the progress counts for one assigned task, identified by task_id: total recipients plus
 * paired received/not-received, submitted/not-submitted and scored/not-scored figures. Each count
 * is stored as set and none is derived from another here, so whoever fills the bean decides
 * whether, for example, receive_nr plus not_receive_nr equals total_nr.
 */
package com.prilemex.task.bean;

public class MyTaskStatisticsInfoBean {

    private int task_id;//作业布置的id
    /**
     * All counts are ints and read 0 when never set, so a missing figure looks the same as a real
     * zero.
     */
    private int total_nr;//总发布人数
    private int not_receive_nr;//未接受人数
    private int receive_nr;//已接收人数
    private int submit_nr;//已提交人数
    private int not_submit_nr;//未提交人数
    private int score_nr;//已评分人数
    private int not_score_nr;//未评分人数

    public int getNot_receive_nr() {
        return not_receive_nr;
    }

    public int getNot_score_nr() {
        return not_score_nr;
    }

    public int getNot_submit_nr() {
        return not_submit_nr;
    }

    public int getReceive_nr() {
        return receive_nr;
    }

    public int getScore_nr() {
        return score_nr;
    }

    public int getSubmit_nr() {
        return submit_nr;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTotal_nr() {
        return total_nr;
    }

    public void setNot_receive_nr(int not_receive_nr) {
        this.not_receive_nr = not_receive_nr;
    }

    public void setNot_score_nr(int not_score_nr) {
        this.not_score_nr = not_score_nr;
    }

    public void setNot_submit_nr(int not_submit_nr) {
        this.not_submit_nr = not_submit_nr;
    }

    public void setReceive_nr(int receive_nr) {
        this.receive_nr = receive_nr;
    }

    public void setScore_nr(int score_nr) {
        this.score_nr = score_nr;
    }

    public void setSubmit_nr(int submit_nr) {
        this.submit_nr = submit_nr;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTotal_nr(int total_nr) {
        this.total_nr = total_nr;
    }
}
