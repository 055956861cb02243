/*
 * Carries a StucircleTrenInfoBean in a public field with no accessors; it extends the huanxin
 * AbstractBaseBean, whose error_code and error_msg toString also prints.
 */
package com.prilemex.openim.bean;

import com.prilemex.openim.huanxin.bean.AbstractBaseBean;
import com.prilemex.openim.huanxin.bean.StucircleTrenInfoBean;

/**
 * 动态详细信息
 */

public class GetDynamicDetailByIdRetBean extends AbstractBaseBean{
    public StucircleTrenInfoBean data;

    @Override
    public String toString() {
        return "GetDynamicDetailByIdRetBean{" +
                "data=" + data +
                ", error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
