/*
 * Course information record. Its constants tie each auth_id value to a display label, and its
 * fields hold course metadata, publish counts, user lists by role and grade and subject links.
 * auth_id holds 0, 1 or 2, which lines up with AUTH_SELF, AUTH_PROJECT and AUTH_ALL. The nested
 * GradeSubject groups the link data with the grade and subject lists.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.KnowledgeGradeBean;
import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.base.library.bean.KnowledgeSubjectBean;
import com.base.library.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TeachCourseInfoBean {
    /**
     * Each AUTH_*_ID pairs with the AUTH_*_NAME of the same scope; for example, auth_id 1
     * corresponds to AUTH_PROJECT_NAME.
     */
    public static final long AUTH_SELF_ID = 0;//仅自己可见
    public static final long AUTH_PROJECT_ID = 1;//仅学校可见
    public static final long AUTH_ALL_ID = 2;//全部可见

    public static final String AUTH_SELF_NAME = "仅自己及可发布成员可见";
    public static final String AUTH_PROJECT_NAME = "仅学校可见";
    public static final String AUTH_ALL_NAME = "全部可见";

    public long id;         //课程id
    public String name;     //课程标题
    public String description;  //课程描述
    public String face_md;
    /**
     * is_order, is_scan and is_create hold 0 or 1 but are declared as longs, so callers compare
     * them with numbers, not booleans.
     */
    public long is_order;       //是否允许排序[0:否;1:是]
    public long is_scan;        //是否校内扫码 [0:否:1:是]
    public long auth_id;        //授权范围[0:个人; 1:校级 2:全局]
    public long user_id;    //创建人
    public long upload_user_id; //管理员
    public long semester_id;    //课程所属的学期id
    public String version_id;   //课程版本id
    public long visitor_nr;     //访问量
    public String face_url;     //封面资源链接

    /**
     * class_count and student_count are stored counts and are not computed from any list in this
     * class.
     */
    public long is_create;  //课程发布状态 [0:未发布;1:已发布]
    public long class_count;  //课程发布班级数量
    public long student_count;  //课程发布班级学生数量

    /**
     * grade_subject is null when absent, and toString then prints "null" in its place.
     */
    public GradeSubject grade_subject;
    /**
     * toString prints all three user lists in full, so logging a course with many collaborators
     * gives long output.
     */
    public List<UserInfoBean> coordination_user;    //协作者
    public List<UserInfoBean> data_share_user;      //数据员

    public List<UserInfoBean> share_user;

    public long activity_count;
    public long element_count;
    public long interactive_num;
    public long content_num;

    /**
     * GradeSubject is static, so it can be created without an enclosing TeachCourseInfoBean.
     */
    public static class GradeSubject{
        public ArrayList<KnowledgeGradeSubjectBean> grade_subject_link;
        public ArrayList<KnowledgeGradeBean> grade_link_data;
        public ArrayList<KnowledgeSubjectBean> subject_link_data;

        @Override
        public String toString() {
            return "GradeSubject{" +
                    "grade_subject_link=" + grade_subject_link +
                    ", grade_link_data=" + grade_link_data +
                    ", subject_link_data=" + subject_link_data +
                    '}';
        }
    }

    /**
     * GradeSubjectLink is an inner, non-static class, so creating one needs an enclosing
     * TeachCourseInfoBean instance.
     */
    public class GradeSubjectLink {
        public ArrayList<KnowledgeGradeBean> grade_data;
        public ArrayList<KnowledgeSubjectBean> subject_data;

        @Override
        public String toString() {
            return "GradeSubjectLink{" +
                    "grade_data=" + grade_data +
                    ", subject_data=" + subject_data +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "TeachCourseInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", face_md='" + face_md + '\'' +
                ", is_order=" + is_order +
                ", is_scan=" + is_scan +
                ", auth_id=" + auth_id +
                ", user_id=" + user_id +
                ", upload_user_id=" + upload_user_id +
                ", semester_id=" + semester_id +
                ", version_id='" + version_id + '\'' +
                ", visitor_nr=" + visitor_nr +
                ", face_url='" + face_url + '\'' +
                ", grade_subject=" + grade_subject +
                ", coordination_user=" + coordination_user +
                ", data_share_user=" + data_share_user +
                ", share_user=" + share_user +
                ", activity_count=" + activity_count +
                ", element_count=" + element_count +
                ", interactive_num=" + interactive_num +
                ", content_num=" + content_num +
                ", class_count=" + class_count +
                ", student_count=" + student_count +
                ", is_create=" + is_create +
                '}';
    }
}
