/*
 * A user profile record that Gson fills from JSON, with its keys matched to the snake_case field
 * names. Most members are plain accessors over private fields, and the object holds no state
 * beyond those fields. Three getters compute a value from the current fields on every call, so a
 * later setter call changes what they return: getSchoolName joins the school names,
 * getCourseNumber counts interest_subject, and getHxUsername builds a string from node_id and uid.
 * None of the setters validate their input, and the accessors can be called in any order.
 */
package com.prilemex.openim.huanxin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class UserInfoBean extends AbstractBaseBean {
    /**
     * Java serialization compares this value when reading stored instances. Changing it makes
     * bytes written earlier fail to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;
    private String email;
    private String address;
    private String complete_telephone;
    private String telephone;
    private String name;
    private int uid;//用户id
    private String nick;//用户名称
    private String logo;//用户头像
    private String province_id;//省id
    private String city_id;//市id
    private String district_id;//区id
    private String project_id;//地区
    private int ctime;//注册的时间戳
    private String format_ctime;// 注册的时间
    private String last_login_time; //上一次登陆的时间
    private List<UserSchoolBean> school;
    private int bind_edu_id_flag;//绑定易教通id提示标识
    private String bind_edu_id_url;//易教通绑定地址
    private String webapp_url;//我的云盘链接 (wap版)
    private String description;//个人描述
    private String task_status;//任务状态
    private String task_time;//任务时间
    /**
     * The JSON key "class" is a Java keyword, so this annotation binds it to the field classes.
     * Without it the field would only match a key named "classes".
     */
    @SerializedName("class")
    private List<ClassInfoBean> classes;//班级信息
    private int type;//用户类型
    private int sex;// 用户性别
    private long birthday;
    private String intro;
    private String first_letter;
    private String interesting;
    private int age;
    private int node_id;
    private int friend_flag;//是否是朋友
    /**
     * Starts at 0, like every other int field here that has no initializer.
     */
    private int isChecked;
    /**
     * The only field with an initializer, equal to ACTION_IS_SHOW. When Gson builds the object
     * through the implicit no-argument constructor, a response that lacks this key leaves it at 1.
     */
    private int isShow = 1;
    private String cur_rank;
    private String cur_rank_score;
    private String next_rank_score;
    private List<SubjectBean> interest_subject;
    private int marked_flag;//关注标识
    private int shield;//是否屏蔽老师
    private int isShowShield;//是否显示屏蔽老师的多选框
    private int changeShieldType;//改变屏蔽老师的多选框状态
    private String login;

    /**
     * Returns the StringBuffer itself rather than a String, so callers that need String equality
     * should call toString. A null school list gives "", and an empty list gives an empty buffer.
     * For schools named "A" and "B" the result reads "A,B". A null name is appended as the text
     * "null".
     */
    public CharSequence getSchoolName() {
        StringBuffer stringBuffer = new StringBuffer();
        if (school == null) {
            return "";
        }
        for (int i = 0; i < school.size(); i++) {
            // The comma goes before every name except the first, so the result has no leading or
            // trailing separator.
            if (i != 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(school.get(i).getName());
        }
        return stringBuffer;
    }

    /**
     * Two pairs of 1/0 constants. The value 1 matches the starting value of isShow, while
     * isChecked starts at 0.
     */
    public static final int ACTION_IS_SHOW = 1;
    public static final int ACTION_IS_UNSHOW = 0;
    public static final int ACTION_IS_CHECKED = 1;
    public static final int ACTION_IS_UN_CHECKED = 0;

    /**
     * Returns the same constant as getSerialversionuid. Both are static, so they are called on the
     * class, not on an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the completeTelephone
	 */
	public String getComplete_telephone() {
		return complete_telephone;
	}

	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the uid
	 */
	public int getUid() {
		return uid;
	}

	/**
	 * @return the nick
	 */
	public String getNick() {
		return nick;
	}

	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * @return the provinceId
	 */
	public String getProvince_id() {
		return province_id;
	}

	/**
	 * @return the cityId
	 */
	public String getCity_id() {
		return city_id;
	}

	/**
	 * @return the districtId
	 */
	public String getDistrict_id() {
		return district_id;
	}

	/**
	 * @return the projectId
	 */
	public String getProject_id() {
		return project_id;
	}

	/**
	 * @return the cTime
	 */
	public int getCtime() {
		return ctime;
	}

	/**
	 * @return the formatCtime
	 */
	public String getFormat_ctime() {
		return format_ctime;
	}

	/**
	 * @return the lastLoginTime
	 */
	public String getLast_login_time() {
		return last_login_time;
	}

	/**
	 * @return the school
	 */
	public List<UserSchoolBean> getSchool() {
		// Returns the stored list reference, not a copy. Adding to or removing from it changes
		// this bean, including later results of getSchoolName.
		return school;
	}

	/**
	 * @return the bindEduIdFlag
	 */
	public int getBind_edu_id_flag() {
		return bind_edu_id_flag;
	}

	/**
	 * @return the bindEduIdUrl
	 */
	public String getBind_edu_id_url() {
		return bind_edu_id_url;
	}

	/**
	 * @return the webappUrl
	 */
	public String getWebapp_url() {
		return webapp_url;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the taskStatus
	 */
	public String getTask_status() {
		return task_status;
	}

	/**
	 * @return the taskTime
	 */
	public String getTask_time() {
		return task_time;
	}

	/**
	 * @return the classes
	 */
	public List<ClassInfoBean> getClasses() {
		return classes;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param complete_telephone the completeTelephone to set
	 */
	public void setComplete_telephone(String complete_telephone) {
		this.complete_telephone = complete_telephone;
	}

	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	/**
	 * @param nick the nick to set
	 */
	public void setNick(String nick) {
		this.nick = nick;
	}

	/**
	 * @param logo the logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * @param province_id the provinceId to set
	 */
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	/**
	 * @param city_id the cityId to set
	 */
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	/**
	 * @param district_id the districtId to set
	 */
	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	/**
	 * @param project_id the projectId to set
	 */
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	/**
	 * @param ctime the ctime to set
	 */
	public void setCtime(int ctime) {
		this.ctime = ctime;
	}

	/**
	 * @param format_ctime the formatCtime to set
	 */
	public void setFormat_ctime(String format_ctime) {
		this.format_ctime = format_ctime;
	}

	/**
	 * @param last_login_time the lastLoginTime to set
	 */
	public void setLast_login_time(String last_login_time) {
		this.last_login_time = last_login_time;
	}

	/**
	 * @param school the school to set
	 */
	public void setSchool(List<UserSchoolBean> school) {
		// Keeps the caller's list as given, so later edits to that list show up in getSchoolName.
		// Passing null makes getSchoolName return "".
		this.school = school;
	}

	/**
	 * @param bind_edu_id_flag the bindEduIdFlag to set
	 */
	public void setBind_edu_id_flag(int bind_edu_id_flag) {
		this.bind_edu_id_flag = bind_edu_id_flag;
	}

	/**
	 * @param bind_edu_id_url the bindEduIdUrl to set
	 */
	public void setBind_edu_id_url(String bind_edu_id_url) {
		this.bind_edu_id_url = bind_edu_id_url;
	}

	/**
	 * @param webapp_url the webappUrl to set
	 */
	public void setWebapp_url(String webapp_url) {
		this.webapp_url = webapp_url;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param task_status the taskStatus to set
	 */
	public void setTask_status(String task_status) {
		this.task_status = task_status;
	}

	/**
	 * @param task_time the taskTime to set
	 */
	public void setTask_time(String task_time) {
		this.task_time = task_time;
	}

	/**
	 * @param classes the classes to set
	 */
	public void setClasses(List<ClassInfoBean> classes) {
		// Stores the reference as given, the same way setSchool does.
		this.classes = classes;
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

    /**
     * 获取出生日期的时间戳
     */
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Counts the entries of interest_subject, with null treated as 0. Three subjects give 3, and
     * an unset list gives 0.
     */
    public int getCourseNumber() {
        return  (interest_subject == null) ? 0 : interest_subject.size();
    }

    /**
     * 获取个人介绍
     * @return 简介
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * 获取名字的首字母
     */
    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    /**
     * 获取兴趣爱好
     */
    public String getInteresting() {
        return interesting;
    }

    public void setInteresting(String interesting) {
        this.interesting = interesting;
    }

    /**
     * Age is a separate field, not computed from birthday. Setting one never updates the other.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Lists every field, contact details included, in declaration-like order. Strings are wrapped
     * in single quotes, so a null shows as 'null'. Lists print through their elements' own
     * toString. A new field appears here only if it is added by hand.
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
                ", cur_rank='" + cur_rank + '\'' +
                ", cur_rank_score='" + cur_rank_score + '\'' +
                ", next_rank_score='" + next_rank_score + '\'' +
                ", interest_subject=" + interest_subject +
                ", marked_flag=" + marked_flag +
                ", shield=" + shield +
                ", isShowShield=" + isShowShield +
                ", changeShieldType=" + changeShieldType +
                ", login='" + login + '\'' +
                '}';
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

    /**
     * Accepts any int, including values other than the ACTION_IS_CHECKED and ACTION_IS_UN_CHECKED
     * constants.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public int getIsShow() {
        return isShow;
    }

    /**
     * No range check, so any int is stored as given.
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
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

    /**
     * Returns the stored reference, so changes to the list also change getCourseNumber.
     */
    public List<SubjectBean> getInterest_subject() {
        return interest_subject;
    }

    public void setInterest_subject(List<SubjectBean> interest_subject) {
        this.interest_subject = interest_subject;
    }

    /**
     * Joins node_id and uid with an underscore, computed on each call. node_id 12 and uid 345 give
     * "12_345". A bean whose two ids were never set gives "0_0".
     */
    public String getHxUsername() {
        return node_id + "_" + uid;
    }

    public int getMarked_flag() {
        return marked_flag;
    }

    public void setMarked_flag(int marked_flag) {
        this.marked_flag = marked_flag;
    }

    /**
     * Stored and returned as a raw int, and nothing in this class interprets its value.
     */
    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public int getIsShowShield() {
        return isShowShield;
    }

    public void setIsShowShield(int isShowShield) {
        this.isShowShield = isShowShield;
    }

    public int getChangeShieldType() {
        return changeShieldType;
    }

    /**
     * Plain setter with no link to shield or isShowShield. Changing this does not update either of
     * them.
     */
    public void setChangeShieldType(int changeShieldType) {
        this.changeShieldType = changeShieldType;
    }

    /**
     * Returned as stored, and null when the response had no login key.
     */
    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
