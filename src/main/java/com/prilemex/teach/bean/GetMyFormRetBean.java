package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetMyFormRetBean
 */
public class GetMyFormRetBean extends AbstractBaseBean {
    public int wait_count;
    public int synergist_count;
    public List<TeachEvaluateFormMetaBean> data;

    public int getWait_count() {
        return wait_count;
    }

    public void setWait_count(int wait_count) {
        this.wait_count = wait_count;
    }

    public int getSynergist_count() {
        return synergist_count;
    }

    public void setSynergist_count(int synergist_count) {
        this.synergist_count = synergist_count;
    }

    public List<TeachEvaluateFormMetaBean> getData() {
        return data;
    }

    public void setData(List<TeachEvaluateFormMetaBean> data) {
        this.data = data;
    }
}
