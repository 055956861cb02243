/*
 * Login screen that hosts only LoginFragment, with toolbar type 2, no title and no up arrow.
 * initData ends any earlier chat session and swallows failures. Each login callback, with or
 * without a bean, calls AppNavigator.logout and records the sign-in with MobclickAgent. After one
 * second it starts PadMainActivity and finishes this screen.
 */
package com.prilemex.applibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.ChatUtils;
import unnamed.LoginCallback;
import unnamed.LoginFragment;

public class PadLoginActivity extends BaseFragmentActivity implements LoginCallback{


    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onGetEvent(@NonNull BaseEventBean event) {

    }

    @Override
    public void initData() {
        // A chat logout failure is only printed, so the login screen still opens.
        try {
            ChatUtils.logout2(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(LoginFragment.class);
        return list;
    }

    @Override
    public void onLoginFailure(LoginRetBean bean) {

    }

    @Override
    public void onLoginCallback(LoginRetBean bean) {
        AppNavigator nav = new AppNavigator();
        nav.logout(this);
        // The uid is read after logout and joined to an empty string to pass it as a String.
        MobclickAgent.onProfileSignIn("" + UserSession.getInstance().getUid());
        // The bean is not checked here, so even a null bean leads to PadMainActivity after the
        // one-second delay.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                redirectTo(PadLoginActivity.this, PadMainActivity.class);
            }
        },  1000);
    }

    public static void redirectTo(PadLoginActivity activity, Class cls) {
        activity.startActivityAndFinish(cls);
    }

    /**
     * Starts cls from this activity, then finishes it so it leaves the back stack.
     */
    public final void startActivityAndFinish(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            // Back finishes the screen directly, and returning true stops the default back
            // handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keycode, e);
    }
}
