/*
 * Holds one evaluation sheet as a record of public fields: Chinese and English names and
 * descriptions, role flags, type and value, timing in raw and display form, edit and detail
 * addresses, linked classes, grades and courses, creator and student details, and per-student
 * counts. A nested SheetName carries the sheet type's id and name. Fields are read and written
 * directly, nothing is computed or checked, and toString prints every field for logging.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.KnowledgeGradeBean;
import com.base.library.bean.UserInfoBean;

import java.util.List;

public class TeachEvaluateSheetMetaBean {
    public long id;  //评价表id
    /**
     * The Chinese and English texts are independent fields; nothing here uses is_english to choose
     * between them.
     */
    public String name;  //中文名称
    public String english_name;  //英文名称
    public String description;  //中文描述
    public String english_desc;  //英文描述
    public long user_id;  //用户id
    public long feedback_flag;  //反馈标识
    /**
     * class_admin_flag, teacher_flag and myself_flag are separate numbers rather than one combined
     * value, so each is set and read on its own.
     */
    public long class_admin_flag;  //班主任标识
    public long teacher_flag;  //授课老师标识
    public long myself_flag;  //自己评价自己标识
    public long sheet_type;  //评价表类型
    /**
     * sheet_value and format_sheet_value are set independently; changing one does not refresh the
     * other.
     */
    public String sheet_value;  //评价表值
    public String format_sheet_value;  //格式化后评价表值
    public long modify_flag;  //修改标识
    public long is_english;  //是否是英文评价标识
    /**
     * The raw end time; the three format_ strings that follow are separate display values, not
     * derived from it here.
     */
    public long end_time;  //结束时间
    public String format_msg_end_time;  //消息结束时间
    public String format_end_time;  //结束时间
    public String format_day_end_time;  //结束具体日
    public String format_ctime;  //创建时间
    public long status;  //状态
    public String sheet_edit_url;  //评价表编辑链接地址
    public String copy_sheet_url;  //复制评价表链接地址
    public String detail_url;  //详情链接地址
    public List<EagleClassBean> class_data;  //关联班级数据
    public List<KnowledgeGradeBean> grade_data;  //关联年级数据
    /**
     * Both course lists use TeachEvaluateFormMetaBean as their element type, so each course entry
     * carries a full form record and prints in full in toString.
     */
    public List<TeachEvaluateFormMetaBean> country_course;  //关联国家课程
    public List<TeachEvaluateFormMetaBean> association_course;  //关联联合课程
    public UserInfoBean create_user_data;  //创建人信息
    public long is_author;  //是否作者标识
    /**
     * SheetName is an inner, non-static class, so creating one in code needs an enclosing sheet,
     * as in meta.new SheetName().
     */
    public SheetName sheet_name;  //评价表类型名称
    public String user_name;  //创建人名称
    public String person_nr;  //人员编号
    public String project_nr;  //项目编号
    public String webapp_sheet_detail_url;  //webapp查看某一个评价表链接地址
    public String student_detail_url;  //某个学生的点评汇总页面
    public String print_student_url;  //打印页面
    /**
     * all_count and evaluate_count are stored separately; nothing here checks that evaluate_count
     * stays within all_count.
     */
    public long all_count;  //该学生收到的点评数量总和
    public long evaluate_count;  //该学生收到的专业点评数量总和
    /**
     * user, create_user_data and the student_ fields are independent; none is filled from another.
     */
    public UserInfoBean user;  //用户信息
    public long student_uid;  //学生ID
    public String student_name;  //学生名称

    /* 评价表名称 */
    public class SheetName {
        public long id;  //评价表类型id
        public String name;  //评价表类型名称

        @Override
        public String toString() {
            return "SheetName{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested lists and beans print through their own toString, so a sheet with many linked
        // classes and courses yields a long string that includes each course's whole form record.
        return "TeachEvaluateSheetMetaBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", english_name='" + english_name + '\'' +
                ", description='" + description + '\'' +
                ", english_desc='" + english_desc + '\'' +
                ", user_id=" + user_id +
                ", feedback_flag=" + feedback_flag +
                ", class_admin_flag=" + class_admin_flag +
                ", teacher_flag=" + teacher_flag +
                ", myself_flag=" + myself_flag +
                ", sheet_type=" + sheet_type +
                ", sheet_value='" + sheet_value + '\'' +
                ", format_sheet_value='" + format_sheet_value + '\'' +
                ", modify_flag=" + modify_flag +
                ", is_english=" + is_english +
                ", end_time=" + end_time +
                ", format_msg_end_time='" + format_msg_end_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", format_day_end_time='" + format_day_end_time + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", status=" + status +
                ", sheet_edit_url='" + sheet_edit_url + '\'' +
                ", copy_sheet_url='" + copy_sheet_url + '\'' +
                ", detail_url='" + detail_url + '\'' +
                ", class_data=" + class_data +
                ", grade_data=" + grade_data +
                ", country_course=" + country_course +
                ", association_course=" + association_course +
                ", create_user_data=" + create_user_data +
                ", is_author=" + is_author +
                ", sheet_name=" + sheet_name +
                ", user_name='" + user_name + '\'' +
                ", person_nr='" + person_nr + '\'' +
                ", project_nr='" + project_nr + '\'' +
                ", webapp_sheet_detail_url='" + webapp_sheet_detail_url + '\'' +
                ", student_detail_url='" + student_detail_url + '\'' +
                ", print_student_url='" + print_student_url + '\'' +
                ", all_count=" + all_count +
                ", evaluate_count=" + evaluate_count +
                ", user=" + user +
                ", student_uid=" + student_uid +
                ", student_name='" + student_name + '\'' +
                '}';
    }
}
