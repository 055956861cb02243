/*
 * Holds a list of GradeItem entries behind a getter and setter. Unlike the ret beans, it does not
 * extend AbstractBaseBean, so it has no code or message of its own.
 */
package com.ixmeno.attach.bean;

import java.util.List;

public class GetPartGrades {

    private List<GradeItem> data;

    public void setData(List<GradeItem> data) {
        this.data = data;
    }

    public List<GradeItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GetPartGrades{" +
                "data=" + data +
                '}';
    }
}
