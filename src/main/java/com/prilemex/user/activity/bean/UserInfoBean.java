/*
 * Holds one user's profile: identity and contact details, region ids, account times, school, class
 * and subject lists, a permissions object, and many int flags for roles and features. The Gson
 * annotations tie JSON keys to fields, with the key class mapped onto classes. Most members are
 * accessors that store or return a field unchanged. The derived values are getSchoolName, which
 * joins school names, getCourseNumber, which counts interest subjects, and getHxUsername, which
 * combines node_id and uid. Nothing validates or copies the lists, so callers share the stored
 * instances.
 */
package com.prilemex.user.activity.bean;



import com.ixmeno.attach.bean.UserSchoolBean;
import com.ixmeno.attach.bean.SubjectBean;
import com.base.library.bean.BaseIdNameSeriBean;
import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * 个人信息.
 */
public class UserInfoBean extends AbstractBaseBean {
    /**
     * ACTION_IS_CHECKED and ACTION_IS_UN_CHECKED are 1 and 0; no member of this class reads them
     * and setIsChecked accepts any int, so they only name values for callers comparing isChecked.
     */
    public static final int ACTION_IS_CHECKED = 1;
    public static final int ACTION_IS_UN_CHECKED = 0;
    /**
     * ACTION_IS_SHOW and ACTION_IS_UNSHOW reuse the same 1 and 0, so the checked and shown
     * constants compare equal by value and can be swapped without any error.
     */
    public static final int ACTION_IS_SHOW = 1;
    public static final int ACTION_IS_UNSHOW = 0;
    /**
     * Java serialization reads this as the class version stamp; changing it makes data written
     * under the old value fail to load.
     */
    private static final long serialVersionUID = 1l;
    private String access_token;
    private String address;
    private int age;
    /**
     * Paired by name with bind_edu_id_url, but nothing in this class ties the two, so a caller
     * reads the flag and the URL separately.
     */
    private int bind_edu_id_flag;
    private String bind_edu_id_url;
    /**
     * birthday is a long while ctime is an int; both keep whatever number was set, and this class
     * does no unit conversion.
     */
    private long birthday;
    private int check_telephone_flag;
    private String city_id;
    private int class_create_flag; // 1 表示有权限 0 无权限
    /**
     * class is a Java keyword and cannot be a field name, so the annotation maps the JSON key
     * class onto this list; without it the key would have to be classes.
     */
    @SerializedName("class")
    private List<ClassInfoBean> classes;
    /**
     * As an int this holds at most 2147483647; a larger number cannot be stored here, unlike the
     * long birthday.
     */
    private int ctime;
    private String cur_rank; // 用户当前获得的等级
    /**
     * Unlike the int flags this one is a long; an unset value stays 0, which under the 1=show rule
     * means not shown.
     */
    private long department_show_flag; // 页面首页是否显示系部（1=显示）
    private String description;
    private String district_id;
    private String email;
    private int evaluate_panel_flag; // 是否有日常评价面板的权限 1是 0否
    /**
     * May be null when unset; getFirst_department returns it as is, so callers must check it
     * before dereferencing.
     */
    private BaseIdNameSeriBean first_department; // 首要关联系部
    private String first_letter;
    private String format_ctime;
    private int friend_flag;
    private int group_create_flag; // 1 表示有权限 0 无权限
    /**
     * Returned only by getHuanxin_name; getHxUsername does not read it and builds its value from
     * node_id and uid instead.
     */
    private String huanxin_name;
    private String idNumber;
    /**
     * Source for getCourseNumber, which reports 0 when this list is null.
     */
    private List<SubjectBean> interest_subject;
    private String interesting;
    private String intro;
    private int isChecked;
    private int isShow;
    private int is_class_admin; // 标志该用户是否是班级管理员, 1:是 0:否
    private int is_classduty_admin;
    private int is_daily_evaluate_admin; // 是否日常评价管理员 1是 0否
    private int is_face_enable; // 人脸图片权限标识, 0为无权限 1为有权限
    /**
     * The annotation names the same key as the field, so the JSON key stays fixed even if the
     * field is renamed.
     */
    @SerializedName("is_wealth_admin")
    private int is_wealth_admin;// 是否财务管理员 1是 0否
    /**
     * last_login_time and format_ctime are strings while ctime is an int, so comparing times
     * across them needs parsing first.
     */
    private String last_login_time;
    private String login;
    private String logo;
    private int marked_flag;
    private String name;
    private int new_app_index;
    /**
     * Kept as a String like cur_rank, so arithmetic on it needs parsing and can fail on
     * non-numeric text.
     */
    private String next_rank_score; // 用户达到下一级等级的积分数
    private String nick;
    private int node_id;
    /**
     * Nested object returned by getPermissions; toString leaves it out.
     */
    private PermissionEntity permissions;
    private String phone_index_find_page;
    private String phone_index_page;
    private String project_id;
    private String province_id;
    private long pwd_reset_flag; // 重置密码计数依赖
    /**
     * Source for getSchoolName; list order sets the order of names in the joined text.
     */
    private List<UserSchoolBean> school;
    private int sex;
    private String task_status;
    private String task_time;
    private String telephone;
    /**
     * type and type_code are set independently; nothing here keeps them consistent.
     */
    private int type;
    private String type_code;
    /**
     * Together with node_id this forms the value returned by getHxUsername.
     */
    private int uid;
    private String webapp_url;


