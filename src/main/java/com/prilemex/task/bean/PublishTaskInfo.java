/*
 * Describes one row entry. viewType picks which of the layout constants applies, and the other
 * fields hold a section title, hint, content and sub-content text, focus state, an item type and
 * optional address data. Lombok generates the accessors at compile time, so none appear in the
 * source.
 */
package com.prilemex.task.bean;

import com.ixmeno.act.bean.AddressInfo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PublishTaskInfo {
    //标题
    public static final int ACTION_VIEWTYPE_TITLE_0 = 0;
    // 标题 + 内容
    public static final int ACTION_VIEWTYPE_CONTENT_1 = 1;
    // 标题 + 设置
    public static final int ACTION_VIEWTYPE_SETTING_2 = 2;
    // 带小标题
    public static final int ACTION_VIEWTYPE_SECTION_3 = 3;
    //选择
    public static final int ACTION_VIEWTYPE_SELECT_4 = 4;
    //选择
    public static final int ACTION_VIEWTYPE_SELECT_5 = 5;
    //开关类
    public static final int ACTION_VIEWTYPE_SWITCH_6 = 6;
    //带小标题
    public static final int ACTION_VIEWTYPE_SECTION_7 = 7;
    //选择
    public static final int ACTION_VIEWTYPE_SELECT_8 = 8;


    public static final int  ACTION_VIEWTYPE_EMPTY_LINE_9 = 9; //空白行
    public static final int  ACTION_VIEWTYPE_EMPTY_LINE_10 = 10; //空白行
    public static final int  ACTION_VIEWTYPE_EMPTY_LINE_11 = 11; //空白行
    public static final int  ACTION_VIEWTYPE_SECTION_12 = 12; //带小标题
    public static final int  ACTION_VIEWTYPE_SWITCH_13 = 13; //开关类
    public static final int  ACTION_VIEWTYPE_SWITCH_14 = 14; //开关类
    public static final int  ACTION_VIEWTYPE_SWITCH_15 = 15; //开关类
    /**
     * Together with 16 and 20 below, the constants cover every int from 0 to 20 exactly once, so
     * each viewType value matches one constant.
     */
    public static final int  ACITON_VIEWTYPE_TOPIC_PART_17 = 17;
    public static final int  ACITON_VIEWTYPE_TOPIC_TOPIC_18 = 18;
    public static final int  ACITON_VIEWTYPE_TOPIC_PART_19 = 19;

    public static final int  ACTION_VIEWTYPE_SELECT_16 = 16; //选择
    public static final int  ACTION_VIEWTYPE_SELECT_20 = 20; //选择

    /**
     * Defaults to 0 when never set, which equals ACTION_VIEWTYPE_TITLE_0.
     */
    private int viewType; //布局
    private String sectionTitle;
    private String hintText;
    private String content;
    private String subContent;
    private boolean isFocused;
    private int itemType;

    private AddressInfo addressInfo; //地址数据

    /**
     * Leaves subContent and addressInfo out of the printed text.
     */
    @Override
    public String toString() {
        return "PublishActiveInfo{" +
                "viewType=" + viewType +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", content='" + content + '\'' +
                ", hintText='" + hintText + '\'' +
                ", isFocused=" + isFocused +
                ", itemType=" + itemType +
                '}';
    }
}
