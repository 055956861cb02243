/*
 * Describes how a login page looks: app name, icon and background resource ids, whether the
 * background is dark, and whether a school must be chosen. The fields are public and can change
 * after construction; the constructor only copies its five arguments.
 */
package com.prilemex.user.activity.bean;

public class LoginPageConfigBean {

    public String appName = null;//APP名称
    public int iconImgResId = 0;//图标
    public int bgImgResId = 0;
    public boolean darkBg = false;
    public boolean needSchool = false;

    public LoginPageConfigBean(String appName, int iconImgResId, int bgImgResId,
                               boolean darkBg,boolean needSchool) {
        this.appName = appName;
        this.iconImgResId = iconImgResId;
        this.bgImgResId = bgImgResId;
        this.darkBg = darkBg;
        this.needSchool = needSchool;
    }


    @Override
    public String toString() {
        return "LoginPageConfigBean{" +
                "appName='" + appName + '\'' +
                ", iconImgResId=" + iconImgResId +
                ", bgImgResId=" + bgImgResId +
                ", darkBg=" + darkBg +
                ", needSchool=" + needSchool +
                '}';
    }
}
