/*
 * Holds a selectable item with an id, a name, a checked flag and an extra string. id starts at 0,
 * name and extraDomain start as empty strings and checked starts as false.
 */
package com.prilemex.openim.huanxin.bean;

public class IdNameBean {
    public int id = 0;
    public String name ="";
    /**
     * A boxed Boolean, so setChecked can store null even though the field starts as false.
     */
    public Boolean checked = false;
    public  String extraDomain = "";

    @Override
    public String toString() {
        // Prints id, name and checked; extraDomain is left out of the text.
        return "IdnameBean: id = " + id + ", name = " +name + ", checked = " + checked.toString();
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
