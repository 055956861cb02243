/*
 * Response body wrapping one DirectoryBean in a public data field, on top of the base bean's code
 * and message.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

public class CreateDirectoryRetBean extends AbstractBaseBean {
    /**
     * It stays null until assigned, and toString then prints data=null.
     */
    public DirectoryBean data;

    @Override
    public String toString() {
        return "CreateDirectoryRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
