/*
 * Plain holder of one setting row with three strings and two ints, each with a getter and a setter
 * that do no checks. Unset strings stay null and unset ints stay 0, and toString prints them that
 * way.
 */
package com.prilemex.office.bean;

public class SettingListBean {
    /**
     * Each of these is read and written only through its own getter and setter.
     */
    private String value,hint,phone;
    private int id,type_id;

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int getType_id() {
        return type_id;
    }

    public String getValue() {
        return value;
    }

    public void setHint(String hint) {
        this.hint = hint;

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SettingListBean{" +
                "value='" + value + '\'' +
                ", id=" + id +
                ", hint='" + hint + '\'' +
                ", phone='" + phone + '\'' +
                ", type_id=" + type_id +
                '}';
    }
}