    /**
     * @return 用户所在的学校，以逗号隔开
     */
    public CharSequence getSchoolName() {
        // A new buffer is built on every call. A null school list returns an empty String, while
        // an empty list returns the empty buffer. The buffer itself is returned as the
        // CharSequence, so a caller that needs a String must call toString.
        StringBuffer sb = new StringBuffer();
        if (school == null) {
            return "";
        } else {
            for (int i = 0; i < school.size(); i++) {
                // The comma is written before each name except the one at index 0, so schools A,
                // B, C give A,B,C with no trailing comma; a null name is appended as the text
                // null.
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(school.get(i).getName());
            }
        }
        return sb;
    }

    /**
     * This getter and getSerialversionuid differ only in capitalisation and both return the same
     * constant, 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public int getBind_edu_id_flag() {
        return bind_edu_id_flag;
    }

    public String getBind_edu_id_url() {
        return bind_edu_id_url;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCheck_telephone_flag() {
        return check_telephone_flag;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getClass_create_flag() {
        return class_create_flag;
    }

    public List<ClassInfoBean> getClasses() {
        return classes;
    }

    /**
     * Counts interest_subject entries and returns 0 for a null list, so a caller cannot tell an
     * empty list from a missing one; three subjects give 3.
     */
    public int getCourseNumber() {
        if (interest_subject == null)
            return 0;
        return interest_subject.size();
    }

    public int getCtime() {
        return ctime;
    }

    public String getCur_rank() {
        return cur_rank;
    }

