/*
 * Holds one contact-list row. type picks the row kind from the TYPE_ constants, and the other
 * fields carry an id, name, logo, phone, title and selection state. The accessors store values as
 * given without checks.
 */
package com.ixmeno.attach.bean;

//通讯录数据
public class SelectUserBean {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TEXT_ENTRY = 1;
    public static final int TYPE_CLASS = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_DEPARTMENT = 4;
    public static final int TYPE_USER = 5;
    public static final int TYPE_SCHOOL = 6;
    /**
     * TYPE_LINE is 10 rather than the next number after 6, so the values 7 to 9 are not named
     * here.
     */
    public static final int TYPE_LINE = 10;

    /**
     * Defaults to 0, which is TYPE_TEXT, until setType is called.
     */
    private int type;
    private int id;
    private String name;
    private String logo;
    /**
     * An int rather than a boolean, so it holds whatever number the caller sets. It starts at 0.
     */
    private int isSelected;
    private String telephone;
    private String title;
    /**
     * A boxed Boolean that is null until set. Unboxing it while it is null throws
     * NullPointerException.
     */
    private Boolean enableSelect;
    /**
     * gid is a long while id is an int, so one can't be assigned to the other without a cast.
     */
    private long gid;
    //环信的ID
    private String huanxin_name;

    public Boolean getEnableSelect() {
        return enableSelect;
    }

    public long getGid() {
        return gid;
    }

    public String getHuanxin_name() {
        return huanxin_name;
    }

    public int getId() {
        return id;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setEnableSelect(Boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setHuanxin_name(String huanxin_name) {
        this.huanxin_name = huanxin_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists every field except huanxin_name.
     */
    @Override
    public String toString() {
        return "SelectUserBean{" +
                "type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", isSelected=" + isSelected +
                ", telephone='" + telephone + '\'' +
                ", title='" + title + '\'' +
                ", enableSelect=" + enableSelect +
                ", gid=" + gid +
                '}';
    }
}
