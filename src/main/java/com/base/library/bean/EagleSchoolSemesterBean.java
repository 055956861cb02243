package com.base.library.bean;

/**
 * begin_time and end_time are stored apart from format_begin_time and format_end_time. Nothing
 * here derives one pair from the other, so they can disagree. semester and status default to 0,
 * outside the documented codes.
 */
public class EagleSchoolSemesterBean {
    /**
     * id  : number semester_id
     * name  : string 名称
     * school_id  : number 学校ID
     * project_id  : number 项目ID
     * year  : string 如2010-2011
     * semester  : number 学期，1表示上学期，2表示下学期
     * begin_time  : number Unix时间戳
     * end_time  : number Unix时间戳
     * status  : number 1：已发布，2：已撤回
     * format_begin_time  : date 2016-05-13
     * format_end_time  : date 2016-05-03
     */

    public long id;
    public String name;
    public long school_id;
    public long project_id;
    public String year;
    public long semester;
    public long begin_time;
    public long end_time;
    public long status;
    public String format_begin_time;
    public String format_end_time;

    @Override
    public String toString() {
        return "EagleSchoolSemesterBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", school_id=" + school_id +
                ", project_id=" + project_id +
                ", year='" + year + '\'' +
                ", semester=" + semester +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", status=" + status +
                ", format_begin_time='" + format_begin_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                '}';
    }
}
