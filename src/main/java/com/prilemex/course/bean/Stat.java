/*
 * Holds a set of counters, a correct_rate and a result_nr as a Serializable bean with a getter and
 * a setter for each field. Resource keeps one in its stat field, so serializing a Resource writes
 * it too. Nothing here checks the fields against each other.
 */
package com.prilemex.course.bean;

import java.io.Serializable;

/**
 * 活跃度统计信息
 */
public class Stat implements Serializable {

    /**
     * result_nr is a String while the other _nr fields are ints, so it cannot be added to them
     * without parsing.
     */
    private String result_nr;
    private int vote_nr;
    private int topic_nr;
    private int discuss_nr;
    private int works_nr;
    /**
     * A double with no range enforced here; nothing in this class fixes whether it runs from 0 to
     * 1 or from 0 to 100.
     */
    private double correct_rate;
    /**
     * complete_nr, no_complete_nr and no_start_nr are set one by one, and nothing makes them add
     * up to all_user_nr or any other total.
     */
    private int complete_nr;
    private int no_complete_nr;
    private int no_start_nr;
    /**
     * Unset counters read 0, so a new Stat reports zero for every int field and 0.0 for
     * correct_rate.
     */
    private int all_user_nr;
    private int discuss_user_nr;
    private int complete_user_nr;
    private int join_user_nr;

    public int getAll_user_nr() {
        return all_user_nr;
    }

    public int getComplete_nr() {
        return complete_nr;
    }

    public int getComplete_user_nr() {
        return complete_user_nr;
    }

    public double getCorrect_rate() {
        return correct_rate;
    }

    public int getDiscuss_nr() {
        return discuss_nr;
    }

    public int getDiscuss_user_nr() {
        return discuss_user_nr;
    }

    public int getJoin_user_nr() {
        return join_user_nr;
    }

    public int getNo_complete_nr() {
        return no_complete_nr;
    }

    public int getNo_start_nr() {
        return no_start_nr;
    }

    public String getResult_nr() {
        return result_nr;
    }

    public int getTopic_nr() {
        return topic_nr;
    }

    public int getVote_nr() {
        return vote_nr;
    }

    public int getWorks_nr() {
        return works_nr;
    }

    public void setAll_user_nr(int all_user_nr) {
        this.all_user_nr = all_user_nr;
    }

    public void setComplete_nr(int complete_nr) {
        this.complete_nr = complete_nr;
    }

    public void setComplete_user_nr(int complete_user_nr) {
        this.complete_user_nr = complete_user_nr;
    }

    public void setCorrect_rate(double correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setDiscuss_nr(int discuss_nr) {
        this.discuss_nr = discuss_nr;
    }

    public void setDiscuss_user_nr(int discuss_user_nr) {
        this.discuss_user_nr = discuss_user_nr;
    }

    public void setJoin_user_nr(int join_user_nr) {
        this.join_user_nr = join_user_nr;
    }

    public void setNo_complete_nr(int no_complete_nr) {
        this.no_complete_nr = no_complete_nr;
    }

    public void setNo_start_nr(int no_start_nr) {
        this.no_start_nr = no_start_nr;
    }

    public void setResult_nr(String result_nr) {
        this.result_nr = result_nr;
    }

    public void setTopic_nr(int topic_nr) {
        this.topic_nr = topic_nr;
    }

    public void setVote_nr(int vote_nr) {
        this.vote_nr = vote_nr;
    }

    public void setWorks_nr(int works_nr) {
        this.works_nr = works_nr;
    }
}
