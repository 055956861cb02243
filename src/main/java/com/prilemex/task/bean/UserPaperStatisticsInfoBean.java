/*
 * Holds two strings and two ints behind plain getters and setters with no checks or logic; until
 * set, the strings are null and the ints 0.
 */
package com.prilemex.task.bean;

public class UserPaperStatisticsInfoBean {
    private String format_ctime;
    private String format_cost;
    /**
     * No range is enforced here; any int, negative included, is stored as given.
     */
    private int correct_percent;
    private int rank;

    public int getCorrect_percent() {
        return correct_percent;
    }

    public String getFormat_cost() {
        return format_cost;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getRank() {
        return rank;
    }

    public void setCorrect_percent(int correct_percent) {
        this.correct_percent = correct_percent;
    }

    public void setFormat_cost(String format_cost) {
        this.format_cost = format_cost;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
