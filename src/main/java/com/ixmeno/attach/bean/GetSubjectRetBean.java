package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetSubjectRetBean
 */
public class GetSubjectRetBean extends AbstractBaseBean {
    private List<Subject> data;

    public List<Subject> getData() {
        return data;
    }

    public void setData(List<Subject> data) {
        this.data = data;
    }
}
