/*
 * Holds one mark: a user id, nested user name and logo, a long score and a time text.
 */
package com.prilemex.course.bean;

/**
 * @描述：作业评语类
 */
public class CourseMarkItemBean {
    public String user_id;
    public User user;
    public long score;
    public String format_ctime;

    public static class User {
        public String name;
        public String logo;
    }
}
