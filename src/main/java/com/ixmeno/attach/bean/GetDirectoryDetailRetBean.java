/*
 * Wraps one DirectoryBean. toString prints that bean through its own toString, which covers all of
 * its fields, but leaves out the inherited code and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

public class GetDirectoryDetailRetBean extends AbstractBaseBean {

    private DirectoryBean data;

    public DirectoryBean getData() {
        return data;
    }

    public void setData(DirectoryBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDirectoryDetailRetBean{" +
                "data=" + data +
                '}';
    }
}
