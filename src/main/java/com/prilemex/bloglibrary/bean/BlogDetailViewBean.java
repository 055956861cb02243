/*
 * Holds the values for one entry tagged by viewType, which takes one of the twelve VIEW_TYPE
 * constants numbered 0 to 11. Title, description, user, tags, resource, time and index are private
 * and reached through getters and setters. The reply, sort, count and time-text fields are public
 * and read or written directly. The bean also holds a BlogReplyListAdapter reference, so it keeps
 * a UI object next to plain data.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;

import unnamed.BlogReplyListAdapter;

public class BlogDetailViewBean {
    /**
     * The twelve view type values run from 0 to 11 with no gaps and no repeats, so each can serve
     * as a distinct key; a new type needs an unused value such as 12.
     */
    public static final int VIEW_TYPE_LINE = 0;
    public static final int VIEW_TYPE_SPACE = 1;
    public static final int VIEW_TYPE_TITLE = 2;
    public static final int VIEW_TYPE_AUTHOR = 3;
    public static final int VIEW_TYPE_WEB = 4;
    public static final int VIEW_TYPE_TAG = 5;
    public static final int VIEW_TYPE_RESOURCE = 6;
    public static final int VIEW_TYPE_REPLY_STATISTICS = 7;
    public static final int VIEW_TYPE_REPLY_LIST = 8;
    public static final int VIEW_TYPE_SORT = 9;
    public static final int VIEW_TYPE_COMMENT = 10;
    public static final int VIEW_TYPE_RESOURCE_TAG = 11;
    /**
     * 按时间
     */
    public static final int SORT_BY_TIME = 0;
    /**
     * 按热度
     */
    public static final int SORT_BY_HOT = 1;

    /**
     * Defaults to 0, which equals VIEW_TYPE_LINE, so an entry whose type is never set reads as
     * that type.
     */
    private int viewType;
    private String title;
    private String description;
    private UserInfoBean userInfoBean;
    private String tags;
    private BlogResourceInfoBean resourceInfoBean;
    private long cTime;
    private int index;
    public String replyStatistics;
    /**
     * Holds an adapter object rather than data, and the bean keeps that object reachable for as
     * long as the bean itself is referenced.
     */
    public BlogReplyListAdapter replyListAdapter;
    public String participatePeople;
    /**
     * Defaults to 0, which equals SORT_BY_TIME; storing SORT_BY_HOT, which is 1, selects the other
     * order.
     */
    public int sortType;
    public String participateNum;
    public String replayNum;


    public String format_ctime;
    public int blogType;

    public String readNum;


    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }

    public BlogResourceInfoBean getResourceInfoBean() {
        return resourceInfoBean;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public int getViewType() {
        return viewType;
    }

    public long getcTime() {
        return cTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResourceInfoBean(BlogResourceInfoBean resourceInfoBean) {
        this.resourceInfoBean = resourceInfoBean;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }
}
