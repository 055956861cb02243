/*
 * Holds one element of a topic, with public ids, titles, an ordering number and three counters. It
 * is read and written directly and rendered by toString.
 */
package com.prilemex.teach.bean;

/**
 * 题海接口的element
 */
public class TeachTopicElementBean {

    public long id;
    public long topic_id;
    public String title;
    public String description;
    /**
     * sequence is stored as received; this class neither sorts by it nor checks it.
     */
    public long sequence;
    public long user_id;
    /**
     * title and real_title are kept as separate strings, and neither is derived from the other.
     */
    public String real_title;
    public String format_ctime;
    /**
     * The three counters are independent longs that start at 0 and are not recomputed here.
     */
    public long partake_user_count;
    public long achievement_count;
    public long comment_count;

    @Override
    public String toString() {
        return "TeachTopicElementBean{" +
                "id=" + id +
                ", topic_id=" + topic_id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", sequence=" + sequence +
                ", user_id=" + user_id +
                ", real_title='" + real_title + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", partake_user_count=" + partake_user_count +
                ", achievement_count=" + achievement_count +
                ", comment_count=" + comment_count +
                '}';
    }
}
