/*
 * Holds one member's study figures as a plain mutable bean, with times kept as strings, counts,
 * status and uid as ints, and names and logo as strings. Each getter returns its field unchanged
 * and each setter overwrites it with no checks.
 */
package com.prilemex.course.bean;

public class MemberStudyStatistics {

    /**
     * averageTime and totalTime are strings, so any formatting or arithmetic on them is left to
     * the code that reads them.
     */
    private String averageTime;
    private int    com_status;
    private String logo;
    private String name;
    private String nick;
    /**
     * Unset int fields such as studyCount, com_status and uid read as 0, which cannot be told
     * apart from a real zero.
     */
    private int    studyCount;
    private String totalTime;
    private int    uid;

    public String getAverageTime() {
        return averageTime;
    }

    public int getCom_status() {
        return com_status;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public int getUid() {
        return uid;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public void setCom_status(int com_status) {
        this.com_status = com_status;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
