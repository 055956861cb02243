/*
 * Carries one user's profile, contact, region, rank, flag and department data as public fields
 * with matching getters and setters, and lets Android pass it between components as a Parcelable.
 * writeToParcel writes 48 values, and the Parcel constructor reads them back in exactly the same
 * order and with the same primitive widths. CREATOR is the hook the platform calls to rebuild an
 * instance. The nested first_department travels as its own Parcelable. The only constructor takes
 * a Parcel, so there is no no-argument constructor and instances come from CREATOR or an existing
 * Parcel.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoParcelBean implements Parcelable {

    /**
     * ACTION_IS_SHOW and ACTION_IS_CHECKED are both 1 and their opposites are both 0, so the two
     * pairs cannot be told apart by value. Nothing in this class compares isShow or isChecked with
     * them, and both fields accept any int.
     */
    public static final int ACTION_IS_SHOW = 1;
    public static final int ACTION_IS_UNSHOW = 0;
    public static final int ACTION_IS_CHECKED = 1;
    public static final int ACTION_IS_UN_CHECKED = 0;

    //用户  uid
    public int uid;
    //邮箱
    public String email;
    // 昵称
    public String nick;
    //真实姓名
    public String name;
    //联系地址
    public String address;
    //电话
    public String telephone;
    //完整的电话
    public String complete_telephone;
    //头像
    public String logo;
    //头像公共路径
    public String logo_url;

    /**
     * Region and project ids are kept as strings, not ints, so they go through writeString and
     * readString and a null id survives a parcel round trip as null.
     */
    public String province_id;
    public String city_id;
    public String district_id;
    public String project_id;

    //时间
    public int ctime;
    //格式化的时间
    public String format_ctime;
    //最后登录时间
    public String last_login_time;
    //是否绑定
    public int bind_edu_id_flag;
    //地址
    public String bind_edu_id_url;
    //主页地址
    public String webapp_url;
    // 描述
    public String description;

    /**
     * Task status and time are strings while type just below is an int, and each keeps its own
     * typed slot in the parcel order.
     */
    public String  task_status;
    public String  task_time;
    public int type ;
    //性别
    public int sex ;
    //生日时间
    public long birthday;

    //用户签名
    public String  intro;
    public String first_letter;
    public String interesting;
    //年龄
    public int age;
    //组织机构id, 班级id, 部门id
    public int node_id;
    /**
     * 是否是好友,1是0否
     */
    public int friend_flag;

    //是否选中
    public int isChecked;
    //是否显示
    public int isShow;

    /**
     * Rank and score values are longs, parceled with writeLong and readLong. Switching one to int
     * means changing the matching read and write together, or every later field is read from the
     * wrong offset.
     */
    public long cur_rank;
    public long cur_rank_score;
    public long next_rank_score;
    public int marked_flag;

    public int group_create_flag;

    public int class_create_flag;

    public int is_class_admin;

    public int is_face_enable;

    /**
     * Unlike the other flag fields this one is a long, so it is written with writeLong and read
     * with readLong.
     */
    public long department_show_flag;

    /**
     * Nested bean parceled with writeParcelable; a null department is written as a null marker and
     * comes back as null.
     */
    public BaseIdNameBean first_department;

    /**
     * This field and the four declared after it follow first_department in the parcel, so they sit
     * at the end of both the write and the read sequences.
     */
    public String webapp_growth_url;

    public int online;
    public String url;

    public long growth_values;

    public int evaluate_panel_flag;

    /**
     * Each getter and setter returns or assigns its field unchanged. Because the fields are also
     * public, no setter can enforce a range, and callers may change the fields directly.
     */
    public int getEvaluate_panel_flag() {
        return evaluate_panel_flag;
    }

    public void setEvaluate_panel_flag(int evaluate_panel_flag) {
        this.evaluate_panel_flag = evaluate_panel_flag;
    }

    public String getWebapp_growth_url() {
        return webapp_growth_url;
    }

    public void setWebapp_growth_url(String webapp_growth_url) {
        this.webapp_growth_url = webapp_growth_url;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getGrowth_values() {
        return growth_values;
    }

    public void setGrowth_values(long growth_values) {
        this.growth_values = growth_values;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading each field in the same
     * order and with the same type. Parcel keeps a single read position, so one missing, extra or
     * mistyped read shifts every later field. For example, dropping the readInt for ctime would
     * make the readString for format_ctime start in ctime's slot, and everything after it would
     * read the wrong bytes.
     */
    public UserInfoParcelBean(Parcel in) {
        uid = in.readInt();
        // readString returns null where writeToParcel wrote a null string, so any String field
        // here may be null after unparceling.
        email = in.readString();
        nick = in.readString();
        name = in.readString();
        address = in.readString();
        telephone = in.readString();
        complete_telephone = in.readString();
        logo = in.readString();
        logo_url = in.readString();
        province_id = in.readString();
        city_id = in.readString();
        district_id = in.readString();
        project_id = in.readString();
        ctime = in.readInt();
        format_ctime = in.readString();
        last_login_time = in.readString();
        bind_edu_id_flag = in.readInt();
        bind_edu_id_url = in.readString();
        webapp_url = in.readString();
        description = in.readString();
        task_status = in.readString();
        task_time = in.readString();
        type = in.readInt();
        sex = in.readInt();
        // birthday is a long and must stay paired with writeLong. Reading it as an int would leave
        // four of its eight bytes to be taken as the start of intro.
        birthday = in.readLong();
        intro = in.readString();
        first_letter = in.readString();
        interesting = in.readString();
        age = in.readInt();
        node_id = in.readInt();
        friend_flag = in.readInt();
        isChecked = in.readInt();
        isShow = in.readInt();
        cur_rank = in.readLong();
        cur_rank_score = in.readLong();
        next_rank_score = in.readLong();
        marked_flag = in.readInt();
        group_create_flag = in.readInt();
        class_create_flag = in.readInt();
        is_class_admin = in.readInt();
        is_face_enable = in.readInt();
        department_show_flag = in.readLong();
        // The class loader of BaseIdNameBean is passed so readParcelable can locate that class and
        // its CREATOR when rebuilding the nested department.
        first_department = in.readParcelable(BaseIdNameBean.class.getClassLoader());
        webapp_growth_url = in.readString();
        online = in.readInt();
        url = in.readString();
        growth_values = in.readLong();
        // Last value read. A new field must be appended here and at the end of writeToParcel, at
        // the same position in both.
        evaluate_panel_flag = in.readInt();
    }


    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getComplete_telephone() {
        return complete_telephone;
    }

    public void setComplete_telephone(String complete_telephone) {
        this.complete_telephone = complete_telephone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getBind_edu_id_flag() {
        return bind_edu_id_flag;
    }

    public void setBind_edu_id_flag(int bind_edu_id_flag) {
        this.bind_edu_id_flag = bind_edu_id_flag;
    }

    public String getBind_edu_id_url() {
        return bind_edu_id_url;
    }

    public void setBind_edu_id_url(String bind_edu_id_url) {
        this.bind_edu_id_url = bind_edu_id_url;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getTask_time() {
        return task_time;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getInteresting() {
        return interesting;
    }

    public void setInteresting(String interesting) {
        this.interesting = interesting;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public long getCur_rank() {
        return cur_rank;
    }

    public void setCur_rank(long cur_rank) {
        this.cur_rank = cur_rank;
    }

    public long getCur_rank_score() {
        return cur_rank_score;
    }

    public void setCur_rank_score(long cur_rank_score) {
        this.cur_rank_score = cur_rank_score;
    }

    public long getNext_rank_score() {
        return next_rank_score;
    }

    public void setNext_rank_score(long next_rank_score) {
        this.next_rank_score = next_rank_score;
    }

    public int getMarked_flag() {
        return marked_flag;
    }

    public void setMarked_flag(int marked_flag) {
        this.marked_flag = marked_flag;
    }

    public int getGroup_create_flag() {
        return group_create_flag;
    }

    public void setGroup_create_flag(int group_create_flag) {
        this.group_create_flag = group_create_flag;
    }

    public int getClass_create_flag() {
        return class_create_flag;
    }

    public void setClass_create_flag(int class_create_flag) {
        this.class_create_flag = class_create_flag;
    }

    public int getIs_class_admin() {
        return is_class_admin;
    }

    public void setIs_class_admin(int is_class_admin) {
        this.is_class_admin = is_class_admin;
    }

    public int getIs_face_enable() {
        return is_face_enable;
    }

    public void setIs_face_enable(int is_face_enable) {
        this.is_face_enable = is_face_enable;
    }

    public long getDepartment_show_flag() {
        return department_show_flag;
    }

    public void setDepartment_show_flag(long department_show_flag) {
        this.department_show_flag = department_show_flag;
    }

    public BaseIdNameBean getFirst_department() {
        return first_department;
    }

    public void setFirst_department(BaseIdNameBean first_department) {
        this.first_department = first_department;
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when unparceling,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator<UserInfoParcelBean> CREATOR = new Creator<UserInfoParcelBean>() {
        @Override
        public UserInfoParcelBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which performs all the field reads.
            return new UserInfoParcelBean(in);
        }

        @Override
        public UserInfoParcelBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the platform uses it when
            // reading arrays of this type.
            return new UserInfoParcelBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them, and the two lists must
     * change together. The flags argument i is used only by being forwarded to the nested
     * department.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(uid);
        parcel.writeString(email);
        parcel.writeString(nick);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(telephone);
        parcel.writeString(complete_telephone);
        parcel.writeString(logo);
        parcel.writeString(logo_url);
        parcel.writeString(province_id);
        parcel.writeString(city_id);
        parcel.writeString(district_id);
        parcel.writeString(project_id);
        parcel.writeInt(ctime);
        parcel.writeString(format_ctime);
        parcel.writeString(last_login_time);
        parcel.writeInt(bind_edu_id_flag);
        parcel.writeString(bind_edu_id_url);
        parcel.writeString(webapp_url);
        parcel.writeString(description);
        parcel.writeString(task_status);
        parcel.writeString(task_time);
        parcel.writeInt(type);
        parcel.writeInt(sex);
        parcel.writeLong(birthday);
        parcel.writeString(intro);
        parcel.writeString(first_letter);
        parcel.writeString(interesting);
        parcel.writeInt(age);
        parcel.writeInt(node_id);
        parcel.writeInt(friend_flag);
        parcel.writeInt(isChecked);
        parcel.writeInt(isShow);
        parcel.writeLong(cur_rank);
        parcel.writeLong(cur_rank_score);
        parcel.writeLong(next_rank_score);
        parcel.writeInt(marked_flag);
        parcel.writeInt(group_create_flag);
        parcel.writeInt(class_create_flag);
        parcel.writeInt(is_class_admin);
        parcel.writeInt(is_face_enable);
        parcel.writeLong(department_show_flag);
        // Forwards the same write flags to the nested bean and records its class name, so
        // readParcelable can find the matching CREATOR on the other side.
        parcel.writeParcelable(first_department,i);
        parcel.writeString(webapp_growth_url);
        parcel.writeInt(online);
        parcel.writeString(url);
        parcel.writeLong(growth_values);
        parcel.writeInt(evaluate_panel_flag);
    }

    /**
     * Static accessors for the four action constants. Each returns the same value as reading the
     * constant directly: 1 for show and checked, 0 for the other two.
     */
    public static int getActionIsShow() {
        return ACTION_IS_SHOW;
    }

    public static int getActionIsUnshow() {
        return ACTION_IS_UNSHOW;
    }

    public static int getActionIsChecked() {
        return ACTION_IS_CHECKED;
    }

    public static int getActionIsUnChecked() {
        return ACTION_IS_UN_CHECKED;
    }

    /**
     * Returns the same CREATOR instance the platform uses.
     */
    public static Creator<UserInfoParcelBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Lists all 48 fields in parcel order. Strings are wrapped in single quotes, so a null email
     * prints as email='null', and first_department prints through its own toString or as null. For
     * uid 7, a null email and nick A, the output begins UserInfoParcelBean{uid=7, email='null',
     * nick='A'.
     */
    @Override
    public String toString() {
        return "UserInfoParcelBean{" +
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
                ", bind_edu_id_flag=" + bind_edu_id_flag +
                ", bind_edu_id_url='" + bind_edu_id_url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", description='" + description + '\'' +
                ", task_status='" + task_status + '\'' +
                ", task_time='" + task_time + '\'' +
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
                '}';
    }
}
