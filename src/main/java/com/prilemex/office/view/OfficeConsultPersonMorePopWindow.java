/*
 * Shows a fixed-width popup of the office_consult_person_more_pop_window layout as a drop-down
 * below an anchor view, shifted left by half its width. The popup is built once in the constructor
 * and reused on every show.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prilemex.office.R;

import unnamed.DensityUtil;

public class OfficeConsultPersonMorePopWindow {

    private Context mContext;
    private View mRootView;
    private PopupWindow mPopWindow;

    public OfficeConsultPersonMorePopWindow(Context mContext) {
        this.mContext = mContext;
        // mPopWindow is still null in a fresh instance, so initView always runs here.
        if (mPopWindow == null) {
            initView();
        }
    }


    private void initView() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.office_consult_person_more_pop_window, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext , 100), LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(params);

        mPopWindow = new PopupWindow(mContext);
        mPopWindow.setWidth(DensityUtil.dip2px(mContext , 100));
        mPopWindow.setContentView(mRootView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);

        // A transparent background together with outside touchable lets a touch outside the popup
        // close it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View view){
        Log.e("popdebug","class "+mRootView.getWidth());
        // For example, if dip2px gives 300 for 100, the popup's left edge sits 150 pixels to the
        // left of the anchor's left edge.
        mPopWindow.showAsDropDown(view , - DensityUtil.dip2px(mContext , 100) / 2,0);
    }

}
