/*
 * Host with a hidden toolbar that picks one fragment from the "key_type" extra and pushes it with
 * addFragmentToTask. Type 3 gets LoginPhoneCodeFragment.newInstance(3,1). Every other type,
 * including the default 0 when the extra is absent, gets BindPhoneFragment for that type. Back
 * presses pop the fragment back stack and finish the activity once it is empty.
 */
package com.prilemex.user.activity;

import android.content.Intent;
import android.view.View;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.user.R;

import unnamed.BindPhoneFragment;
import unnamed.LoginPhoneCodeFragment;

public class BindPhoneActivity extends AbstractBaseBetterFragmentActivity {

    public static String KEY_TYPE = "key_type";



    public int type = 0;

    @Override
    public int getContentLayoutId() {
        return R.id.app_login_new_content_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null; //不显示tooBar
    }

    @Override
    public void initView() {
        getToolbar().setVisibility(View.GONE);

    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // A missing extra gives 0, which leads to BindPhoneFragment.newInstance(0).
        type = intent.getIntExtra(KEY_TYPE,0);
        addTypeFragment();

        }

    public final void addTypeFragment() {
        if(type == 3) {
            addFragmentToTask(LoginPhoneCodeFragment.newInstance(3,1));
        }else {

            addFragmentToTask(BindPhoneFragment.newInstance(type));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_login_new_activity;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after the superclass handles back, so the activity finishes once no back-stack
        // entries remain.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }
}
