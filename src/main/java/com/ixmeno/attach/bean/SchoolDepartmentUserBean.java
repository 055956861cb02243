/*
 * Holds one member entry with int and String fields and is the element type of
 * SchoolDepartmentBean's users list. The getters and setters store and return values as given with
 * no checks, so unset ints read 0 and unset Strings read null.
 */
package com.ixmeno.attach.bean;

public class SchoolDepartmentUserBean {

    private int pid;
    private int uid;
    private String name;
    private int user_type;
    private String logo;
    private String title;
    private int gender;
    private int flag;

    public int getFlag() {
        return flag;
    }

    public int getGender() {
        return gender;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Prints every field. SchoolDepartmentBean.toString calls this for each element of its users
     * list, and a null logo or title prints as 'null'.
     */
    @Override
    public String toString() {
        return "SchoolDepartmentUserBean{" +
                "pid=" + pid +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", user_type=" + user_type +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", gender=" + gender +
                ", flag=" + flag +
                '}';
    }
}
