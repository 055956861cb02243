/*
 * Maps a student-group response through Gson. The top level carries an error code, a message and a
 * list of groups. Each group carries its own id, name, target id, type and list of users, and each
 * user carries profile fields such as login, logo, school code and telephone. @SerializedName ties
 * each snake_case JSON key to a camelCase field, so the Java names can change but the key strings
 * must stay exactly as written. Every scalar field is a String; Gson reads a JSON number given for
 * such a field as its text. A key absent from the JSON leaves its field null.
 */
package com.prilemex.task.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The top-level object. errorCode and errorMsg sit beside groups rather than wrapping it, so a
 * response can carry an error code and still have groups null when that key is missing.
 */
public class StudentInfoBean2 {

    /**
     * error_code : 0
     * error_msg : 操作成功。
     */

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * groups is the only way to reach users: each GroupsDTO holds its own user_list, so a user is
     * found under whichever group's list carried it.
     */
    @SerializedName("groups")
    private List<GroupsDTO> groups;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the list held in the field itself, so adding or removing elements through it changes
     * this bean.
     */
    public List<GroupsDTO> getGroups() {
        return groups;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGroups(List<GroupsDTO> groups) {
        this.groups = groups;
    }

    /**
     * One entry of groups. Its name and type keys use the same JSON names as fields in
     * UserListDTO, but they are read from the group object, so the two never mix.
     */
    public static class GroupsDTO {
        /**
         * id : 1616561204
         * name : 无分组学生
         * target_id : 363566
         * type : 1
         */

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("target_id")
        private String targetId;
        @SerializedName("type")
        private String type;
        /**
         * user_list has no sample in the key comment above; it holds this group's users and stays
         * null if the key is missing.
         */
        @SerializedName("user_list")
        private List<UserListDTO> userList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getType() {
            return type;
        }

        public List<UserListDTO> getUserList() {
            return userList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserList(List<UserListDTO> userList) {
            this.userList = userList;
        }

        /**
         * One user entry. Every field is a String, including flags such as friend_flag, gender and
         * login whose samples are numbers, so checks must compare text, e.g.
         * "0".equals(getLogin()), not ints.
         */
        public static class UserListDTO {
            /**
             * friend_flag : 0
             * gender : 0
             * login : 0
             * school_code :
             * telephone :
             * type : 2
             */

            @SerializedName("friend_flag")
            private String friendFlag;
            @SerializedName("gender")
            private String gender;
            /**
             * group_id is read from each user on its own; nothing here checks that it equals the
             * id of the enclosing GroupsDTO.
             */
            @SerializedName("group_id")
            private String groupId;
            @SerializedName("login")
            private String login;
            @SerializedName("logo")
            private String logo;
            /**
             * logo and logo_md are two separate keys stored side by side; neither is derived from
             * the other here.
             */
            @SerializedName("logo_md")
            private String logoMd;
            @SerializedName("name")
            private String name;
            @SerializedName("school_code")
            private String schoolCode;
            @SerializedName("telephone")
            private String telephone;
            @SerializedName("type")
            private String type;
            @SerializedName("uid")
            private String uid;

            public String getFriendFlag() {
                return friendFlag;
            }

            public String getGender() {
                return gender;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getLogin() {
                return login;
            }

            public String getLogo() {
                return logo;
            }

            public String getLogoMd() {
                return logoMd;
            }

            public String getName() {
                return name;
            }

            public String getSchoolCode() {
                return schoolCode;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public void setFriendFlag(String friendFlag) {
                this.friendFlag = friendFlag;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setLogin(String login) {
                this.login = login;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setLogoMd(String logoMd) {
                this.logoMd = logoMd;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSchoolCode(String schoolCode) {
                this.schoolCode = schoolCode;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
