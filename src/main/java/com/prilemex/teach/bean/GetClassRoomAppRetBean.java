/*
 * Response for a class home page: data lists the entries as BaseIdNameBean items, and permission
 * carries one int flag per feature area. Both fields are public and also have accessors, so they
 * can be read either way.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 *  获取班级主页中的所有项
 */
public class GetClassRoomAppRetBean extends AbstractBaseBean {
    public List<BaseIdNameBean> data;
    public Permission permission;

    public List<BaseIdNameBean> getData() {
        return data;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setData(List<BaseIdNameBean> data) {
        this.data = data;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        // Prints data, code and message but not permission, so permission values never appear in
        // this output.
        return "GetClassRoomAppRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static nested holder of seven int flags, one per feature area, each with a plain getter and
     * setter; it only stores values, and each flag reads 0 until set.
     */
    public static class Permission {
        /**
         * The flags are ints, not booleans, so any value assigned is kept as it is; this class
         * does not reduce them to on or off.
         */
        private int announcement_flag;
        private int dynamic_flag;
        private int file_flag;
        private int news_flag;
        private int photo_flag;
        private int question_flag;
        private int task_flag;

        public int getAnnouncement_flag() {
            return announcement_flag;
        }

        public int getDynamic_flag() {
            return dynamic_flag;
        }

        public int getFile_flag() {
            return file_flag;
        }

        public int getNews_flag() {
            return news_flag;
        }

        public int getPhoto_flag() {
            return photo_flag;
        }

        public int getQuestion_flag() {
            return question_flag;
        }

        public int getTask_flag() {
            return task_flag;
        }

        public void setAnnouncement_flag(int announcement_flag) {
            this.announcement_flag = announcement_flag;
        }

        public void setDynamic_flag(int dynamic_flag) {
            this.dynamic_flag = dynamic_flag;
        }

        public void setFile_flag(int file_flag) {
            this.file_flag = file_flag;
        }

        public void setNews_flag(int news_flag) {
            this.news_flag = news_flag;
        }

        public void setPhoto_flag(int photo_flag) {
            this.photo_flag = photo_flag;
        }

        public void setQuestion_flag(int question_flag) {
            this.question_flag = question_flag;
        }

        public void setTask_flag(int task_flag) {
            this.task_flag = task_flag;
        }
    }
}
