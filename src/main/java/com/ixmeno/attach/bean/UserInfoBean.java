/*
 * Holds one user's profile, adding to AbstractBaseBean's fields a set of scalar fields plus lists
 * of subjects, classes and schools. Three helpers derive values from those fields: an id built
 * from node_id and uid, a comma-joined school name string, and a subject count; the two list-based
 * ones tolerate a null list. The rest are plain accessors that store and return values unchanged.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean extends AbstractBaseBean {

    /**
     * Returned unchanged by both getSerialVersionUID and getSerialversionuid below.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private int age;
    /**
     * ctime is an int while birthday below is a long, so ctime values outside the int range cannot
     * be stored here.
     */
    private int ctime;
    private String description;
    private String email;
    private String format_ctime;
    private String huanxin_name;
    private int friend_flag;
    private String intro;
    private String logo;
    private int marked_flag;
    private String name;
    private String nick;
    private String project_id;
    private int node_id;
    private String city_id;
    private String province_id;
    private String district_id;
    private String telephone;
    private long birthday;
    private int sex;
    private int type;
    private int uid;
    private String last_login_time;
    private String first_letter;
    private int isChecked;
    private int isShow;
    private List<SubjectBean> interest_subject;//科目
    private String bind_edu_id_url;//绑定页面地址
    private int bind_edu_id_flag;//绑定状态
    private String task_status;//任务状态
    private String task_time;
    private String interesting;//兴趣爱好
    private String webapp_url;
    /**
     * Gson's SerializedName maps the JSON key class onto this field, since class is a reserved
     * word and cannot be a Java field name.
     */
    @SerializedName("class")
    private List<ClassInfoBean> classes;
    private List<UserSchoolBean> school;
    private long cur_rank_score;//经验值
    private long next_rank_score;//距离升级
    private long cur_rank;//等级

    private boolean isChoose = false;//是否选中

    /**
     * Named 1 and 0 values; setIsShow and setIsChecked accept any int and do not check against
     * them.
     */
    public static final int ACTION_IS_SHOW = 1;
    public static final int ACTION_IS_UNSHOW = 0;
    public static final int ACTION_IS_CHECKED = 1;
    public static final int ACTION_IS_UN_CHECKED = 0;

    /**
     * 根据环信标准生成当前用户的环信ID<br>
     * 规则:"用户节点ID_用户id"
     */
    public String getHxUsername() {

        // Concatenates the two ints with an underscore, so node_id 3 and uid 1024 give "3_1024";
        // with neither set the result is "0_0". The separate huanxin_name field is not consulted.
        return node_id + "_" + uid;
    }

    /**
     * 获取用户学校名称
     */
    public CharSequence getSchoolName(){
        StringBuffer sb=new StringBuffer();
        // A null list yields an empty string; an empty list skips the loop and yields an empty
        // buffer.
        if (school==null){
            return "";
        }
        for(int i=0;i<school.size();i++){
            // Adds a comma before every name except the first, so names A, B and C give "A,B,C"
            // with no trailing comma.
            if(i!=0){
                sb.append(",");
            }
            // Each element must be non-null; a null getName result is appended as the text null.
            sb.append(school.get(i).getName());
        }
        // Returns the StringBuffer itself as a CharSequence rather than a String, so callers
        // needing a String must call toString on it.
        return sb;
    }

    /**
     * 获取现在课程数目
     */
    public int getCourseNumber(){
        // A null list counts as 0 subjects, so callers never need their own null check.
        if (interest_subject==null){
            return 0;
        }else{
            return interest_subject.size();
        }
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Same value as getSerialVersionUID; only the method name's casing differs.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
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

    public String getCity_id() {
        return city_id;
    }

    public List<ClassInfoBean> getClasses() {
        return classes;
    }

    public int getCtime() {
        return ctime;
    }

    public long getCur_rank() {
        return cur_rank;
    }

    public long getCur_rank_score() {
        return cur_rank_score;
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

    public String getFirst_letter() {
        return first_letter;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public int getFriend_flag() {
        return friend_flag;
    }

    public String getHuanxin_name() {
        return huanxin_name;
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

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLast_login_time() {
        return last_login_time;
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

    public long getNext_rank_score() {
        return next_rank_score;
    }

    public String getNick() {
        return nick;
    }

    public int getNode_id() {
        return node_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in getSchoolName.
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

    public int getUid() {
        return uid;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isChoose() {
        return isChoose;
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

    /**
     * Writes isChoose; nothing else in this class reads it.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setClasses(List<ClassInfoBean> classes) {
        this.classes = classes;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setCur_rank(long cur_rank) {
        this.cur_rank = cur_rank;
    }

    public void setCur_rank_score(long cur_rank_score) {
        this.cur_rank_score = cur_rank_score;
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

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFriend_flag(int friend_flag) {
        this.friend_flag = friend_flag;
    }

    public void setHuanxin_name(String huanxin_name) {
        this.huanxin_name = huanxin_name;
    }

    /**
     * Stores the list reference without copying, so later edits by the caller change what
     * getCourseNumber returns.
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

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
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

    public void setNext_rank_score(long next_rank_score) {
        this.next_rank_score = next_rank_score;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * node_id and uid feed getHxUsername, so changing either changes that derived id.
     */
    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    /**
     * Stores the list reference as is; getSchoolName reads it on every call, so its result
     * reflects later changes to the list.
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }
}
