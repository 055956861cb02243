/*
 * Holds a list of DirectoryBean entries together with a count and an is_admin flag, on top of the
 * inherited code and message. The count is stored on its own rather than taken from the list size.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.ArrayList;

public class GetDirectoryListRetBean extends AbstractBaseBean {

    /**
     * Nothing ties this to data. For example, a count of 40 alongside 20 entries in data is kept
     * as is, so code that pages or shows totals must choose which value it relies on.
     */
    private int count;

    /**
     * Typed as ArrayList rather than List, so setData accepts only an ArrayList and getData
     * exposes ArrayList methods.
     */
    private ArrayList<DirectoryBean> data;

    /**
     * Same int flag style as DirectoryBean's is_admin, but kept for the whole list rather than for
     * each entry.
     */
    private int is_admin;

    public int getCount() {
        return count;
    }

    public ArrayList<DirectoryBean> getData() {
        return data;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(ArrayList<DirectoryBean> data) {
        this.data = data;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    /**
     * Reads code and message directly from AbstractBaseBean, so those fields must stay visible to
     * subclasses for this to compile.
     */
    @Override
    public String toString() {
        return "GetDirectoryListRetBean{" +
                "is_admin=" + is_admin +
                ", count=" + count +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
