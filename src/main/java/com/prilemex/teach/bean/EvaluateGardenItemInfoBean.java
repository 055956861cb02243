/*
 * Carries the details of one evaluation item: ids tying it to its garden, user and school, the
 * text fields for name, abstract, rule and content, the score and sta_sub_ids tables, a URL and
 * its TeachTeachingInfo. It only stores values. Its getters return the stored references, so a
 * caller that changes a returned list also changes the bean.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  功能描述：用来封装评价项详细信息的Bean对象
 *   这里主要是获取在线评学中可以编辑的内容
 */

public class EvaluateGardenItemInfoBean {
    private long id;
    private long garden_id;
    private String name;
    @SerializedName("abstract")
    private String abstracts;
    private String rule;
    private String content;
    private long user_id;
    /**
     * Each score entry is a String array rather than a typed object, so the length and meaning of
     * each array are set only by whoever fills it; the list is null until set.
     */
    private List<String[]> score;
    private long school_id;
    private long status;
    /**
     * Has the same List of String arrays shape as score.
     */
    private List<String[]> sta_sub_ids;
    private String garden_item_url;
    private TeachTeachingInfo teaching_info;

    public String getAbstracts() {
        return abstracts;
    }

    public String getContent() {
        return content;
    }

    public long getGarden_id() {
        return garden_id;
    }

    public String getGarden_item_url() {
        return garden_item_url;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public long getSchool_id() {
        return school_id;
    }

    public List<String[]> getScore() {
        return score;
    }

    public List<String[]> getSta_sub_ids() {
        return sta_sub_ids;
    }

    public long getStatus() {
        return status;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGarden_id(long garden_id) {
        this.garden_id = garden_id;
    }

    public void setGarden_item_url(String garden_item_url) {
        this.garden_item_url = garden_item_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setScore(List<String[]> score) {
        this.score = score;
    }

    public void setSta_sub_ids(List<String[]> sta_sub_ids) {
        this.sta_sub_ids = sta_sub_ids;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // score and sta_sub_ids print through List.toString, which shows each String[] by its
        // array type and hash rather than by its contents.
        return "EvaluateGardenItemInfoBean{" +
                "id=" + id +
                ", garden_id=" + garden_id +
                ", name='" + name + '\'' +
                ", abstracts='" + abstracts + '\'' +
                ", rule='" + rule + '\'' +
                ", content='" + content + '\'' +
                ", user_id=" + user_id +
                ", score=" + score +
                ", school_id=" + school_id +
                ", status=" + status +
                ", sta_sub_ids=" + sta_sub_ids +
                ", garden_item_url='" + garden_item_url + '\'' +
                ", teaching_info=" + teaching_info +
                '}';
    }
}
