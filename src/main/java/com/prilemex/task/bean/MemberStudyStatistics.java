/*
 * Holds one member's study figures: identity fields (logo, nick, name, uid) for display plus a
 * study count and two durations, with plain getters and setters.
 */
package com.prilemex.task.bean;

public class MemberStudyStatistics {
    private String logo;
    private String nick;
    private String name;
    private int uid;//用户id

    /**
     * averageTime and totalTime are strings, so the caller must parse them before sorting or doing
     * arithmetic; studyCount is the only numeric figure.
     */
    private String averageTime;
    private int studyCount;
    private String totalTime;

    /**
     * Per the note, this is 0 only for the paper-type item and 1 otherwise; as an int it also
     * reads 0 when never set.
     */
    private int com_status;//可以试卷星为0，其他为1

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
