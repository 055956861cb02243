/*
 * Simple id-and-name pair with an extra free-form string and a selection flag; every field is
 * public and also exposed through getters and setters.
 */
package com.prilemex.task.bean.course;

public class IdNameBean {
    public int id = 0;
    public String name = "";
    public String extraDomain = ""; //额外的值 以方便使用
    /**
     * Must stay non-null, since toString calls checked.toString().
     */
    public Boolean checked = false;

    @Override
    public String toString() {
        return "IdnameBean: id = " + id + ", name = " + name + ", checked = " + checked.toString();
    }

    public Boolean getChecked() {
        return checked;
    }
    public String getExtraDomain() {
        return extraDomain;
    }
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setExtraDomain(String extraDomain) {
        this.extraDomain = extraDomain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
