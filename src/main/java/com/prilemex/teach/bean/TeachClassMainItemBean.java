/*
 * One row of the class home page list, pairing a viewType with several payload fields. Nothing
 * here links a view type to a payload, so the code that builds a row decides which payload is set;
 * the others stay null.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.EagleClassBean;

import java.util.List;

/**
 * 班级主页数据
 */
public class TeachClassMainItemBean {

    /**
     * Each constant is an offset from VIEW_TYPE_LINE, giving 0 through 8; for example
     * VIEW_TYPE_INFO is 0 + 3 = 3. Changing VIEW_TYPE_LINE moves all nine values together.
     */
    public static final int VIEW_TYPE_LINE = 0;
    public static final int VIEW_TYPE_SPACE = VIEW_TYPE_LINE + 1;
    public static final int VIEW_TYPE_TITLE = VIEW_TYPE_LINE + 2;
    public static final int VIEW_TYPE_INFO = VIEW_TYPE_LINE + 3;
    public static final int VIEW_TYPE_SLOGAN = VIEW_TYPE_LINE + 4;
    public static final int VIEW_TYPE_APP = VIEW_TYPE_LINE + 5;
    public static final int VIEW_TYPE_NEWS = VIEW_TYPE_LINE + 6;
    public static final int VIEW_TYPE_EVALUATE = VIEW_TYPE_LINE + 7;
    public static final int VIEW_TYPE_DYNAMIC = VIEW_TYPE_LINE + 8;

    public int viewType;

    public EagleClassBean info;
    public List<AppBean> apps;
    public List<GetClassEvaluateInSchoolCountRetBean.UserEvaluateBean> evaluate;
    public TeachClassDynamicBean dynamic;
    public GetClassEvaluateInSchoolCountRetBean evaluateInfo;
    public TeachClassNewsBean news;

    @Override
    public String toString() {
        // Prints only viewType and dynamic, so the other payloads never show in this output.
        return "TeachClassMainItemBean{" +
                "viewType=" + viewType +
                ", dynamic=" + dynamic +
                '}';
    }

    /**
     * Holds both an int appLogo and a String appLogoUrl; nothing here says which one applies.
     */
    public static class AppBean {
        public String appName;
        public int appLogo;
        public String appLogoUrl;
        /**
         * No values are defined for appType here; it is 0 until set.
         */
        public int appType;
        public long appId;

        @Override
        public String toString() {
            return "AppBean{" +
                    "appName='" + appName + '\'' +
                    ", appLogo=" + appLogo +
                    ", appLogoUrl='" + appLogoUrl + '\'' +
                    ", appType=" + appType +
                    ", appId=" + appId +
                    '}';
        }
    }
}
