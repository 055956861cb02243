/*
 * Hosts a single webview fragment in a toolbar activity whose toolbar kind and title can come from
 * the launching intent's extras. The parent activity asks these overrides for the fragment list,
 * toolbar type and title, and resetToolbarTitle lets the title change later.
 */
package com.base.library.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.base.library.fragment.BaseBetterWebviewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarTitleHost;
import unnamed.ToolbarUtils;

/**
 * 显示webview的Activity
 * 如果需要扩展，请自行定义
 */

public class BasePopupWebviewActivity extends BaseFragmentActivity implements ToolbarTitleHost {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        // The returned list names one fragment class, BaseBetterWebviewFragment.
        List<Class> ret = new ArrayList<>();
        ret.add(BaseBetterWebviewFragment.class);
        return ret;
    }

    @Override
    public int getToolbarType() {
        // getExtras returns null when the intent carries no extras, hence the null check before
        // reading.
        BaseBundle intent = getIntent().getExtras();
        if (null != intent) {
            // A missing key yields -1, and any negative value falls through to the parent's
            // default, so toolbar_type 2 is used as is while -1 or -5 are not.
            int toolbarType = intent.getInt("toolbar_type", -1);
            if (toolbarType >= 0) {
                return toolbarType;
            }
        }

        return super.getToolbarType();
    }

    @Override

    public String getToolbarTitle() {
        String title = ToolbarUtils.getTitle(getIntent().getExtras());
        // A null or empty title from the extras becomes "" rather than null.
        if(!TextUtils.isEmpty(title)){
            return title;
        }

        return "";
    }

    @Override
    public void initData() {

    }


    @Override
    public void dealloc() {

    }

    @Override
    public void resetToolbarTitle(String toolbarTitle) {
        // Null or empty titles are ignored, leaving the current toolbar text unchanged.
        if (!TextUtils.isEmpty(toolbarTitle)) {
            getToolbarTextView().setText(toolbarTitle);
        }
    }

}
