/*
 * Returns groups in three lists, defined, class and school, each of BaseGroupInfoBean, alongside
 * the inherited code and message.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseGetSelfGroupListRetBean extends AbstractBaseBean {
    public List<BaseGroupInfoBean> defined;
    /**
     * class is a Java keyword, so SerializedName routes the JSON key class into the field classes.
     */
    @SerializedName("class")
    public List<BaseGroupInfoBean> classes;
    public List<BaseGroupInfoBean> school;

    @Override
    public String toString() {
        return "BaseGetSelfGroupListRetBean{" +
                "defined=" + defined +
                ", classes=" + classes +
                ", school=" + school +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
