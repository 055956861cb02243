/*
 * Hosts LoginPhoneCodeFragment, created with argument 2, in the content container given by
 * getContentLayoutId, with the toolbar hidden and the up arrow off.
 */
package com.prilemex.user.activity;

import android.view.View;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.user.R;

import unnamed.LoginPhoneCodeFragment;

public class ForgetPwdNewActivity extends AbstractBaseBetterFragmentActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.app_login_new_activity;
    }

    @Override
    public void initView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void initData() {
        // A new fragment instance is built on every initData call; the argument 2 is passed to
        // newInstance as is.
        switchFragment(LoginPhoneCodeFragment.newInstance(2));
    }

    @Override
    public int getContentLayoutId() {
        return R.id.app_login_new_content_layout;
    }

    @Override
    public void dealloc() {

    }
}
