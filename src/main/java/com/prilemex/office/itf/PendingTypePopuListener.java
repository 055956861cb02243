/*
 * Callback for a pending-items settings popup; it passes the position of the chosen item.
 */
package com.prilemex.office.itf;

/**
 * 待办事宜列表基础设置弹窗监听
 */
public interface PendingTypePopuListener {

    void refushData(int itemPostion);

}
