/*
 * Callbacks for a publish list: an item click with its view, removal of a position, and removal of
 * the cover.
 */
package com.prilemex.office.itf;

import android.view.View;

/**
 * 列表的点击监听
 */
public interface OfficePublishViewListener {

    void onClickItemView(int position, View view);

    void delPosition(int position);

    void delCover();

}
