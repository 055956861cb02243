/*
 * Models a note-list response: the outer bean holds a list of notes under data, and each note is a
 * CourseNoteListInfo with string fields for identity, target, position, owner scope, timestamps
 * and status, plus a nested UserInfoBean for the publisher. Values are stored and returned exactly
 * as given, so the type, status and mark_at codes stay strings that callers compare or parse
 * themselves. Both types supply toString for text output, and the outer one prints each note
 * through the list's own toString.
 */
package com.prilemex.task.bean.course;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class CourseNoteListRetBean extends AbstractBaseBean {
    /**
     * 笔记列表
     */
    private List<CourseNoteListInfo> data;

    public List<CourseNoteListInfo> getData() {
        return data;
    }

    public void setData(List<CourseNoteListInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on the list's toString, which calls CourseNoteListInfo.toString for each element.
        return "CourseNoteListRetBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Being a static nested class, it can be created without any outer CourseNoteListRetBean, and
     * CourseNotesInfoBean holds one on its own.
     */
    public static class CourseNoteListInfo {
        /**
         * id: "1",                          //笔记在App服务中的ID；
         * name: "父亲的病"，                 //课程/教学设计/资源名称，按type区别对待；
         * type: "1"                         //为1代表课程，为2代表教学设计，为3代表资源，可选值
         * target_id: 1,                     //当笔记类型为3时，资源ID；
         * mark_at: "25565"                  //记录的时间点，在课程中用秒数区别表示，在教学设计和资源中则不表示；
         * content: "这一段在讲什么？！"，      //用户记录的内容；
         * auth_id: "1234567",               //App提供者所属产品的授权ID；
         * user_id: "1122444",               //App用户所属产品的用户ID级标识；
         * class_id: "234556",               //App用户所属产品的班级ID级标识；
         * school_id: "2345678",             //App用户所属产品的学校ID或标识；
         * subject_id: "6544",               //App当前学科标签的ID或标识；
         * grade_id: "5677",                 //App当前年级标签的ID或标识；
         * stage_id: "3456",                 //App当前学段标签的ID或标识；
         * version_id: "0002",               //App当前教材版本的ID或标识；
         * category_id: "899",               //App当前知识点标签的ID或标识；
         * domain:                           //App所使用的服务器地址；
         * tag: "app_mark",                  //App指定标签；
         * star: "3.6",                      //App用户所属单位在当前产品拥有的平均星级；
         * visitor_nr: "80",                 //App用户所属产品所在单位的总浏览量；
         * ctime: "1470714312",              //笔记创建时间；
         * mtime: "1470714319",              //笔记修改时间；
         * status: "1",                      //笔记状态，1为正常，2为删除；
         * mark_time: "25565"                //记录的时间点文字表述；
         * user: {
         * },                                //发布者信息
         * format_ctime: '日-月 01:01:01'     //创建时间格式化信息；
         */
        private String id;

        private String name;

        /**
         * A string code, so checks must use string equality: "1".equals(type) selects a course
         * note, while == compares references rather than text.
         */
        private String type;

        /**
         * Stored as a string even though the sample value is a number; parse it before any numeric
         * use.
         */
        private String target_id;

        /**
         * Seconds into a course, kept as text: Integer.parseInt("25565") gives 25565 seconds,
         * which is 7 hours 6 minutes 5 seconds, the point that mark_time states in words.
         */
        private String mark_at;

        private String content;

        /**
         * These scope identifiers, from auth_id through category_id, are plain strings; nothing
         * here checks their format.
         */
        private String auth_id;

        private String user_id;

        private String class_id;

        private String school_id;

        private String subject_id;

        private String grade_id;

        private String stage_id;

        private String version_id;

        private String category_id;

        /**
         * Server address as a plain string; nothing here checks or normalises it.
         */
        private String domain;

        private String tag;

        /**
         * Average rating as text such as "3.6"; read it with Double.parseDouble, since
         * Integer.parseInt rejects the decimal point.
         */
        private String star;

        /**
         * A count kept as text; parse it before summing or comparing, because "80" + "5"
         * concatenates to "805".
         */
        private String visitor_nr;

        /**
         * ctime and mtime are numeric strings; parse them with Long.parseLong before comparing,
         * since string order breaks when lengths differ, e.g. "999" sorts after "1000".
         */
        private String ctime;

        private String mtime;

        /**
         * Status code as text; "2".equals(status) tells a deleted note from a normal one, and a
         * null status matches neither code.
         */
        private String status;

        /**
         * Text form of mark_at; the two are set independently, so nothing here keeps them in step.
         */
        private String mark_time;

        /**
         * Publisher details as a nested UserInfoBean, null until setUser is called.
         */
        private UserInfoBean user;

        /**
         * Stored as given; nothing here derives it from ctime.
         */
        private String format_ctime;

        public String getAuth_id() {
            return auth_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDomain() {
            return domain;
        }

        public String getFormat_ctime() {
            return format_ctime;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getId() {
            return id;
        }

        public String getMark_at() {
            return mark_at;
        }

        public String getMark_time() {
            return mark_time;
        }

        public String getMtime() {
            return mtime;
        }

        public String getName() {
            return name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getStage_id() {
            return stage_id;
        }

        public String getStar() {
            return star;
        }

        public String getStatus() {
            return status;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public String getTag() {
            return tag;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getType() {
            return type;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVersion_id() {
            return version_id;
        }

        public String getVisitor_nr() {
            return visitor_nr;
        }

        public void setAuth_id(String auth_id) {
            this.auth_id = auth_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setFormat_ctime(String format_ctime) {
            this.format_ctime = format_ctime;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMark_at(String mark_at) {
            this.mark_at = mark_at;
        }

        public void setMark_time(String mark_time) {
            this.mark_time = mark_time;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public void setVisitor_nr(String visitor_nr) {
            this.visitor_nr = visitor_nr;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order except user, so publisher details never
            // appear in this text.
            return "CourseNoteListInfo{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", target_id='" + target_id + '\'' +
                    ", mark_at='" + mark_at + '\'' +
                    ", content='" + content + '\'' +
                    ", auth_id='" + auth_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", class_id='" + class_id + '\'' +
                    ", school_id='" + school_id + '\'' +
                    ", subject_id='" + subject_id + '\'' +
                    ", grade_id='" + grade_id + '\'' +
                    ", stage_id='" + stage_id + '\'' +
                    ", version_id='" + version_id + '\'' +
                    ", category_id='" + category_id + '\'' +
                    ", domain='" + domain + '\'' +
                    ", tag='" + tag + '\'' +
                    ", star='" + star + '\'' +
                    ", visitor_nr='" + visitor_nr + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", mtime='" + mtime + '\'' +
                    ", status='" + status + '\'' +
                    ", mark_time='" + mark_time + '\'' +
                    ", format_ctime='" + format_ctime + '\'' +
                    '}';
        }
    }
}
