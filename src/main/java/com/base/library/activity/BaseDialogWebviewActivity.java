/*
 * Shows a single web-view fragment in a dialog-styled activity whose toolbar title and type come
 * from the launching intent's extras, with the type falling back to the base class default.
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
 * 弹框形式的webview页面
 */
public class BaseDialogWebviewActivity extends BaseFragmentActivity implements ToolbarTitleHost {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        String title = ToolbarUtils.getTitle(getIntent().getExtras());
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "";
    }

    @Override
    public int getToolbarType() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // -1 marks a missing key, and any negative value falls back to super: toolbar_type 2
            // yields 2, while an absent extra uses the default.
            int toolbarType = extras.getInt("toolbar_type", -1);
            if (toolbarType >= 0) {
                return toolbarType;
            }
        }
        return super.getToolbarType();
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(BaseBetterWebviewFragment.class);
        return fragments;
    }

    /**
     * Any non-empty title replaces the toolbar text, even one given by the intent; an empty title
     * leaves it unchanged.
     */
    @Override
    public void resetToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            getToolbarTextView().setText(title);
        }
    }
}
