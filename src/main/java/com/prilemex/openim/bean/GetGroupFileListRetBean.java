/*
 * Extends AbstractBaseBean with an int count and a list of GroupFileBean items. The two are
 * assigned independently, so count need not equal the list's size, and toString prints both.
 */
package com.prilemex.openim.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 *  群文件列表API
 */

public class GetGroupFileListRetBean extends AbstractBaseBean {
    private int count;
    private List<GroupFileBean> data;

    public int getCount() {return count;}
    public List<GroupFileBean> getData() {return data;}

    public void setCount(int count) { this.count = count; }
    public void setData(List<GroupFileBean> data) { this.data = data; }

    @Override
    public String toString() {
        return "GetGroupFileListRetBean{" +
                "count=" + count +
                ", data=" + data +
                '}';
    }
}
