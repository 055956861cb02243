/*
 * Holds one grade level as six String fields, each with a plain getter and setter that passes the
 * value in or out with no checks. The fields are also public, so direct assignment and the setters
 * change the same state.
 */
package com.prilemex.teach.bean;

/**
 * 考试频次级别
 */
public class TeachResultGradeBean {
    /**
     * ctime is text, so callers that need a time value must parse it.
     */
    public String ctime;//记录创建时间
    public String id;//成绩等级ID
    public String name;//等级
    public String national_standard_id;//标准ID
    public String stage_id;//学段ID
    public String status;//状态

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNational_standard_id() {
        return national_standard_id;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStatus() {
        return status;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNational_standard_id(String national_standard_id) {
        this.national_standard_id = national_standard_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
