/*
 * Holds an id, a name and a replyd list of com.base.library UserInfoBean values, and implements
 * Serializable.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class BlogReplyStatisticsBean implements Serializable {
    public List<UserInfoBean> replyd;
    public long id;
    public String name;


}
