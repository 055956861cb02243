/*
 * Holds one activity-week task record through plain getters and setters. It carries ids linking
 * the task to a user, school, project and node, creation and change times, status and evaluation
 * flags, current-week fields, a week index, a count and a nested TeachSemesterInfoBean. Nothing is
 * computed: every getter returns the stored field, and a field that was never set reads as 0 or
 * null.
 */
package com.prilemex.teach.bean;

/**
 *  学校、年级的课程列表中单个课程的Bean类
 * 本Bean类，兼使用于班级课程的Bean类，只需要后台确定json中所含有的字段
 */
public class ClassWeekTaskBean {
    private long id;
    private String name;
    private String description;
    /**
     * semester_id is a String here, unlike the long semester_id in ClassWeekWeekListItemBean, so
     * comparing the two needs a conversion.
     */
    private String semester_id;
    /**
     * all_evaluate_flag is an int while all_evaluate holds a String; the two are stored
     * independently, and nothing here keeps them consistent.
     */
    private int all_evaluate_flag;
    private long user_id;
    private long school_id;
    private long project_id;
    private long node_id;
    /**
     * ctime and mtime are raw long values; this class applies no unit or formatting to them.
     */
    private long ctime;
    private long mtime;
    private int status;
    private String all_evaluate;
    /**
     * Nested bean that stays null until set; toString prints it through its own toString, or as
     * "null".
     */
    private TeachSemesterInfoBean semester_info;
    /**
     * now is a String and now_status an int; they are set separately, and neither is derived from
     * the other here.
     */
    private String now;
    private int now_status;
    private long week_index;
    private int count;

    public String getAll_evaluate() {
        return all_evaluate;
    }

    public int getAll_evaluate_flag() {
        return all_evaluate_flag;
    }

    public int getCount() {
        return count;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public long getNode_id() {
        return node_id;
    }

    public String getNow() {
        return now;
    }

    public int getNow_status() {
        return now_status;
    }

    public long getProject_id() {
        return project_id;
    }

    public long getSchool_id() {
        return school_id;
    }

    public String getSemester_id() {
        return semester_id;
    }

    public TeachSemesterInfoBean getSemester_info() {
        return semester_info;
    }

    public int getStatus() {
        return status;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getWeek_index() {
        return week_index;
    }

    public void setAll_evaluate(String all_evaluate) {
        this.all_evaluate = all_evaluate;
    }

    public void setAll_evaluate_flag(int all_evaluate_flag) {
        this.all_evaluate_flag = all_evaluate_flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(long node_id) {
        this.node_id = node_id;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setNow_status(int now_status) {
        this.now_status = now_status;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSemester_id(String semester_id) {
        this.semester_id = semester_id;
    }

    public void setSemester_info(TeachSemesterInfoBean semester_info) {
        this.semester_info = semester_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWeek_index(long week_index) {
        this.week_index = week_index;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order and wraps String fields in single quotes, so an
        // unset name prints as name='null' instead of failing.
        return "ClassWeekTaskBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", semester_id='" + semester_id + '\'' +
                ", all_evaluate_flag=" + all_evaluate_flag +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", project_id=" + project_id +
                ", node_id=" + node_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", all_evaluate='" + all_evaluate + '\'' +
                ", semester_info=" + semester_info +
                ", now='" + now + '\'' +
                ", now_status=" + now_status +
                ", week_index=" + week_index +
                ", count=" + count +
                '}';
    }
}
