/*
 * Wraps a results response: it extends AbstractBaseBean, whose code and message fields toString
 * reads, and adds a count and a list of TeachResultDataBean entries.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TeachResultListRetBean extends AbstractBaseBean {
    /**
     * count is a private long that is 0 until set, and it is left out of toString, which prints
     * only data, code and message.
     */
    private long count;
    public List<TeachResultDataBean> data;

    public long getCount() {
        return count;
    }

    public List<TeachResultDataBean> getData() {
        return data;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setData(List<TeachResultDataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TeachResultListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
