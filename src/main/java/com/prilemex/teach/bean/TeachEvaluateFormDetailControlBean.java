/*
 * Control flags that come with an evaluation form's detail: whether it may be modified, a status
 * value, and whether it was opened from a link, all kept as longs.
 */
package com.prilemex.teach.bean;

/**
 * 评价量表 ，详情，控制字段
 */

public class TeachEvaluateFormDetailControlBean {

    public long modify_flag;  //是否可以修改
    public long status;
    public long from_link_flag;   //---是否从链接进入

    @Override
    public String toString() {
        return "TeachEvaluateFormDetailControlBean{" +
                "modify_flag=" + modify_flag +
                ", status=" + status +
                ", from_link_flag=" + from_link_flag +
                '}';
    }
}
