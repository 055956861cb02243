/*
 * Pairs a list of ResourceInfoBean entries with a session_id string. Both are plain references
 * that stay null until set, and the getter hands back the same list it holds.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetCoursewareImgRetBean extends AbstractBaseBean {

    private List<ResourceInfoBean> data;

    private String session_id;

    public List<ResourceInfoBean> getData() {
        return data;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setData(List<ResourceInfoBean> data) {
        this.data = data;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
