/*
 * Plain holder for one ranking entry: an int percentage, a preformatted cost string, a logo, a
 * name, an int rank and an int uid, with getters and setters and no other logic.
 */
package com.prilemex.task.bean;

/**
 * 试卷排行榜实体类
 */
public class PaperRankListBean {
    /**
     * The int fields corrent_percent, rank and uid default to 0 when never set, so an absent value
     * cannot be told apart from a real 0.
     */
    private int corrent_percent;
    private String format_cost;
    private String logo;
    private String name;
    private int rank;
    private int uid;

    public int getCorrent_percent() {
        return corrent_percent;
    }

    public void setCorrent_percent(int corrent_percent) {
        this.corrent_percent = corrent_percent;
    }

    public String getFormat_cost() {
        return format_cost;
    }

    public void setFormat_cost(String format_cost) {
        this.format_cost = format_cost;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
