package com.prilemex.bloglibrary.bean;

import com.ixmeno.attach.bean.UserInfoBean;

import java.io.Serializable;

/**
 * user and puser here are the com.ixmeno.attach UserInfoBean, not the com.base.library one.
 */
public class BlogCommentFloorBean implements Serializable {
   public   long id;
    public long user_id;
    public    UserInfoBean user;
    public    UserInfoBean puser;
    public String content;
  public    String  format_ctime;
}
