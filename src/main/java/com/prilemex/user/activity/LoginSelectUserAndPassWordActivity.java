/*
 * Hosts a single UserSelectFragment under the title "选择登录用户" with an up button. The base fragment
 * activity builds its pages from the classes that initFragment returns.
 */
package com.prilemex.user.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.UserSelectFragment;

public class LoginSelectUserAndPassWordActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "选择登录用户";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        list.add(UserSelectFragment.class);

        return list;
    }

    @Override
    public void dealloc() {

    }
}
