/*
 * Holds one row of a growth list, and viewType picks the row's layout from seven constants, 0 to
 * 6. Each row fills only the payload its layout needs: the record, the user, a dynamic entry, the
 * image list, agree users, an evaluation form or garden entry, or a class-week entry. The other
 * reference fields stay null, since that is their default. All fields are public and are set
 * directly, with no setters and no checks.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;

import java.util.List;

public class TeachGrowthStCenterItemBean {

    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;
    public static final int VIEW_TYPE_SPACE = 2;
    public static final int VIEW_TYPE_INFO_DYNAMIC = 3;
    public static final int VIEW_TYPE_INFO_CLASS_WEEK = 4;
    public static final int VIEW_TYPE_INFO_EVALUATE_FORM = 5;
    public static final int VIEW_TYPE_INFO_EVALUATE_GARDEN = 6;
    /**
     * Starts at 0 like any int field, so a row whose type is never set counts as VIEW_TYPE_INFO.
     */
    public int viewType;
    public TeachStudentGrowthRecordListBean teachStudentGrowthRecordListBean;
    public UserInfoBean userInfoBean;
    public TeachStudentGrowthRecordListBean.InfoDynamicBean infoDynamicBean;
    public String userName;
    /**
     * 多图
     */
    public List<TeachStudentGrowthRecordListBean.InfoResourceBean> infoResourceBeanList;
    public List<TeachStudentGrowthRecordListBean.InfoAgreeUserBean> infoAgreeUserBeanList;
    /**
     * agrees and ifClick, like teachingInfo, are not part of toString, so their values do not
     * appear in its output.
     */
    public List<String> agrees;

    public List<Boolean> ifClick;
    public TeachStudentGrowthRecordListBean.InfoEvaluateFormBean infoEvaluateFormBean;
    public TeachStudentGrowthRecordListBean.InfoEvaluateGardenBean infoEvaluateGardenBean;


    public TeachStudentGrowthRecordListBean.InfoClassWeekBean infoClassWeekBean;
    public TeachTeachingInfo teachingInfo;

    @Override
    public String toString() {
        return "TeachGrowthStCenterItemBean{" +
                "viewType=" + viewType +
                ", teachStudentGrowthRecordListBean=" + teachStudentGrowthRecordListBean +
                ", userInfoBean=" + userInfoBean +
                ", infoDynamicBean=" + infoDynamicBean +
                ", infoResourceBeanList=" + infoResourceBeanList +
                ", infoAgreeUserBeanList=" + infoAgreeUserBeanList +
                ", infoEvaluateFormBean=" + infoEvaluateFormBean +
                ", infoEvaluateGardenBean=" + infoEvaluateGardenBean +
                ", infoClassWeekBean=" + infoClassWeekBean +
                ", userName='" + userName + '\'' +
                '}';
    }

}
