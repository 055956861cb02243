/*
 * Holds one comment as public fields: user and puser as com.base.library UserInfoBean values,
 * text, support state, floor entries and a formatted time.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class BlogCommentBean implements Serializable {
   public   long id;
   public    UserInfoBean user;
   public    UserInfoBean puser;
    public String content;
   public    long is_support;
  public      List<BlogCommentFloorBean> floor;
  public      long self;
    public   String  format_ctime;
}
