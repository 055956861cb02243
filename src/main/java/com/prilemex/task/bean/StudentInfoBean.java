/*
 * Models a JSON payload for mapping by Gson: a parent record with an id, a name and a list of
 * student entries, each entry carrying a nested block of user data. Every field has a
 * @SerializedName annotation, so Gson matches JSON keys by those names and not by the Java field
 * names. The camelCase fields can be renamed freely, but changing an annotation value breaks the
 * mapping for that key. All three classes are static nested and implement Serializable, so the
 * whole tree can also go through Java serialization; any key missing from the JSON leaves its
 * field null.
 */
package com.prilemex.task.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentInfoBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Maps the student_list key; Gson builds StudentListDTO elements from the field's declared
     * generic type. The list stays null, not empty, when the key is absent.
     */
    @SerializedName("student_list")
    private List<StudentListDTO> studentList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<StudentListDTO> getStudentList() {
        return studentList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudentList(List<StudentListDTO> studentList) {
        this.studentList = studentList;
    }

    /**
     * Static, so an entry holds no reference to an enclosing StudentInfoBean and can be built and
     * serialized on its own.
     */
    public static class StudentListDTO implements Serializable {
        /**
         * Every value in this class, timestamps included, is typed as String, and nothing here
         * parses them into numbers or dates.
         */
        @SerializedName("ctime")
        private String ctime;
        @SerializedName("global_code")
        private String globalCode;
        @SerializedName("id")
        private String id;
        @SerializedName("status")
        private String status;
        @SerializedName("parent_id")
        private String parentId;
        @SerializedName("title")
        private String title;
        @SerializedName("tag")
        private String tag;
        @SerializedName("flag")
        private String flag;
        @SerializedName("mtime")
        private String mtime;
        /**
         * JSON keys are snake_case and Java names are camelCase; the annotation is what links
         * them, for example class_id to classId.
         */
        @SerializedName("class_id")
        private String classId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("grade_id")
        private String gradeId;
        @SerializedName("school_id")
        private String schoolId;
        @SerializedName("node_id")
        private String nodeId;
        @SerializedName("join_time")
        private String joinTime;
        @SerializedName("out_time")
        private String outTime;
        @SerializedName("enrollment_time")
        private String enrollmentTime;
        @SerializedName("graduate_time")
        private String graduateTime;
        @SerializedName("school_code")
        private String schoolCode;
        @SerializedName("project_id")
        private String projectId;
        /**
         * Maps the user_data object to a nested UserDataDTO; it is null when the key is absent or
         * null in the JSON.
         */
        @SerializedName("user_data")
        private UserDataDTO userData;
        /**
         * Stored as a String like every field here, so any arithmetic needs parsing first and a
         * null check.
         */
        @SerializedName("agree_nr")
        private String agreeNr;
        @SerializedName("disagree_nr")
        private String disagreeNr;

        public String getCtime() {
            return ctime;
        }

        public String getGlobalCode() {
            return globalCode;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getParentId() {
            return parentId;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getFlag() {
            return flag;
        }

        public String getMtime() {
            return mtime;
        }

        public String getClassId() {
            return classId;
        }

        public String getUserId() {
            return userId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getEnrollmentTime() {
            return enrollmentTime;
        }

        public String getGraduateTime() {
            return graduateTime;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        public String getProjectId() {
            return projectId;
        }

        /**
         * Returns the nested object itself, so changes made through it affect this entry.
         */
        public UserDataDTO getUserData() {
            return userData;
        }

        public String getAgreeNr() {
            return agreeNr;
        }

        public String getDisagreeNr() {
            return disagreeNr;
        }

        /**
         * Gson sets fields directly by reflection, so these setters are not called during parsing;
         * they serve code that builds or edits entries.
         */
        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setGlobalCode(String globalCode) {
            this.globalCode = globalCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public void setEnrollmentTime(String enrollmentTime) {
            this.enrollmentTime = enrollmentTime;
        }

        public void setGraduateTime(String graduateTime) {
            this.graduateTime = graduateTime;
        }

        public void setSchoolCode(String schoolCode) {
            this.schoolCode = schoolCode;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setUserData(UserDataDTO userData) {
            this.userData = userData;
        }

        public void setAgreeNr(String agreeNr) {
            this.agreeNr = agreeNr;
        }

        public void setDisagreeNr(String disagreeNr) {
            this.disagreeNr = disagreeNr;
        }

        /**
         * Static nested inside StudentListDTO and Serializable like the outer classes, which Java
         * serialization needs in order to write the userData field.
         */
        public static class UserDataDTO implements Serializable {
            @SerializedName("uid")
            private String uid;
            @SerializedName("status")
            private String status;
            @SerializedName("login")
            private String login;
            @SerializedName("type")
            private String type;
            @SerializedName("name")
            private String name;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("gender")
            private String gender;
            @SerializedName("logo")
            private String logo;
            /**
             * Maps logo_md, separate from logo; the two fields are filled and set independently.
             */
            @SerializedName("logo_md")
            private String logoMd;
            /**
             * Kept as text, so a JSON string value is stored exactly as given.
             */
            @SerializedName("telephone")
            private String telephone;

            public String getUid() {
                return uid;
            }

            public String getStatus() {
                return status;
            }

            public String getLogin() {
                return login;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getGender() {
                return gender;
            }

            public String getLogo() {
                return logo;
            }

            public String getLogoMd() {
                return logoMd;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setLogin(String login) {
                this.login = login;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setLogoMd(String logoMd) {
                this.logoMd = logoMd;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }
    }
}
