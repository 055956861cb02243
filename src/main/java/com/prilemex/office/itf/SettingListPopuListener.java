package com.prilemex.office.itf;

import com.prilemex.office.bean.SettingListBean;

/**
 * 设置列表弹窗的选择事件
 */
public interface SettingListPopuListener {

    // 点击条目
    void refushData(SettingListBean listItem, int tag);
}