    public long getDepartment_show_flag() {
        return department_show_flag;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getEmail() {
        return email;
    }

    public int getEvaluate_panel_flag() {
        return evaluate_panel_flag;
    }

    public BaseIdNameSeriBean getFirst_department() {
        return first_department;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getFriend_flag() {
        return friend_flag;
    }

    public int getGroup_create_flag() {
        return group_create_flag;
    }

    public String getHuanxin_name() {
        return huanxin_name;
    }

    /**
     * Joins node_id and uid with an underscore: node_id 12 and uid 345 give 12_345, and with both
     * unset the result is 0_0. huanxin_name plays no part.
     */
    public String getHxUsername() {
        return node_id + "_" + uid;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public List<SubjectBean> getInterest_subject() {
        return interest_subject;
    }

    public String getInteresting() {
        return interesting;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns the raw int; compare it with ACTION_IS_CHECKED or ACTION_IS_UN_CHECKED, though other
     * values are not ruled out.
     */
    public int getIsChecked() {
        return isChecked;
    }

    /**
     * Returns the raw int, meant to be read against ACTION_IS_SHOW and ACTION_IS_UNSHOW.
     */
    public int getIsShow() {
        return isShow;
    }

    public int getIs_class_admin() {
        return is_class_admin;
    }

    public int getIs_classduty_admin() {
        return is_classduty_admin;
    }

    public int getIs_daily_evaluate_admin() {
        return is_daily_evaluate_admin;
    }

    public int getIs_face_enable() {
        return is_face_enable;
    }

    public int getIs_wealth_admin() {
        return is_wealth_admin;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLogin() {
        return login;
    }

    public String getLogo() {
        return logo;
    }

    public int getMarked_flag() {
        return marked_flag;
    }

    public String getName() {
        return name;
    }

    public int getNew_app_index() {
        return new_app_index;
    }

    public String getNext_rank_score() {
        return next_rank_score;
    }

    public String getNick() {
        return nick;
    }

    public int getNode_id() {
        return node_id;
    }

    /**
     * Returns the stored nested object itself, which may be null.
     */
    public PermissionEntity getPermissions() {
        return permissions;
    }

    public String getPhone_index_find_page() {
        return phone_index_find_page;
    }

    public String getPhone_index_page() {
        return phone_index_page;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public long getPwd_reset_flag() {
        return pwd_reset_flag;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in later getSchoolName
     * results.
     */
    public List<UserSchoolBean> getSchool() {
        return school;
    }

    public int getSex() {
        return sex;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_time() {
        return task_time;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getType() {
        return type;
    }

    public String getType_code() {
        return type_code;
    }

    public int getUid() {
        return uid;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBind_edu_id_flag(int bind_edu_id_flag) {
        this.bind_edu_id_flag = bind_edu_id_flag;
    }

    public void setBind_edu_id_url(String bind_edu_id_url) {
        this.bind_edu_id_url = bind_edu_id_url;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCheck_telephone_flag(int check_telephone_flag) {
        this.check_telephone_flag = check_telephone_flag;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setClass_create_flag(int class_create_flag) {
        this.class_create_flag = class_create_flag;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list are visible through
     * getClasses.
     */
    public void setClasses(List<ClassInfoBean> classes) {
        this.classes = classes;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setCur_rank(String cur_rank) {
        this.cur_rank = cur_rank;
    }

    public void setDepartment_show_flag(long department_show_flag) {
        this.department_show_flag = department_show_flag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvaluate_panel_flag(int evaluate_panel_flag) {
        this.evaluate_panel_flag = evaluate_panel_flag;
    }

    public void setFirst_department(BaseIdNameSeriBean first_department) {
        this.first_department = first_department;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFriend_flag(int friend_flag) {
        this.friend_flag = friend_flag;
    }

    public void setGroup_create_flag(int group_create_flag) {
        this.group_create_flag = group_create_flag;
    }

    public void setHuanxin_name(String huanxin_name) {
        this.huanxin_name = huanxin_name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Replacing this list changes what getCourseNumber returns; passing null makes it 0.
     */
    public void setInterest_subject(List<SubjectBean> interest_subject) {
        this.interest_subject = interest_subject;
    }

    public void setInteresting(String interesting) {
        this.interesting = interesting;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Accepts any int; nothing limits it to the ACTION_IS_ constants.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIs_class_admin(int is_class_admin) {
        this.is_class_admin = is_class_admin;
    }

    public void setIs_classduty_admin(int is_classduty_admin) {
        this.is_classduty_admin = is_classduty_admin;
    }

    public void setIs_daily_evaluate_admin(int is_daily_evaluate_admin) {
        this.is_daily_evaluate_admin = is_daily_evaluate_admin;
    }

    public void setIs_face_enable(int is_face_enable) {
        this.is_face_enable = is_face_enable;
    }

    public void setIs_wealth_admin(int is_wealth_admin) {
        this.is_wealth_admin = is_wealth_admin;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMarked_flag(int marked_flag) {
        this.marked_flag = marked_flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_app_index(int new_app_index) {
        this.new_app_index = new_app_index;
    }

    public void setNext_rank_score(String next_rank_score) {
        this.next_rank_score = next_rank_score;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Changes the part before the underscore in getHxUsername.
     */
    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setPermissions(PermissionEntity permissions) {
        this.permissions = permissions;
    }

    public void setPhone_index_find_page(String phone_index_find_page) {
        this.phone_index_find_page = phone_index_find_page;
    }

    public void setPhone_index_page(String phone_index_page) {
        this.phone_index_page = phone_index_page;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setPwd_reset_flag(long pwd_reset_flag) {
        this.pwd_reset_flag = pwd_reset_flag;
    }

    /**
     * Passing null makes getSchoolName return an empty string.
     */
    public void setSchool(List<UserSchoolBean> school) {
        this.school = school;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    /**
     * Changes the part after the underscore in getHxUsername.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    @Override
    public String toString() {
        // Lists most fields in a fixed order, quoting strings but not numbers or lists. It leaves
        // out check_telephone_flag, is_classduty_admin, is_daily_evaluate_admin, permissions and
        // the inherited fields, so a field added to the class appears here only if it is added to
        // this method by hand.
        return "UserInfoBean{" +
                "uid=" + uid +
                ", email='" + email + '\'' +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", telephone='" + telephone + '\'' +
                ", logo='" + logo + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", ctime=" + ctime +
                ", format_ctime='" + format_ctime + '\'' +
                ", last_login_time='" + last_login_time + '\'' +
                ", school=" + school +
                ", bind_edu_id_flag=" + bind_edu_id_flag +
                ", bind_edu_id_url='" + bind_edu_id_url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", description='" + description + '\'' +
                ", task_status='" + task_status + '\'' +
                ", task_time='" + task_time + '\'' +
                ", login='" + login + '\'' +
                ", huanxin_name='" + huanxin_name + '\'' +
                ", access_token='" + access_token + '\'' +
                ", classes=" + classes +
                ", type=" + type +
                ", type_code='" + type_code + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", intro='" + intro + '\'' +
                ", first_letter='" + first_letter + '\'' +
                ", interesting='" + interesting + '\'' +
                ", age=" + age +
                ", node_id=" + node_id +
                ", friend_flag=" + friend_flag +
                ", isChecked=" + isChecked +
                ", isShow=" + isShow +
                ", cur_rank='" + cur_rank + '\'' +
                ", next_rank_score='" + next_rank_score + '\'' +
                ", interest_subject=" + interest_subject +
                ", marked_flag=" + marked_flag +
                ", phone_index_page='" + phone_index_page + '\'' +
                ", new_app_index=" + new_app_index +
                ", group_create_flag=" + group_create_flag +
                ", class_create_flag=" + class_create_flag +
                ", is_class_admin=" + is_class_admin +
                ", is_face_enable=" + is_face_enable +
                ", phone_index_find_page='" + phone_index_find_page + '\'' +
                ", department_show_flag=" + department_show_flag +
                ", first_department=" + first_department +
                ", evaluate_panel_flag=" + evaluate_panel_flag +
                ", pwd_reset_flag=" + pwd_reset_flag +
                ", is_wealth_admin=" + is_wealth_admin +
                '}';
    }
}
