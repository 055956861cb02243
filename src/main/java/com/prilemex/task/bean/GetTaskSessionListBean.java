/*
 * Holds one task session as a mutable, Serializable object graph: a single DetailBean, a list of
 * ResourceListBean entries, and a UserBean reached from the detail through its user field. Every
 * value lives in a public field that also has a plain getter and setter, so code may use either
 * and both see the same state. The three nested types are inner classes, not static ones, so each
 * instance is bound to an enclosing GetTaskSessionListBean, and serializing one also writes that
 * enclosing object. Nothing is validated or computed; unset String and object fields stay null.
 */
package com.prilemex.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java serialization derives one
 * from each class's shape; adding, removing or retyping a field makes streams written before the
 * change fail to read back with an InvalidClassException.
 */
public class GetTaskSessionListBean implements Serializable{

    /**
     * Null until setDetail is called or the field is assigned, so code reading getDetail().name
     * has to check for null first or it throws a NullPointerException.
     */
    public DetailBean detail;
    /**
     * The list is stored and returned by reference with no copy, so edits made through
     * getResource_list, or by the caller after setResource_list, are seen by every holder. An
     * unset list is null, not empty, so iterating it needs a null check.
     */
    public List<ResourceListBean> resource_list;

    public DetailBean getDetail() {
        return detail;
    }

    public List<ResourceListBean> getResource_list() {
        return resource_list;
    }

    /**
     * Replaces only the reference; the previous DetailBean is left unchanged and stays usable by
     * anyone still holding it.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setResource_list(List<ResourceListBean> resource_list) {
        this.resource_list = resource_list;
    }

    /**
     * Describes the session itself with ids, text, times and flags, nearly all kept as Strings.
     * Because it is a non-static inner class, it can only be created through an enclosing
     * instance, for example outer.new DetailBean(), and it keeps a hidden reference to that outer
     * object.
     */
    public class DetailBean implements Serializable {

