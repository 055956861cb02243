/*
 * Wraps one TeachEvaluateSheetMsgBean as a list-view row and defines two row-type codes, one for a
 * message's basic-info row and one for its PDF-rendered row.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseListViewItemBean;

public class TeachEvaluateSheetMsgItemBean extends BaseListViewItemBean {
    /**
     * Codes 4 and 5 differ, so the two rows can be told apart by value; any new code added beside
     * them should avoid both.
     */
    public static final int VIEW_TYPE_INFO = 0x00000004;  //消息基本信息item
    public static final int VIEW_TYPE_PDF = 0x00000005;  //消息pdf渲染item
    public TeachEvaluateSheetMsgBean info;
    public TeachEvaluateSheetMsgItemBean(){ }

    @Override
    public String toString() {
        // Reads inherited row fields such as viewType by name, so they must stay visible to
        // subclasses of BaseListViewItemBean.
        return "TeachEvaluateSheetMsgItemBean{" +
                "info=" + info +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
