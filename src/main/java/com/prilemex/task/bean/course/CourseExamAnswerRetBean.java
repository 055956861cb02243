/*
 * Response wrapper returned after a course test's answers are uploaded, made of the
 * AbstractBaseBean base plus a data object of the nested CourseExamAnswerInfoBean. The nested
 * class is static, so it can be created without an enclosing CourseExamAnswerRetBean instance,
 * which a reflection-based mapper needs when it builds the class on its own. Its fields are plain
 * values with getters, setters and a toString.
 */
package com.prilemex.task.bean.course;

import com.base.library.net.AbstractBaseBean;

/**
 * @description:上传课程测试答案时候,返回包实体类
 */
public class CourseExamAnswerRetBean extends AbstractBaseBean {
    private CourseExamAnswerInfoBean data;

    public CourseExamAnswerInfoBean getData() {
        return data;
    }

    public void setData(CourseExamAnswerInfoBean data) {
        this.data = data;
    }

    /**
     * Includes the nested bean's toString, so the whole answer record appears in one line.
     */
    @Override
    public String toString() {
        return "CourseExamAnswerRetBean{" + "data=" + data + '}';
    }

    /**
     * 上传课程测试答案,返回的数据内容
     */
    public static class CourseExamAnswerInfoBean {
        private String paper_id; // 试卷ID
        private String user_id; // 答卷人ID
        private String class_id; // 班级ID
        private String school_id; // 学校ID
        private String answer; // 答案内容，以|等符号分割
        /**
         * Held as an int, unlike the string ids above, and stays 0 if never set.
         */
        private int ctime; // 提交答卷的时间
        private int answer_id; // 答卷ID

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getCtime() {
            return ctime;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public int getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(int answer_id) {
            this.answer_id = answer_id;
        }

        @Override
        public String toString() {
            return "CourseExamAnswerInfoBean{" + "paper_id='" + paper_id + '\'' + ", user_id='" + user_id + '\'' + ", class_id='" + class_id + '\'' + ", school_id='" + school_id + '\'' + ", answer='" + answer + '\'' + ", ctime=" + ctime
                    + ", answer_id=" + answer_id + '}';
        }
    }

}
