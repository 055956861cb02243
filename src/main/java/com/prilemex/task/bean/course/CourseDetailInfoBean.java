/*
 * Carries the full detail of one course, filled from JSON through Gson field names and held as
 * data by CourseDetailRetBean, and lets it pass between Android components as a Parcelable. The
 * object holds scalars, four typed lists (tips and exams of ExamInfoBean, relate of
 * CourseDetailRelateBean, courseware of CourseDetailCourseWareBean) and a nested user.
 * writeToParcel writes all of these and the Parcel constructor reads them back in one shared
 * order, with CREATOR as the entry point for the rebuild. List elements are parceled by their own
 * classes' writeToParcel and CREATOR, so changing the layout of any of those classes also changes
 * this object's parcel content.
 */
package com.prilemex.task.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.bean.UserInfoParcelBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description:课程详情数据实体类
 */
public class CourseDetailInfoBean implements Parcelable {
    private String session_id;
    private String id;
    private String type_name;
    private String name;
    /**
     * Gson reads the JSON key "abstract" into this field. That key cannot be a Java field name
     * because abstract is a reserved word, so the value lives under this field name and is exposed
     * through getContetnt and setContetnt.
     */
    @SerializedName("abstract")
    private String contetnt;
    private String format_ctime;
    private String description;
    private String video_url;
    private String url;
    private String webapp_url;
    private String agree_nr;
    private String complete_nr;
    private String face;
    private int collect_flag;
    private int agree_flag;
    private int follow_flag;
    private List<ExamInfoBean> tips; // 小贴士
    private List<ExamInfoBean> exams; // 测试题
    private List<CourseDetailRelateBean> relate; // 相关推荐
    private List<CourseDetailCourseWareBean> courseware; // 课件
    private UserInfoParcelBean user; // 上传人
    /**
     * These three ints are the last values in the parcel, written after user and read back in the
     * same order.
     */
    private int regular_report_time;
    private int last_position;
    private int resource_time; // 课件总时长

