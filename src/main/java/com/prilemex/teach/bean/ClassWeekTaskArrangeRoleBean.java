/*
 * Holds one role assignment as Serializable data: classweek_id and id as longs, and role name,
 * user name and user logo as strings.
 */
package com.prilemex.teach.bean;

import java.io.Serializable;

public class ClassWeekTaskArrangeRoleBean implements Serializable {
    /**
     * classweek_id : 1178
     * id : 3
     * role_name : 纪律员
     */

    private long classweek_id;
    private long id;
    private String role_name;
    /**
     * user_logo and user_name do not appear in the sample above. String fields that are not
     * supplied stay null, while the long ids default to 0.
     */
    private String user_logo;
    private String user_name;

    public long getClassweek_id() {
        return classweek_id;
    }

    public long getId() {
        return id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setClassweek_id(long classweek_id) {
        this.classweek_id = classweek_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
