/*
 * Wraps a public list of TeachTopicElementAchievementBean items with no accessors, and its
 * toString also prints the code and message fields inherited from AbstractBaseBean.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 功能模块：获取课程元素学习成效列表
 */
public class GetElementAchievementListRetBean extends AbstractBaseBean {
    public List<TeachTopicElementAchievementBean> data;

    @Override
    public String toString() {
        return "GetElementAchievementListRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
