/*
 * A response holding an error code and an error message, both as strings, and a DataBean with an
 * int id and a UserBean describing a user. The three levels nest as static classes, so DataBean
 * and UserBean can be created without an outer instance. Each class is plain data with a getter
 * and setter for every field, no validation and no toString.
 */
package com.base.library.bean;

public class CommentInfo {

    /**
     * Stays null until set. A chained call such as getData().getUser() then throws
     * NullPointerException on a response that has no data.
     */
    private DataBean data;
    private String error_msg;
    /**
     * The error code is a String, so it must be compared with equals rather than ==.
     */
    private String error_code;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    /**
     * A static nested holder for the payload: an int id and a UserBean. Either may be left at its
     * default of 0 or null.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when unset.
         */
        private int id;
        private UserBean user;

        public int getId() {
            return id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A user profile in which some numbers are ints, such as age, the region ids, ctime,
         * project_id, node_id and status. Other codes, including sex, type, score and
         * is_first_login, are strings, so callers must compare each field by its own type.
         */
        public static class UserBean {

            private String uid;
            private String logo;
            /**
             * Held as an int, unlike is_first_login, which is a String. The two flags therefore
             * need different comparisons.
             */
            private int is_modify_login;
            private String type;
            private String name;
            private String nick;
            private String sex;
            /**
             * A plain int that is not derived from birthday, and nothing here keeps the two
             * consistent.
             */
            private int age;
            private String birthday;
            private String address;
            private String intro;
            private String interesting;
            private String score;
            private String card;
            private String idNumber;
            private String email;
            private String telephone;
            /**
             * The province, city and district ids are ints that read as 0 when absent.
             */
            private int province_id;
            private int city_id;
            private int district_id;
            /**
             * Creation time as a raw int, kept beside format_ctime, a ready-made string. No code
             * here derives either one from the other.
             */
            private int ctime;
            /**
             * first_letter, pinyin and nick_pinyin are stored text beside name and nick, and no
             * code here computes them.
             */
            private String first_letter;
            private String pinyin;
            private String nick_pinyin;
            private int project_id;
            private int node_id;
            /**
             * Stored as an int, like ctime.
             */
            private int last_login_time;
            private String url;
            private String logo_md;
            private String format_ctime;
            private String description;
            private String login;
            private String webapp_url;
            /**
             * A String, so a check for it compares text rather than testing a boolean.
             */
            private String is_first_login;
            /**
             * An int status that reads as 0 when unset.
             */
            private int status;

            /**
             * Each getter returns the stored value unchanged: null for an unset string and 0 for
             * an unset int.
             */
            public String getUid() {
                return uid;
            }

            public String getLogo() {
                return logo;
            }

            public int getIs_modify_login() {
                return is_modify_login;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getNick() {
                return nick;
            }

            public String getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getAddress() {
                return address;
            }

            public String getIntro() {
                return intro;
            }

            public String getInteresting() {
                return interesting;
            }

            public String getScore() {
                return score;
            }

            public String getCard() {
                return card;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getEmail() {
                return email;
            }

            public String getTelephone() {
                return telephone;
            }

            public int getProvince_id() {
                return province_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public int getDistrict_id() {
                return district_id;
            }

            public int getCtime() {
                return ctime;
            }

            public String getFirst_letter() {
                return first_letter;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getNick_pinyin() {
                return nick_pinyin;
            }

            public int getProject_id() {
                return project_id;
            }

            public int getNode_id() {
                return node_id;
            }

            public int getLast_login_time() {
                return last_login_time;
            }

            public String getUrl() {
                return url;
            }

            public String getLogo_md() {
                return logo_md;
            }

            public String getFormat_ctime() {
                return format_ctime;
            }

            public String getDescription() {
                return description;
            }

            public String getLogin() {
                return login;
            }

            public String getWebapp_url() {
                return webapp_url;
            }

            public String getIs_first_login() {
                return is_first_login;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Each setter stores its argument with no check or conversion.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setIs_modify_login(int is_modify_login) {
                this.is_modify_login = is_modify_login;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setInteresting(String interesting) {
                this.interesting = interesting;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public void setDistrict_id(int district_id) {
                this.district_id = district_id;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public void setFirst_letter(String first_letter) {
                this.first_letter = first_letter;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public void setNick_pinyin(String nick_pinyin) {
                this.nick_pinyin = nick_pinyin;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setNode_id(int node_id) {
                this.node_id = node_id;
            }

            public void setLast_login_time(int last_login_time) {
                this.last_login_time = last_login_time;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setLogo_md(String logo_md) {
                this.logo_md = logo_md;
            }

            public void setFormat_ctime(String format_ctime) {
                this.format_ctime = format_ctime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLogin(String login) {
                this.login = login;
            }

            public void setWebapp_url(String webapp_url) {
                this.webapp_url = webapp_url;
            }

            public void setIs_first_login(String is_first_login) {
                this.is_first_login = is_first_login;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
