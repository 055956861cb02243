/*
 * Contract that returns the currently selected materials as a list of id/name beans.
 */
package com.prilemex.office.itf;

import com.base.library.bean.BaseIdNameBean;

import java.util.ArrayList;

/**
 * 获取已选择的物品列表
 */
public interface OfficeMaterialSelectResImpl {

    ArrayList<BaseIdNameBean> getResList();

}
