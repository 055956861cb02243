/*
 * Holds one user's face record as received in a GetUserFaceRetBean list. It has the user id, the
 * md string, original and thumbnail image strings, and the nested user info, all as public fields.
 */
package com.prilemex.facelibrary.bean;

import com.base.library.bean.UserInfoBean;

public class UserFaceBean {
    /**
     * Primitive long, so it reads 0 rather than null when the value is absent.
     */
    public long user_id;
    public String md;
    public String original_image;
    public String thumbnail_image;
    public UserInfoBean user;

    @Override
    public String toString() {
        return "UserFaceBean{" +
                "user_id=" + user_id +
                ", md='" + md + '\'' +
                ", original_image='" + original_image + '\'' +
                ", thumbnail_image='" + thumbnail_image + '\'' +
                ", user=" + user +
                '}';
    }
}
