/*
 * Holds one semester's details in private fields reached only through getters and setters. Ids and
 * times are long values, the year, semester and formatted times are strings, and toString prints
 * all ten fields.
 */
package com.prilemex.teach.bean;

/**
 * 学期信息Bean
 */
public class TeachSemesterInfoBean {
    /**
     * The long fields default to 0 when unset, so a zero id or time cannot be told apart from a
     * missing one.
     */
    private long id;                        //学期id
    private String name;                    //学期名
    private long school_id;                 //学校ID
    private long project_id;                //项目ID
    private String year;                    //学年
    private String semester;                //学期
    /**
     * begin_time and end_time are stored as given; no setter checks that begin_time is at or
     * before end_time.
     */
    private long begin_time;                //开始时间
    private long end_time;                  //结束时间
    /**
     * format_begin_time and format_end_time are not derived from the numeric times; the caller
     * must set each one, and they stay as they are when begin_time or end_time changes.
     */
    private String format_begin_time;       //格式化开始时间
    private String format_end_time;         //格式化结束时间

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getFormat_begin_time() {
        return format_begin_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getProject_id() {
        return project_id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public String getSemester() {
        return semester;
    }

    public String getYear() {
        return year;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFormat_begin_time(String format_begin_time) {
        this.format_begin_time = format_begin_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Strings are quoted with single quotes and longs are not, so an unset name prints as
     * name='null' beside school_id=0.
     */
    @Override
    public String toString() {
        return "TeachSemesterInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", school_id=" + school_id +
                ", project_id=" + project_id +
                ", year='" + year + '\'' +
                ", semester='" + semester + '\'' +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", format_begin_time='" + format_begin_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                '}';
    }
}
