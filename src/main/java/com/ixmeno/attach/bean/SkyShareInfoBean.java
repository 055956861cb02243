/*
 * Describes one share record of a drive directory as plain private fields: id, user_id, mod,
 * target type and id, directory_id, end_time, ctime, status, formatted ctime and mtime strings,
 * user_nr and a UserInfoBean. Only the user field gets special handling: its @JsonAdapter makes
 * Gson read and write it through UserInfoBeanAdapter instead of the default reflective mapping.
 * Every getter and setter passes its value through unchanged.
 */
package com.ixmeno.attach.bean;

import com.google.gson.annotations.JsonAdapter;

import unnamed.UserInfoBeanAdapter;

public class SkyShareInfoBean {

    private int id;
    private int user_id;
    private int mod;
    private int target_type;
    private int target_id;
    private int directory_id;
    /**
     * end_time and ctime are 32-bit ints with no conversion here. The readable times come
     * separately as format_ctime and format_mtime.
     */
    private int end_time;
    private int ctime;
    private int status;
    private String format_ctime;
    private String format_mtime;
    private int user_nr;
    /**
     * Gson uses this adapter whenever it reads or writes this field, so the JSON shape accepted
     * for user is whatever UserInfoBeanAdapter handles. This UserInfoBean is the class in this
     * package, not the library one.
     */
    @JsonAdapter(UserInfoBeanAdapter.class)
    private UserInfoBean user;

    public int getCtime() {
        return ctime;
    }

    public int getDirectory_id() {
        return directory_id;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public int getId() {
        return id;
    }

    public int getMod() {
        return mod;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_id() {
        return target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_nr() {
        return user_nr;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nr(int user_nr) {
        this.user_nr = user_nr;
    }

    @Override
    public String toString() {
        // Prints every field, with user rendered through its own toString.
        return "SkyShareInfoBean{" + "id=" + id + ", user_id=" + user_id + ", mod=" + mod + ", target_type=" + target_type + ", target_id=" + target_id + ", directory_id=" + directory_id + ", end_time=" + end_time + ", ctime=" + ctime + ", status=" + status + ", format_ctime='" + format_ctime + '\'' + ", format_mtime='" + format_mtime + '\'' + ", user_nr=" + user_nr + ", user=" + user + '}';
    }

}
