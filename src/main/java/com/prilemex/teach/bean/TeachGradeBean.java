/*
 * Grade record with private id, name, ctime and status fields behind plain getters and setters. id
 * is a String here, while TeachExamExaminationBean keeps grade_id as a long.
 */
package com.prilemex.teach.bean;

public class TeachGradeBean {
    private String id;
    private String name;
    private long ctime;
    private long status;

    public long getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStatus() {
        return status;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
