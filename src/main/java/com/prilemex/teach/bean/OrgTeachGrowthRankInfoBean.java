/*
 * Holds one entry of a growth ranking: a user id, a rank, a growth value, the user and teaching
 * info objects, and correct and failed values. It has plain getters and setters with no validation
 * or derived values. Growth, correct and failed values are kept as strings, while rank and user_id
 * are numbers.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;

public class OrgTeachGrowthRankInfoBean {
    private long user_id;
    /**
     * Kept as a String, so sorting by value or doing arithmetic needs a parse by the caller; a
     * value such as "12.5" stays text here.
     */
    private String growth_value;
    /**
     * Stored exactly as given; nothing here checks it against growth_value or keeps ranks unique.
     */
    private long rank;

    /**
     * Nothing here ties this object's data to user_id; each is set on its own.
     */
    private UserInfoBean user;
    private TeachTeachingInfo teaching_info;
    private String correct_values;
    private String failed_values;

    public String getCorrect_values() {
        return correct_values;
    }

    public String getFailed_values() {
        return failed_values;
    }

    public String getGrowth_value() {
        return growth_value;
    }

    public long getRank() {
        return rank;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCorrect_values(String correct_values) {
        this.correct_values = correct_values;
    }

    public void setFailed_values(String failed_values) {
        this.failed_values = failed_values;
    }

    public void setGrowth_value(String growth_value) {
        this.growth_value = growth_value;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * String fields are printed without quotes, so a null field and the text "null" look the same
     * in the output.
     */
    @Override
    public String toString() {
        return "OrgTeachGrowthRankInfoBean{" +
                "user_id=" + user_id +
                ", growth_value=" + growth_value +
                ", rank=" + rank +
                ", user=" + user +
                ", teaching_info=" + teaching_info +
                ", correct_values=" + correct_values +
                ", failed_values=" + failed_values +
                '}';
    }
}