        /**
         * Ids are Strings, not numbers, so they must be compared with equals rather than ==, and
         * "7" and "07" count as different values even if both would parse to the same number.
         */
        public String id;
        public String user_id;
        public String node_id;
        public String school_id;
        public String auth_id;
        public String auth_status;
        public String name;
        public String description;
        public String class_id;
        public String domain;
        public String category_id;
        public String status;
        /**
         * Like ctime further down, mtime is a plain String and nothing here parses it. If it holds
         * digits, string order and numeric order differ: "9" sorts after "10", so sorting by time
         * needs a parse first.
         */
        public String mtime;
        public String flag;
        /**
         * price is text, not a numeric type, so any arithmetic needs an explicit parse.
         * Double.parseDouble throws on null or non-numeric text such as an empty string.
         */
        public String price;
        public String stage_id;
        public String grade_id;
        public String semester_id;
        public String hint_at;
        /**
         * format_c_time and format_ctime, declared at the end, are two separate fields with their
         * own accessors; writing one leaves the other unchanged, so code must read the one that
         * was actually filled.
         */
        public String format_c_time;
        public String tag;
        public String project_id;
        public String subject_id;
        /**
         * star is also a String, so ranking by it needs a parse, and "10" compares lower than "9"
         * as text.
         */
        public String star;
        public String node_src_id;
        public String ctime;
        public String elite_flag;
        /**
         * finish_nr is the only primitive field in this class. It reads 0 when never set, so an
         * unset value cannot be told apart from a real zero, while the String fields read null
         * when unset.
         */
        public long finish_nr;
        /**
         * visitor_nr is a String while finish_nr is a long, so combining the two needs
         * Long.parseLong(visitor_nr) first, which throws when visitor_nr is null.
         */
        public String visitor_nr;
        public String version_id;
        public String face_md;
        /**
         * The only link from the session data to a UserBean. It may be null, and any UserBean
         * placed here must have been created through some GetTaskSessionListBean instance, not
         * necessarily the one that holds this detail.
         */
        public UserBean user;
        public String format_ctime;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNode_id() {
            return node_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getAuth_id() {
            return auth_id;
        }

        public String getAuth_status() {
            return auth_status;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getDomain() {
            return domain;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getStatus() {
            return status;
        }

        public String getMtime() {
            return mtime;
        }

        public String getFlag() {
            return flag;
        }

        public String getPrice() {
            return price;
        }

        public String getStage_id() {
            return stage_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getSemester_id() {
            return semester_id;
        }

        public String getHint_at() {
            return hint_at;
        }

        public String getFormat_c_time() {
            return format_c_time;
        }

        public String getTag() {
            return tag;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public String getStar() {
            return star;
        }

        public String getNode_src_id() {
            return node_src_id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getElite_flag() {
            return elite_flag;
        }

        /**
         * Returns a primitive, so no null check is needed, but a result of 0 may mean either zero
         * or never set.
         */
        public long getFinish_nr() {
            return finish_nr;
        }

        public String getVisitor_nr() {
            return visitor_nr;
        }

        public String getVersion_id() {
            return version_id;
        }

        public String getFace_md() {
            return face_md;
        }

        /**
         * Returns the stored reference, so changes made through the returned object change the
         * UserBean this detail holds.
         */
        public UserBean getUser() {
            return user;
        }

        public String getFormat_ctime() {
            return format_ctime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setAuth_id(String auth_id) {
            this.auth_id = auth_id;
        }

        public void setAuth_status(String auth_status) {
            this.auth_status = auth_status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public void setSemester_id(String semester_id) {
            this.semester_id = semester_id;
        }

        public void setHint_at(String hint_at) {
            this.hint_at = hint_at;
        }

        public void setFormat_c_time(String format_c_time) {
            this.format_c_time = format_c_time;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setNode_src_id(String node_src_id) {
            this.node_src_id = node_src_id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setElite_flag(String elite_flag) {
            this.elite_flag = elite_flag;
        }

        /**
         * Any long is accepted, including negative values; no range is enforced here.
         */
        public void setFinish_nr(long finish_nr) {
            this.finish_nr = finish_nr;
        }

        public void setVisitor_nr(String visitor_nr) {
            this.visitor_nr = visitor_nr;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public void setFace_md(String face_md) {
            this.face_md = face_md;
        }

        /**
         * Accepts null, which removes the link to the user; getUser then returns null.
         */
        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Writes only format_ctime; format_c_time keeps its own value.
         */
        public void setFormat_ctime(String format_ctime) {
            this.format_ctime = format_ctime;
        }
    }

    /**
     * Describes a user with identity, contact, location and login fields, every one a String.
     * Values such as age, score or the login flags need parsing before use, and a parse fails on
     * null.
     */
    public class UserBean implements Serializable {

        /**
         * uid is this class's own identifier field. Nothing here checks that it matches
         * DetailBean.user_id, so the two can disagree if they are set separately.
         */
        public String uid;
        public String nick;
        public String name;
        public String english_name;
        public String node_id;
        /**
         * nick_pinyin, like pinyin and first_letter below, is stored apart from nick and name;
         * setting a name does not update any of them.
         */
        public String nick_pinyin;
        public String type;
        public String project_id;
        public String interesting;
        public String card;
        public String description;
        public String address;
        /**
         * telephone and complete_telephone are separate fields; setting one leaves the other as it
         * was.
         */
        public String telephone;
        public String sex;
        /**
         * age is text, so Integer.parseInt(age) throws NumberFormatException when it is null or
         * not pure digits, for example "12 " with a trailing space.
         */
        public String age;
        public String birthday;
        /**
         * idNumber is the only camelCase field among the snake_case names here. A mapper that
         * binds by field name looks for that exact spelling, so renaming any field here changes
         * the key it binds to.
         */
        public String idNumber;
        public String email;

        public String status;
        public String login;
        public String province_id;
        public String city_id;
        public String district_id;
        /**
         * score is a String as well, so numeric comparison needs a parse; as text, "100" sorts
         * before "99".
         */
        public String score;
        public String ctime;
        public String format_ctime;
        public String last_login_time;

        public String intro;
        /**
         * logo and qrcode are kept apart from logo_md and qrcode_md; each pair has its own setter,
         * and none is derived from another.
         */
        public String logo;
        public String qrcode;
        public String logo_md;
        public String qrcode_md;
        public String pinyin;
        public String first_letter;
        public String url;
        public String huanxin_name;
        public String complete_telephone;
        /**
         * is_first_login and is_modify_login are Strings, not booleans, so tests must compare
         * text. Boolean.parseBoolean returns true only for "true" in any letter case, so "1" gives
         * false.
         */
        public String is_first_login;
        public String is_modify_login;
        public String type_code;
        public String webapp_growth_url;
        public String webapp_url;

        public String getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getName() {
            return name;
        }

        public String getEnglish_name() {
            return english_name;
        }

        public String getNode_id() {
            return node_id;
        }

        public String getNick_pinyin() {
            return nick_pinyin;
        }

        public String getType() {
            return type;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getInteresting() {
            return interesting;
        }

        public String getCard() {
            return card;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getLogin() {
            return login;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getScore() {
            return score;
        }

        public String getCtime() {
            return ctime;
        }

        public String getFormat_ctime() {
            return format_ctime;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getIntro() {
            return intro;
        }

        public String getLogo() {
            return logo;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getLogo_md() {
            return logo_md;
        }

        public String getQrcode_md() {
            return qrcode_md;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFirst_letter() {
            return first_letter;
        }

        public String getUrl() {
            return url;
        }

        public String getHuanxin_name() {
            return huanxin_name;
        }

        public String getComplete_telephone() {
            return complete_telephone;
        }

        public String getIs_first_login() {
            return is_first_login;
        }

        public String getIs_modify_login() {
            return is_modify_login;
        }

        public String getType_code() {
            return type_code;
        }

        public String getWebapp_growth_url() {
            return webapp_growth_url;
        }

        public String getWebapp_url() {
            return webapp_url;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEnglish_name(String english_name) {
            this.english_name = english_name;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
        }

        public void setNick_pinyin(String nick_pinyin) {
            this.nick_pinyin = nick_pinyin;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setInteresting(String interesting) {
            this.interesting = interesting;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setFormat_ctime(String format_ctime) {
            this.format_ctime = format_ctime;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setLogo_md(String logo_md) {
            this.logo_md = logo_md;
        }

        public void setQrcode_md(String qrcode_md) {
            this.qrcode_md = qrcode_md;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setFirst_letter(String first_letter) {
            this.first_letter = first_letter;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHuanxin_name(String huanxin_name) {
            this.huanxin_name = huanxin_name;
        }

        public void setComplete_telephone(String complete_telephone) {
            this.complete_telephone = complete_telephone;
        }

        public void setIs_first_login(String is_first_login) {
            this.is_first_login = is_first_login;
        }

        public void setIs_modify_login(String is_modify_login) {
            this.is_modify_login = is_modify_login;
        }

        public void setType_code(String type_code) {
            this.type_code = type_code;
        }

        public void setWebapp_growth_url(String webapp_growth_url) {
            this.webapp_growth_url = webapp_growth_url;
        }

        public void setWebapp_url(String webapp_url) {
            this.webapp_url = webapp_url;
        }
    }

    /**
     * Describes one entry of resource_list. Entries keep their list order, and nothing here
     * removes duplicates, so two entries with the same id can both be present.
     */
    public class ResourceListBean implements Serializable {

        public String id;
        /**
         * resource_id and resource_ids, declared last, are independent Strings; setting either
         * does not touch the other, so code must read the one that was filled.
         */
        public String resource_id;
        /**
         * resource_type and resource_type_name are set separately, so nothing keeps the name in
         * step with the type when only one of them is changed.
         */
        public String resource_type;
        public String description;
        public String resource_type_name;
        /**
         * cover_url and pad_teacher_cover_url are two separate fields; when one is null, the other
         * is not filled in from it.
         */
        public String cover_url;
        public String resource_url;
        public String title;
        public String entry_tip;
        public String top_tip;
        public String content;
        public String face_url;
        public String auth_id;
        /**
         * resource_target_type and resource_target_id are set one by one, so either may be null
         * while the other holds a value; code using them as a pair should check both.
         */
        public String resource_target_type;
        public String resource_target_id;
        /**
         * finish_status and finish_status_desc are independent Strings; updating the status does
         * not refresh the description, which can then no longer match.
         */
        public String finish_status;
        public String finish_status_desc;
        public String pad_teacher_cover_url;
        public String resource_ids;

        public String getId() {
            return id;
        }

        public String getResource_id() {
            return resource_id;
        }

        /**
         * Its accessors sit beside resource_id's, but they read and write only the resource_ids
         * field.
         */
        public String getResource_ids() {
            return resource_ids;
        }

        public String getResource_type() {
            return resource_type;
        }

        public String getDescription() {
            return description;
        }

        public String getResource_type_name() {
            return resource_type_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getResource_url() {
            return resource_url;
        }

        public String getTitle() {
            return title;
        }

        public String getEntry_tip() {
            return entry_tip;
        }

        public String getTop_tip() {
            return top_tip;
        }

        public String getContent() {
            return content;
        }

        public String getFace_url() {
            return face_url;
        }

        public String getAuth_id() {
            return auth_id;
        }

        public String getResource_target_type() {
            return resource_target_type;
        }

        public String getResource_target_id() {
            return resource_target_id;
        }

        public String getFinish_status() {
            return finish_status;
        }

        public String getFinish_status_desc() {
            return finish_status_desc;
        }

        public String getPad_teacher_cover_url() {
            return pad_teacher_cover_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public void setResource_ids(String resource_ids) {
            this.resource_ids = resource_ids;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setResource_type_name(String resource_type_name) {
            this.resource_type_name = resource_type_name;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEntry_tip(String entry_tip) {
            this.entry_tip = entry_tip;
        }

        public void setTop_tip(String top_tip) {
            this.top_tip = top_tip;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }

        public void setAuth_id(String auth_id) {
            this.auth_id = auth_id;
        }

        public void setResource_target_type(String resource_target_type) {
            this.resource_target_type = resource_target_type;
        }

        public void setResource_target_id(String resource_target_id) {
            this.resource_target_id = resource_target_id;
        }

        public void setFinish_status(String finish_status) {
            this.finish_status = finish_status;
        }

        public void setFinish_status_desc(String finish_status_desc) {
            this.finish_status_desc = finish_status_desc;
        }

        public void setPad_teacher_cover_url(String pad_teacher_cover_url) {
            this.pad_teacher_cover_url = pad_teacher_cover_url;
        }
    }
}
