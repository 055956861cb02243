/*
 * Groups names and URLs for the teaching, education, evaluate and health entries as eighteen
 * public strings. Teaching, education and evaluate each have a name, url, bad_url and gray_url,
 * while health has only name, url and bad_url. student_today_url, student_total_url and
 * level_tree_index stand alone. No value is checked, so any field stays null unless assigned.
 */
package com.base.library.bean;

/**
 * 教学、教育、健康、评教应用
 */

public class TeachTeachingInfo {

    public String    teaching_name;
    public String    teaching_url;
    public String    teaching_bad_url;
    public String    education_name;
    public String    education_url;
    public String    education_bad_url;
    public String     student_today_url;
    public String    student_total_url;
    public String    teaching_gray_url;
    public String    education_gray_url;
    public String    evaluate_name;
    public String    evaluate_url;
    public String    evaluate_bad_url;
    public String    evaluate_gray_url;
    /**
     * level_tree_index is a String like every other field here, so any numeric use of it needs
     * parsing first.
     */
    public String    level_tree_index;
    public String    health_name;
    public String    health_url;
    public String    health_bad_url;

    /**
     * Lists all eighteen fields in declaration order, each wrapped in single quotes, so a null
     * field shows as 'null'.
     */
    @Override
    public String toString() {
        return "TeachTeachingInfo{" +
                "teaching_name='" + teaching_name + '\'' +
                ", teaching_url='" + teaching_url + '\'' +
                ", teaching_bad_url='" + teaching_bad_url + '\'' +
                ", education_name='" + education_name + '\'' +
                ", education_url='" + education_url + '\'' +
                ", education_bad_url='" + education_bad_url + '\'' +
                ", student_today_url='" + student_today_url + '\'' +
                ", student_total_url='" + student_total_url + '\'' +
                ", teaching_gray_url='" + teaching_gray_url + '\'' +
                ", education_gray_url='" + education_gray_url + '\'' +
                ", evaluate_name='" + evaluate_name + '\'' +
                ", evaluate_url='" + evaluate_url + '\'' +
                ", evaluate_bad_url='" + evaluate_bad_url + '\'' +
                ", evaluate_gray_url='" + evaluate_gray_url + '\'' +
                ", level_tree_index='" + level_tree_index + '\'' +
                ", health_name='" + health_name + '\'' +
                ", health_url='" + health_url + '\'' +
                ", health_bad_url='" + health_bad_url + '\'' +
                '}';
    }
}
