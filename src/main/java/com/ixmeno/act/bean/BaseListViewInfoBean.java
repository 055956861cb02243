/*
 * Describes one row of a configurable list: viewType picks one of thirteen layout constants, while
 * a title, a content value, an on/off state and a free-form string fill that layout. The bean
 * stores these values as set and does not check them against viewType.
 */
package com.ixmeno.act.bean;

import com.ixmeno.act.Enums.ActivityMnums;
import com.ixmeno.act.Enums.SwitchOffOn;

/**
 * 用作为 baseListView 专用的实体数据
 */
public class BaseListViewInfoBean {
    // 大输入框
    public static final int base_list_view_big_input_field = 1;
    // 大文字图片
    public static final int base_list_view_big_text_img = 2;
    // 圆形头像图片
    public static final int base_list_view_circle_img = 3;
    // 切割规则专用 - 大模式
    public static final int base_list_view_cut_off_rule_big = 4;
    // 切割规则专用 - 文本
    public static final int base_list_view_cut_off_rule_text = 5;
    // 输入框 - 小尺寸
    public static final int base_list_view_small_input_field = 6;
    // 小文字图片
    public static final int base_list_view_small_text_img = 7;
    // 文本和开关
    public static final int base_list_view_text_switch = 8;
    // 切割规则专用 - 小模式
    public static final int base_list_view_cut_off_rule_small = 9;
    // 切割规则专用 - 大大模式
    public static final int base_list_view_cut_off_rule_big_big = 10;
    // 大文本布局
    public static final int base_list_view_big_text_view = 11;
    // 两个按钮
    public static final int base_list_view_two_button = 12;

    /**
     * Small text layout; values 1 through 13 are each used once, so a new layout constant needs a
     * value outside that range to stay distinct.
     */
    public static final int base_list_view_small_text = 13;


    // 布局类型
    private int viewType;
    // 标题
    private ActivityMnums sectionTitle = null;
    // 内容
    private ActivityMnums content = null;
    // 设置开关
    private SwitchOffOn onOff = SwitchOffOn.OFF;
    // 特别的设置
    private String SpecialData = null;

    public ActivityMnums getContent() {
        return content;
    }

    /**
     * Returns OFF unless setOnOff has been called, since the field starts at SwitchOffOn.OFF.
     */
    public SwitchOffOn getOnOff() {
        return onOff;
    }

    public ActivityMnums getSectionTitle() {
        return sectionTitle;
    }

    public String getSpecialData() {
        return SpecialData;
    }

    /**
     * Returns 0 until setViewType runs, and 0 matches none of the layout constants.
     */
    public int getViewType() {
        return viewType;
    }

    public void setContent(ActivityMnums content) {
        this.content = content;
    }

    public void setOnOff(SwitchOffOn onOff) {
        this.onOff = onOff;
    }

    public void setSectionTitle(ActivityMnums sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * The field is named SpecialData with a capital S, so the parameter does not shadow it and no
     * this prefix is needed.
     */
    public void setSpecialData(String specialData) {
        SpecialData = specialData;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
