/*
 * Groups a student's growth figures as public fields: three long value counts and a total, each 0
 * until assigned, together with class info, user info and a tree-level object.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;

public class TeachStudentCenterGrowthDetailBean {
    public long sun_values;                                                 //阳光
    public long raindrop_values;                                            //甘露
    public long health_values;                                              //健康
    /**
     * user_total_growth_value is its own field; nothing here sums the three counts into it.
     */
    public long user_total_growth_value;                                    //用户总阅历值
    public TeachTeachingInfo teaching_info;                                      //班级信息
    public UserInfoBean user_info;                                          //用户信息
    public TeachGrowthCenterStStatBean user_level_tree;                    //树的等级

    /**
     * Nested objects print through their own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "TeachStudentCenterGrowthDetailBean{" +
                "sun_values=" + sun_values +
                ", raindrop_values=" + raindrop_values +
                ", health_values=" + health_values +
                ", user_total_growth_value=" + user_total_growth_value +
                ", teaching_info=" + teaching_info +
                ", user_info=" + user_info +
                ", user_level_tree=" + user_level_tree +
                '}';
    }
}
