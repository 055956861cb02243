/*
 * Holds five long totals and ranks plus a list of TeachClassEvaluateBean items, each field read
 * and written through its own getter and setter with no checks or derived values.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMyClassEvaluateRetBean extends AbstractBaseBean {

    private long add_count;//增加评价条数
    private long reduce_count;//减少评价条数
    private long grade_rank;
    private long school_rank;
    /**
     * Not computed from add_count, reduce_count or data: each value is stored exactly as given and
     * defaults to 0.
     */
    private long total_count;
    private List<TeachClassEvaluateBean> data;

    public long getAdd_count() {
        return add_count;
    }

    public List<TeachClassEvaluateBean> getData() {
        return data;
    }

    public long getGrade_rank() {
        return grade_rank;
    }

    public long getReduce_count() {
        return reduce_count;
    }

    public long getSchool_rank() {
        return school_rank;
    }

    public long getTotal_count() {
        return total_count;
    }

    public void setAdd_count(long add_count) {
        this.add_count = add_count;
    }

    public void setData(List<TeachClassEvaluateBean> data) {
        this.data = data;
    }

    public void setGrade_rank(long grade_rank) {
        this.grade_rank = grade_rank;
    }

    public void setReduce_count(long reduce_count) {
        this.reduce_count = reduce_count;
    }

    public void setSchool_rank(long school_rank) {
        this.school_rank = school_rank;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    /**
     * Prints only data, so the five long fields never appear in the output; for example, a null
     * data gives GetMyClassEvaluateRetBean{data=null}.
     */
    @Override
    public String toString() {
        return "GetMyClassEvaluateRetBean{" +
                "data=" + data +
                '}';
    }

}
