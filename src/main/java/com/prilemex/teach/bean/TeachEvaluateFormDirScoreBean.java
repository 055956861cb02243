/*
 * One score entry of an evaluation form detail: which user scored which directory, with the score
 * and level as text. A list of these forms the detail of the link score bean, which pairs them
 * with a form link id.
 */
package com.prilemex.teach.bean;

/**
 * 评价量表 详情，评分实体Bean
 */

public class TeachEvaluateFormDirScoreBean {

    private long user_id;
    private long dir_id;
    /**
     * These are strings, so any numeric check falls to the caller.
     */
    private String score;
    private String level;

    public long getDir_id() {
        return dir_id;
    }

    public String getLevel() {
        return level;
    }

    public String getScore() {
        return score;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setDir_id(long dir_id) {
        this.dir_id = dir_id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormDirScoreBean{" +
                "user_id=" + user_id +
                ", dir_id=" + dir_id +
                ", score='" + score + '\'' +
                ", level='" + level + '\'' +
                '}';
    }

}
