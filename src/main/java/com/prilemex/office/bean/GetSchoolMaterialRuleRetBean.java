package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Answer of the school's material rule (OfficeMaterialApiHelper.getSchoolRule).
 */
public class GetSchoolMaterialRuleRetBean extends AbstractBaseBean {
    public OfficeSchoolMaterialRuleDataBean data;
}
