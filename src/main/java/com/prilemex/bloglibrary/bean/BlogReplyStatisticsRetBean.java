/*
 * Extends AbstractBaseBean with two BlogReplyStatisticsBean lists; group is matched by its own
 * field name.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogReplyStatisticsRetBean extends AbstractBaseBean {
    /**
     * Java reserves the word class, so this annotation lets Gson map the key class onto
     * classReply; the field can be renamed, but changing the annotation value breaks the mapping.
     */
    @SerializedName("class")
    private List<BlogReplyStatisticsBean> classReply;
    private List<BlogReplyStatisticsBean> group;

    public List<BlogReplyStatisticsBean> getClassReply() {
        return classReply;
    }

    public List<BlogReplyStatisticsBean> getGroup() {
        return group;
    }

    public void setClassReply(List<BlogReplyStatisticsBean> classReply) {
        this.classReply = classReply;
    }

    public void setGroup(List<BlogReplyStatisticsBean> group) {
        this.group = group;
    }
}
