/*
 * Carries one examination record as public fields: ids, name and description, three int-like
 * flags, three rate strings, a formatted creation time, a list of SubjectBean, a nested
 * TeachGradeBean, a status and two away times. Nothing is validated or derived here; toString
 * concatenates every field in declaration order, and a null list or grade prints as "null" rather
 * than throwing.
 */
package com.prilemex.teach.bean;

import com.ixmeno.attach.bean.SubjectBean;

import java.util.List;

public class TeachExamExaminationBean {
    public long id;
    public long user_id;
    /**
     * class_ids and subject_ids are kept as single strings, so this class never parses them into
     * separate ids.
     */
    public String class_ids;
    public String subject_ids;
    public long semester_id;
    public long stage_id;
    public long grade_id;
    public String name;
    public String description;
    public long log_flag;//如果是1 则弹出成绩单选择
    public long select_flag;//是否能够设置统计 0 不能 1 能
    public long rank_flag;//能否查看排名 0 不能 1 能
    /**
     * The three grade-rate fields are strings, so any arithmetic on them needs parsing by the
     * reader.
     */
    public String excellent_grade_rate;
    public String pass_grade_rate;
    public String low_grade_rate;
    public String format_ctime;
    public List<SubjectBean> subjects;
    /**
     * TeachGradeBean has no toString override, so the grade entry in this toString prints as the
     * default class name and hash code, not its fields.
     */
    public TeachGradeBean grade;
    public long examination_status;//0未到阅卷时间 1正在阅卷
    public long away_start_time;
    public long away_end_time;
    public String webapp_detail_url;

    @Override
    public String toString() {
        return "TeachExamExaminationBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", class_ids='" + class_ids + '\'' +
                ", subject_ids='" + subject_ids + '\'' +
                ", semester_id=" + semester_id +
                ", stage_id=" + stage_id +
                ", grade_id=" + grade_id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", log_flag=" + log_flag +
                ", select_flag=" + select_flag +
                ", rank_flag=" + rank_flag +
                ", excellent_grade_rate='" + excellent_grade_rate + '\'' +
                ", pass_grade_rate='" + pass_grade_rate + '\'' +
                ", low_grade_rate='" + low_grade_rate + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", subjects=" + subjects +
                ", grade=" + grade +
                ", examination_status=" + examination_status +
                ", away_start_time=" + away_start_time +
                ", away_end_time=" + away_end_time +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                '}';
    }
}
