/*
 * Shows ChangePasswordFragment2 built from the intent's "index" extra with the toolbar hidden, and
 * returns to the caller by one of two result paths. onCallback sets 11101 for index 1 and 11100
 * otherwise. onCallBackPwd sets 11101 and attaches the new password under "new_pwd".
 */
package com.prilemex.user.activity;

import android.content.Intent;
import android.view.View;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.user.R;

import unnamed.ActivityCallback;
import unnamed.ChangePasswordFragment2;
import unnamed.PasswordCallback;

public class AccountAccessNewActivity extends AbstractBaseBetterFragmentActivity  implements PasswordCallback,ActivityCallback {



    public int index;  //index=1 修改密码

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

        // Has to be set before switchFragmentByIndex runs, since the fragment is created from this
        // value.
        index =  getIntent().getExtras().getInt("index");
        switchFragmentByIndex();
    }

    /**
     *  index=0 绑定手机号  index=1修改密码
     */
    public final void switchFragmentByIndex() {
        switchFragment(ChangePasswordFragment2.newInstance(index));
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
    public void onCallback() {
        // For example, index 0 gives result 11100 and index 1 gives 11101.
        if (index == 1){
            setResult(11101);
        } else {
            setResult(11100);
        }
        finish();
    }

    @Override
    public void onCallBackPwd(String pwd) {
        Intent intent = new Intent();
        intent.putExtra("new_pwd",pwd);
        // Uses 11101 whatever the value of index, and the password travels in the result Intent.
        setResult(11101,intent);
        finish();
    }
}
