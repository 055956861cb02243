/*
 * Describes one teaching group's growth: id, name, member count, growth value, rank, a detail
 * link, correct and failed values, its members as TeachGroupGrowthUserBean entries and a
 * TeachTeachingInfo. Each of the ten private fields has one getter and one setter and nothing
 * else. TeachGroupGrowthListItemBean holds one of these as groupInfo, and toString nests each
 * member's own toString through user_list.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeachGroupGrowthBean
{
    private long teach_group_id;
    private String teach_group_name;
    /**
     * member_nr is stored on its own, and nothing here keeps it equal to the size of user_list.
     */
    private long member_nr;

    /**
     * The Gson SerializedName annotation fixes the JSON key as growth_value, so renaming this Java
     * field keeps the same key.
     */
    @SerializedName("growth_value")
    private String growth_value;

    private long rank;
    private String webapp_classgroup_detail_url;
    /**
     * correct_values is a long while failed_values is a String, and TeachGroupGrowthUserBean holds
     * both as Strings, so copying values between group and member needs conversion.
     */
    private long correct_values;
    private String failed_values;
    /**
     * user_list stays null when nothing sets it, and getUser_list returns this same list object,
     * so changes made through it change this bean.
     */
    private List<TeachGroupGrowthUserBean> user_list;
    private TeachTeachingInfo teaching_info;

    public long getCorrect_values() {
        return correct_values;
    }

    public String getFailed_values() {
        return failed_values;
    }

    public String getGrowth_value() {
        return growth_value;
    }

    public long getMember_nr() {
        return member_nr;
    }

    public long getRank() {
        return rank;
    }

    public long getTeach_group_id() {
        return teach_group_id;
    }

    public String getTeach_group_name() {
        return teach_group_name;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public List<TeachGroupGrowthUserBean> getUser_list() {
        return user_list;
    }

    public String getWebapp_classgroup_detail_url() {
        return webapp_classgroup_detail_url;
    }

    public void setCorrect_values(long correct_values) {
        this.correct_values = correct_values;
    }

    public void setFailed_values(String failed_values) {
        this.failed_values = failed_values;
    }

    public void setGrowth_value(String growth_value) {
        this.growth_value = growth_value;
    }

    public void setMember_nr(long member_nr) {
        this.member_nr = member_nr;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setTeach_group_id(long teach_group_id) {
        this.teach_group_id = teach_group_id;
    }

    public void setTeach_group_name(String teach_group_name) {
        this.teach_group_name = teach_group_name;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setUser_list(List<TeachGroupGrowthUserBean> user_list) {
        this.user_list = user_list;
    }

    public void setWebapp_classgroup_detail_url(String webapp_classgroup_detail_url) {
        this.webapp_classgroup_detail_url = webapp_classgroup_detail_url;
    }

    @Override
    public String toString() {
        return "TeachGroupGrowthBean{" +
                "teach_group_id=" + teach_group_id +
                ", teach_group_name='" + teach_group_name + '\'' +
                ", member_nr=" + member_nr +
                ", growth_value=" + growth_value +
                ", rank=" + rank +
                ", webapp_classgroup_detail_url='" + webapp_classgroup_detail_url + '\'' +
                ", correct_values=" + correct_values +
                ", failed_values=" + failed_values +
                ", user_list=" + user_list +
                ", teaching_info=" + teaching_info +
                '}';
    }
}
