package com.base.library.bean;


import com.ixmeno.attach.bean.UserSchoolBean;
import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a user's profile, school links, permission flags and selection state in one bean. Most
 * values are public fields that also have plain getters and setters, so direct field writes and
 * setter calls change the same state, and neither path validates values. Gson's SerializedName
 * maps the JSON key class onto classes and pins the key for is_wealth_admin. Two values are
 * derived on demand: getHxUsername joins node_id and uid, and getSchoolName joins the school
 * names. The nested UserLink type holds linked accounts.
 */
public class UserInfoBean extends AbstractBaseBean {

    /**
     * Java serialization compares this value when reading an instance back; changing it makes
     * instances written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * uid is the second half of getHxUsername, so changing it changes the derived name.
     */
    public int uid;//用户UID
    public String email;//注册邮箱
    public String nick;//昵称
    public String name;//真实姓名
    public String address;//家庭住址

    public String telephone;// 11位字符手机号码
    public String complete_telephone;//: "86-11位手机号码",

    public String logo;//: （头像相对路径，不包含前缀域名）
    public String logo_url;//: 完整头像路径，包含前缀域名）,
    public String province_id;//: 省份ID
    public String city_id;//: 市ID
    public String district_id;//: 区ID
    public String project_id;//: 项目ID
    /**
     * ctime is a raw int, while format_ctime is a separate preformatted string; setting one never
     * updates the other.
     */
    public int ctime;//: 注册时间（原始时间戳）
    public String format_ctime;//: 注册时间（格式化时间，“yyyy-mm-dd”）,
    public String last_login_time;//: “yyyy-mm-dd hh:MM：ss”,
    /**
     * school feeds getSchoolName, which reads each entry's getName; when this is null, that method
     * returns an empty string.
     */
    public List<UserSchoolBean> school;//: 学校基本信息
    public int bind_edu_id_flag;//：是否绑定教育ID
    public String bind_edu_id_url;//：绑定教育ID的URL。
    public String webapp_url;//: 完善信息的webapp url
    public String description;
    public String task_status;
    public String task_time;
    /**
     * The JSON key class cannot be a Java field name because class is a reserved word, so the
     * annotation binds it to classes. Renaming the field keeps the mapping, but removing the
     * annotation would make Gson look for the key classes instead.
     */
    @SerializedName("class")
    public List<ClassInfoBean> classes;//: 学习班级所在班级和科目信息
    /**
     * type follows the int scheme in its remark, and no constants exist for it, so callers compare
     * literal values.
     */
    public int type;// type  -- 1：学生 2：绑定 3：老师
    public int sex;// int所在性别1：男2：女0：未知
    public long birthday;// ：生日
    public String intro;//：个人签名
    public String first_letter;//：昵称或姓名的首字母拼音
    public String interesting;//：兴趣
    public int age;//：年龄
    /**
     * node_id is the first half of getHxUsername; because it is an int, an unset value yields 0
     * there.
     */
    public int node_id;//当前学校id
    public int friend_flag;// 0为空  1是该用户的好友  2是该用户的粉丝    好友>粉丝
    /**
     * Starts at ACTION_IS_UN_CHECKED (0). setIsChecked accepts any int, so callers pass
     * ACTION_IS_CHECKED or ACTION_IS_UN_CHECKED to stay within the two values the remark
     * describes.
     */
    public int isChecked = ACTION_IS_UN_CHECKED;     //是否选中// 0 表示 不选中 1表示选中
    /**
     * Starts at ACTION_IS_UNSHOW (0), and like isChecked it takes any int through its setter.
     */
    public int isShow = ACTION_IS_UNSHOW;//是否显示 是否对我可见 // 0 表示 不显示 1表示显示
    public String cur_rank;//当前等级

    public String cur_rank_score;//当前分数
    public String next_rank_score;//下一等级需要的分数
    public int marked_flag;//评教标记 1已评介 2评价结束未评价 3评价未开始 4教师无课程
    public int group_create_flag;//创建群组 标志  1有权限  2没权限（现在就相当于老师此标志为1 学生为2）
    public int class_create_flag;//创建班级 标志  1有权限  2没权限
    public int is_class_admin;//是否是 班级管理员，标志1表示是班级管理员，标志0表示不是

    public int is_face_enable;//人脸签到权限，1表示有0表示没有
    public long department_show_flag;//是否显示班级和部门
    /**
     * first_department is a single BaseIdNameSeriBean rather than a list and stays null when not
     * set; toString prints it through that class's own toString.
     */
    public BaseIdNameSeriBean first_department;

    public String webapp_growth_url;//成长档案WEBAPP路径

    /**
     * online is an int here, while UserLink.login is a String, so the two are checked differently.
     */
    public int online;//该用户是否在线（状态为1的是在线 0不在线）
    public String url;//url地址
    public long growth_values;//成长值
    public int evaluate_panel_flag;//评教标志，1为允许，2为不允许，3为未开始
    public String growth_performance_url;//成长档案未读私信url
    public String qrcode;//二维码完整图片地址


