/*
 * Carries the top-level list of DirectoryListBean roots, each of which may hold nested children,
 * next to the fields inherited from AbstractBaseBean.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetAllDirectoryListBean extends AbstractBaseBean {

    private List<DirectoryListBean> data ;

    public List<DirectoryListBean> getData() {
        return data;
    }

    public void setData(List<DirectoryListBean> data) {
        this.data = data;
    }
}
