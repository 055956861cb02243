/*
 * Holds a list of UserInfoBean in data and can copy it into a new list of TargetUserBean.
 */
package com.prilemex.course.bean;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.TargetUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分享的人和群信息
 */
public class ShareUserListRet extends AbstractBaseBean {

    private List<UserInfoBean> data;

    /**
     * 转换为{@link TargetUserBean}对象.
     */
    public List<TargetUserBean> toTargetUser() {
        // A null data returns null rather than an empty list, so callers must check the result; an
        // empty data gives an empty list.
        if (data == null) return null;
        List<TargetUserBean> targetUserList = new ArrayList<>();
        // Builds a new list in data's order, copying six fields per user; a null element would
        // throw NullPointerException at user.getUid().
        for (UserInfoBean user : data) {
            TargetUserBean target = new TargetUserBean();
            target.setUid(user.getUid());
            target.setName(user.getName());
            target.setLogo(user.getLogo());
            target.setDescription(user.getDescription());
            target.setFirst_letter(user.getFirst_letter());
            target.setSex(user.getSex());
            targetUserList.add(target);
        }
        return targetUserList;
    }


    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
