package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * SubjectBdsBean, as the server sends it (field names are the JSON keys).
 */
public class SubjectBdsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