    /**
     * Declared explicitly because the Parcel constructor below removes Java's implicit no-argument
     * constructor. Code that builds an empty bean, including reflection-based JSON mapping, relies
     * on this one.
     */
    public CourseDetailInfoBean() {
        super();
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContetnt() {
        return contetnt;
    }

    public void setContetnt(String contetnt) {
        this.contetnt = contetnt;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public String getAgree_nr() {
        return agree_nr;
    }

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public String getComplete_nr() {
        return complete_nr;
    }

    public void setComplete_nr(String complete_nr) {
        this.complete_nr = complete_nr;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(int collect_flag) {
        this.collect_flag = collect_flag;
    }

    public int getAgree_flag() {
        return agree_flag;
    }

    public void setAgree_flag(int agree_flag) {
        this.agree_flag = agree_flag;
    }

    public int getFollow_flag() {
        return follow_flag;
    }

    public void setFollow_flag(int follow_flag) {
        this.follow_flag = follow_flag;
    }

    public List<ExamInfoBean> getTips() {
        return tips;
    }

    public void setTips(List<ExamInfoBean> tips) {
        this.tips = tips;
    }

    public List<ExamInfoBean> getExams() {
        return exams;
    }

    public void setExams(List<ExamInfoBean> exams) {
        this.exams = exams;
    }

    public List<CourseDetailRelateBean> getRelate() {
        return relate;
    }

    public void setRelate(List<CourseDetailRelateBean> relate) {
        this.relate = relate;
    }

    public List<CourseDetailCourseWareBean> getCourseware() {
        return courseware;
    }

    public void setCourseware(List<CourseDetailCourseWareBean> courseware) {
        this.courseware = courseware;
    }

    public UserInfoParcelBean getUser() {
        return user;
    }

    public void setUser(UserInfoParcelBean user) {
        this.user = user;
    }

    public int getRegular_report_time() {
        return regular_report_time;
    }

    public void setRegular_report_time(int regular_report_time) {
        this.regular_report_time = regular_report_time;
    }

    public int getLast_position() {
        return last_position;
    }

    public void setLast_position(int last_position) {
        this.last_position = last_position;
    }

    public int getResource_time() {
        return resource_time;
    }

    public void setResource_time(int resource_time) {
        this.resource_time = resource_time;
    }

    /**
     * The lists and user print through their own toString, so one call dumps every nested tip,
     * exam, relate and courseware entry in full.
     */
    @Override
    public String toString() {
        return "CourseDetailInfoBean{" + "session_id='" + session_id + '\'' + ", id='" + id + '\'' + ", type_name='" + type_name + '\'' + ", name='" + name + '\'' + ", contetnt='" + contetnt + '\'' + ", format_ctime='" + format_ctime + '\'' + ", description='"
                + description + '\'' + ", video_url='" + video_url + '\'' + ", url='" + url + '\'' + ", webapp_url='" + webapp_url + '\'' + ", agree_nr='" + agree_nr + '\'' + ", complete_nr='" + complete_nr + '\'' + ", face='" + face + '\''
                + ", collect_flag=" + collect_flag + ", agree_flag=" + agree_flag + ", follow_flag=" + follow_flag + ", tips=" + tips + ", exams=" + exams + ", relate=" + relate + ", courseware=" + courseware + ", user=" + user
                + ", regular_report_time=" + regular_report_time + ", last_position=" + last_position + ", resource_time=" + resource_time + '}';
    }

    /**
     * Returns 0 because none of the values written directly by this class is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 序列化对象
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must match the Parcel constructor field by field:
        // strings first, then the three flags, the four lists, user, and the three trailing ints.
        // If one writeInt were dropped, every later read would shift by one value, and a list read
        // would take an int as its length.
        dest.writeString(session_id);
        dest.writeString(id);
        dest.writeString(type_name);
        dest.writeString(name);
        dest.writeString(contetnt);
        dest.writeString(format_ctime);
        dest.writeString(description);
        dest.writeString(video_url);
        dest.writeString(url);
        dest.writeString(webapp_url);
        dest.writeString(agree_nr);
        dest.writeString(complete_nr);
        dest.writeString(face);
        dest.writeInt(collect_flag);
        dest.writeInt(agree_flag);
        dest.writeInt(follow_flag);
        // writeTypedList stores the size, or -1 for a null list, and then each element through its
        // writeToParcel. createTypedArrayList reads -1 back as null, so a null list stays null
        // rather than becoming empty.
        dest.writeTypedList(tips);
        dest.writeTypedList(exams);
        dest.writeTypedList(relate);
        dest.writeTypedList(courseware);
        // writeParcelable records the concrete class name before the contents. A null user is
        // recorded as null, and readParcelable then returns null.
        dest.writeParcelable(user, flags);
        dest.writeInt(regular_report_time);
        dest.writeInt(last_position);
        dest.writeInt(resource_time);
    }

    /**
     * 反序列化对象
     */
    public CourseDetailInfoBean(Parcel parcel) {
        session_id = parcel.readString();
        id = parcel.readString();
        type_name = parcel.readString();
        name = parcel.readString();
        contetnt = parcel.readString();
        format_ctime = parcel.readString();
        description = parcel.readString();
        video_url = parcel.readString();
        url = parcel.readString();
        webapp_url = parcel.readString();
        agree_nr = parcel.readString();
        complete_nr = parcel.readString();
        face = parcel.readString();
        collect_flag = parcel.readInt();
        agree_flag = parcel.readInt();
        follow_flag = parcel.readInt();
        // The element type's CREATOR builds each element and has to read exactly what that type's
        // writeToParcel wrote.
        tips = parcel.createTypedArrayList(ExamInfoBean.CREATOR);
        exams = parcel.createTypedArrayList(ExamInfoBean.CREATOR);
        relate = parcel.createTypedArrayList(CourseDetailRelateBean.CREATOR);
        courseware = parcel.createTypedArrayList(CourseDetailCourseWareBean.CREATOR);
        // The class loader of UserInfoParcelBean is passed so the stored class name can be
        // resolved. Without it, the framework's default loader might not find the app's classes.
        user = parcel.readParcelable(UserInfoParcelBean.class.getClassLoader());
        regular_report_time = parcel.readInt();
        last_position = parcel.readInt();
        resource_time = parcel.readInt();
    }

    /**
     * Parcel and Intent extras use this creator to rebuild the object, and it simply delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<CourseDetailInfoBean> CREATOR = new Parcelable.Creator<CourseDetailInfoBean>() {
        @Override
        public CourseDetailInfoBean createFromParcel(Parcel source) {
            return new CourseDetailInfoBean(source);
        }

        @Override
        public CourseDetailInfoBean[] newArray(int size) {
            return new CourseDetailInfoBean[size];
        }
    };

}
