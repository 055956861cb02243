package com.ixmeno.attach.bean;

import java.io.Serializable;

/**
 * CategoryBean, as the server sends it (field names are the JSON keys).
 */
public class CategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int pid;
    private String name;
    private String pname;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
