/*
 * Holds one user's activity score: id, name, logo and total score, and it does not extend
 * AbstractBaseBean. The sample JSON has no name key, and then name stays null; toString prints
 * that as name='null', for example OfficeUserActivityScoreBean{user_id=9, name='null',
 * total_score=38, ...}.
 */
package com.prilemex.office.bean;

/**
 * 用户公务活动积分
 */
public class OfficeUserActivityScoreBean {

    /**
     * {
     * 	"user_id": 9,
     * 	"total_score": 38,
     * 	"logo": "/media/upload/logo/_c9fc721f.png"
     * }
     */

    private String logo;
    private String name;
    private long total_score;
    private long user_id;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public long getTotal_score() {
        return total_score;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_score(long total_score) {
        this.total_score = total_score;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "OfficeUserActivityScoreBean{" + "user_id=" + user_id + ", name='" + name + '\'' + ", total_score=" + total_score + ", logo='" + logo + '\'' + '}';
    }
}
