/*
 * Contract that supplies an activity's publish information as an OfficeActivityMetaBean.
 */
package com.prilemex.office.itf;

import com.prilemex.office.bean.OfficeActivityMetaBean;

/**
 * 获取活动的发布信息
 */
public interface OfficeParentActPublishListener {

    OfficeActivityMetaBean getPublishInfo();

}