    /**
     * The annotation fixes the JSON key as is_wealth_admin, so the field can be renamed without
     * changing the wire name. Because it is private, it is reachable only through the getter and
     * setter below, unlike most fields here.
     */
    @SerializedName(value = "is_wealth_admin")
    private int is_wealth_admin;


    public int getIs_wealth_admin() {
        return is_wealth_admin;
    }


    public void setIs_wealth_admin(int is_wealth_admin) {
        this.is_wealth_admin = is_wealth_admin;
    }


    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }


    public String getGrowth_performance_url() {
        return growth_performance_url;
    }

    public void setGrowth_performance_url(String growth_performance_url) {
        this.growth_performance_url = growth_performance_url;
    }


    public int getEvaluate_panel_flag() {
        return evaluate_panel_flag;
    }

    public void setEvaluate_panel_flag(int evaluate_panel_flag) {
        this.evaluate_panel_flag = evaluate_panel_flag;
    }

    public long getGrowth_values() {
        return growth_values;
    }

    public void setGrowth_values(long growth_values) {
        this.growth_values = growth_values;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getWebapp_growth_url() {
        return webapp_growth_url;
    }

    public void setWebapp_growth_url(String webapp_growth_url) {
        this.webapp_growth_url = webapp_growth_url;
    }

    public BaseIdNameSeriBean getFirst_department() {
        return first_department;
    }

    public void setFirst_department(BaseIdNameSeriBean first_department) {
        this.first_department = first_department;
    }

    public long getDepartment_show_flag() {
        return department_show_flag;
    }

    public void setDepartment_show_flag(long department_show_flag) {
        this.department_show_flag = department_show_flag;
    }

    public int getIs_face_enable() {
        return is_face_enable;
    }

    public void setIs_face_enable(int is_face_enable) {
        this.is_face_enable = is_face_enable;
    }

    public int getIs_class_admin() {
        return is_class_admin;
    }

    public void setIs_class_admin(int is_class_admin) {
        this.is_class_admin = is_class_admin;
    }

    public int getClass_create_flag() {
        return class_create_flag;
    }

    public void setClass_create_flag(int class_create_flag) {
        this.class_create_flag = class_create_flag;
    }

    public int getGroup_create_flag() {
        return group_create_flag;
    }

    public void setGroup_create_flag(int group_create_flag) {
        this.group_create_flag = group_create_flag;
    }

    public String getCur_rank() {
        return cur_rank;
    }

    public void setCur_rank(String cur_rank) {
        this.cur_rank = cur_rank;
    }

    public String getCur_rank_score() {
        return cur_rank_score;
    }

    public void setCur_rank_score(String cur_rank_score) {
        this.cur_rank_score = cur_rank_score;
    }

    public String getNext_rank_score() {
        return next_rank_score;
    }

    public void setNext_rank_score(String next_rank_score) {
        this.next_rank_score = next_rank_score;
    }

    public int getMarked_flag() {
        return marked_flag;
    }

    public void setMarked_flag(int marked_flag) {
        this.marked_flag = marked_flag;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * These are static, so they are set before any instance exists. That is why the initializers
     * of isChecked and isShow above can use them even though they are declared later.
     */
    public static final int ACTION_IS_CHECKED = 1;//选中

    public static final int ACTION_IS_UN_CHECKED = 0;//不选中

    public static final int ACTION_IS_SHOW = 1;//显示

    public static final int ACTION_IS_UNSHOW = 0;//不显示

    public String getPhone_index_find_page() {
        return phone_index_find_page;
    }

    public void setPhone_index_find_page(String phone_index_find_page) {
        this.phone_index_find_page = phone_index_find_page;
    }

    /**
     * Declared after its getter and setter; field order does not affect them, and toString prints
     * this field last.
     */
    public String phone_index_find_page;//教学首页列表的跳转地址


    /**
     * Builds node_id, an underscore and uid as text. Because the string sits between the two ints,
     * they are concatenated, not added. For example, node_id 4 and uid 1001 give "4_1001", and an
     * unset bean gives "0_0".
     */
    public String getHxUsername() {
        return this.node_id + "_" + uid;
    }


    public List<ClassInfoBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassInfoBean> classes) {
        this.classes = classes;
    }

    public int getBind_edu_id_flag() {
        return bind_edu_id_flag;
    }

    public String getBind_edu_id_url() {
        return bind_edu_id_url;
    }

    public void setBind_edu_id_flag(int bind_edu_id_flag) {
        this.bind_edu_id_flag = bind_edu_id_flag;
    }

    public void setBind_edu_id_url(String bind_edu_id_url) {
        this.bind_edu_id_url = bind_edu_id_url;
    }


    public int getAge() {
        return age;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public String getIntro() {
        return intro;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setSchool(List<UserSchoolBean> school) {
        this.school = school;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getBirthday() {
        return birthday;
    }

    public List<UserSchoolBean> getSchool() {
        return school;
    }

    public int getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getInteresting() {
        return interesting;
    }

    public void setInteresting(String interesting) {
        this.interesting = interesting;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    /**
     * Returns only the raw int ctime; the formatted form comes from getFormat_ctime.
     */
    public int getCtime() {
        return ctime;

    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getEmail() {
        return email;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLogo() {
        return logo;

    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getComplete_telephone() {
        return complete_telephone;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    /**
     * Changes only the raw ctime; format_ctime keeps its previous value until it is set on its
     * own.
     */
    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setComplete_telephone(String complete_telephone) {
        this.complete_telephone = complete_telephone;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }


    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }



    public int getFriend_flag() {
        return friend_flag;
    }

    public void setFriend_flag(int friend_flag) {
        this.friend_flag = friend_flag;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean.
     */
    public List<UserLink> getUser_link() {
        return user_link;
    }

    public void setUser_link(List<UserLink> user_link) {
        this.user_link = user_link;
    }

    //用户关联帐号
    public List<UserLink> user_link;

    /**
     * Describes one linked account with public fields and no accessors. Nearly all fields are
     * Strings, including ids that the remarks list as int, such as uid, node_id and class_id, so
     * comparisons are textual and numeric use needs parsing; only age is an int. Being static, the
     * class can be built without an enclosing UserInfoBean.
     */
    public static class UserLink {
        public String uid;// (int)uid
        public String type;// (int)类型 1学生 2家长
        public String huanxin_name;//   (string)环信名
        public String pinyin;//   (string)名字拼音
        public String first_letter;//   (string)昵称或姓名的首字母拼音
        public String name;//   (string)名字
        public String sex;//   (string)性别 1男 2女
        public String logo;//   (string)logo地址
        public String english_name;//   (string)英文名字
        public String description;//   (string)描述
        public String birthday;//   (string)出生日期
        public int age;//   (int)年龄
        public String telephone;//   (string)电话
        /**
         * This node_id is a String, while the outer node_id is an int, so the two compare only
         * after conversion.
         */
        public String node_id;//   (int)当前学校id
        public String class_id;//   (int)班级Id
        public String grade_id;//   (int)年级ID
        public String stage_id;//   (int)学段ID
        public String subject_id;//   (int)科目ID
        public String school_code;//   (int)校区代码
        public String gender;//   (string)性别字段，返回 male/female
        public String sex_name;//   (string)性别字段，返回 男/女
        /**
         * login holds "0" or "1" per its remark, so a check must compare text, not an int.
         */
        public String login;//   (string)是否在线 0不在线，1在线
        public String logo_md;//中等头像
    }


    /**
     * 取学校
     *
     * @return 以逗号分隔的学校名称
     */
    public CharSequence getSchoolName() {

        // A StringBuffer is built and returned directly as the CharSequence; callers that need a
        // String call toString on the result.
        StringBuffer split = new StringBuffer();

        // A null list yields the empty string. An empty list skips the loop and returns an empty
        // buffer, which also reads as empty.
        if (school == null) {
            return "";
        }
        for (int i = 0; i < school.size(); i++) {
            // The comma goes before every name except the first, so no trailing separator appears:
            // names A, B and C give "A,B,C".
            if (i != 0) {
                split.append(",");
            }
            // A null name from getName is appended as the text null, since StringBuffer.append
            // writes that for null; a null entry in the list throws NullPointerException here.
            split.append(school.get(i).getName());
        }

        return split;
    }

    /**
     * Both static getters return the same serialVersionUID value, 1L.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }



    /**
     * Follows declaration order, with strings single-quoted except cur_rank, cur_rank_score and
     * next_rank_score, which print bare. Nested school, classes and first_department print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "uid=" + uid +
                ", email='" + email + '\'' +
                ", nick='" + nick + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", telephone='" + telephone + '\'' +
                ", complete_telephone='" + complete_telephone + '\'' +
                ", logo='" + logo + '\'' +
                ", logo_url='" + logo_url + '\'' +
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
                ", classes=" + classes +
                ", type=" + type +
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
                ", cur_rank=" + cur_rank +
                ", cur_rank_score=" + cur_rank_score +
                ", next_rank_score=" + next_rank_score +
                ", marked_flag=" + marked_flag +
                ", group_create_flag=" + group_create_flag +
                ", class_create_flag=" + class_create_flag +
                ", is_class_admin=" + is_class_admin +
                ", is_face_enable=" + is_face_enable +
                ", department_show_flag=" + department_show_flag +
                ", first_department=" + first_department +
                ", webapp_growth_url='" + webapp_growth_url + '\'' +
                ", online=" + online +
                ", url='" + url + '\'' +
                ", growth_values=" + growth_values +
                ", evaluate_panel_flag=" + evaluate_panel_flag +
                ", growth_performance_url='" + growth_performance_url + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", phone_index_find_page='" + phone_index_find_page + '\'' +
                '}';
    }
}
