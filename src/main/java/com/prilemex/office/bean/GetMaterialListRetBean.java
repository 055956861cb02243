package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * Answer of the material list (OfficeMaterialApiHelper.getMaterialList).
 */
public class GetMaterialListRetBean extends AbstractBaseBean {
    public List<OfficeMaterialBean> data;
}
