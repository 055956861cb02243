/*
 * Holds one vote option's content, id, rank, rate, resource fields, url and vote_nr as a plain
 * mutable bean with a getter and setter for each field. Unlike VoteOptionInfo it is not
 * Parcelable, so it cannot be put into an Intent or Bundle as is.
 */
package com.ixmeno.act.bean;

public class VoteOptionsInfo {

    private String content;
    private int id;
    private int rank;
    /**
     * The rate is kept as text rather than a number, so any formatting is whatever the setter was
     * given.
     */
    private String rate;
    private String resource_md;
    private int resource_type;
    private String url;
    private int vote_nr;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getRate() {
        return rate;
    }

    public String getResource_md() {
        return resource_md;
    }

    public int getResource_type() {
        return resource_type;
    }

    public String getUrl() {
        return url;
    }

    public int getVote_nr() {
        return vote_nr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setResource_md(String resource_md) {
        this.resource_md = resource_md;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVote_nr(int vote_nr) {
        this.vote_nr = vote_nr;
    }
}
