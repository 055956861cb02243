/*
 * Holds one evaluation tag entry as Serializable data. The ids and times are longs; the tag name
 * and the two prize values are strings.
 */
package com.prilemex.teach.bean;

import java.io.Serializable;

public class ClassWeekEvaluationTagBean implements Serializable {

    /**
     * bad_prize : -2
     * classweek_id : 929
     * ctime : 1552994352
     * good_prize : 2
     * id : 8
     * mtime : 1552994352
     * tag_id : 23
     * tag_name : 缺勤
     */

    private String bad_prize;
    /**
     * The long fields default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private long classweek_id;
    private long ctime;
    /**
     * good_prize and bad_prize are text even though the sample values are signed numbers such as 2
     * and -2. Integer.parseInt("-2") gives -2, but an empty string throws NumberFormatException.
     */
    private String good_prize;
    private long id;
    private long mtime;
    private long tag_id;
    private String tag_name;

    public String getBad_prize() {
        return bad_prize;
    }

    public long getClassweek_id() {
        return classweek_id;
    }

    public long getCtime() {
        return ctime;
    }

    public String getGood_prize() {
        return good_prize;
    }

    public long getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public long getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setBad_prize(String bad_prize) {
        this.bad_prize = bad_prize;
    }

    public void setClassweek_id(long classweek_id) {
        this.classweek_id = classweek_id;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setGood_prize(String good_prize) {
        this.good_prize = good_prize;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
