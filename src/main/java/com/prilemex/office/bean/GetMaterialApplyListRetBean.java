package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * Answer of the material apply list (OfficeMaterialApiHelper.getMaterialApplyList).
 */
public class GetMaterialApplyListRetBean extends AbstractBaseBean {
    public List<OfficeMaterialApplyBean> data;
}
