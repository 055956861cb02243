/*
 * Holds four task counts as int fields, each 0 until its setter runs. It implements no
 * serialization interface, and its accessors store and return values unchanged.
 */
package com.prilemex.task.bean;

/**
 * 统计信息
 */
public class StatisticTaskRetBean {
    private int receive_count;  // 接收
    private int submit_count; // 已提交
    private int score_count;    // 已评分
    private int no_read_count;  // 未阅读

    public int getNo_read_count() {
        return no_read_count;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public int getScore_count() {
        return score_count;
    }

    public int getSubmit_count() {
        return submit_count;
    }

    public void setNo_read_count(int no_read_count) {
        this.no_read_count = no_read_count;
    }

    public void setReceive_count(int receive_count) {
        this.receive_count = receive_count;
    }

    public void setScore_count(int score_count) {
        this.score_count = score_count;
    }

    public void setSubmit_count(int submit_count) {
        this.submit_count = submit_count;
    }

    @Override
    public String toString() {
        // Prints the four counts in field declaration order, which differs from the alphabetical
        // order of the accessors.
        return "StatisticTaskRetBean{" +
                "receive_count=" + receive_count +
                ", submit_count=" + submit_count +
                ", score_count=" + score_count +
                ", no_read_count=" + no_read_count +
                '}';
    }
}
