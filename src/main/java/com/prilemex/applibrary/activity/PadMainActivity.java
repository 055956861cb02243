/*
 * Hosts the tablet main screen. initData saves the session user, registers two in-app message
 * receivers and a screen on/off receiver, starts keep-alive and a cron service, and schedules a
 * delayed version check whose callback resets the homepage. initFragment supplies a single web
 * fragment chosen by user type. Both in-app receivers pass their intent extras through
 * dispatchMessage into onNewMessage, which acts only on type 50 by opening a teaching screen.
 * onDestroy undoes the registrations and stops the cron service, and an expired token sends the
 * user to the login activity.
 */
package com.prilemex.applibrary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.base.library.bean.BaseMsgMetaBean;
import com.base.library.bean.BaseMsgResBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TokenExpirable;
import unnamed.LogUtil;
import unnamed.Logger2;
import unnamed.EyeProtectUtil;
import unnamed.WebCallback;
import unnamed.TeachingWebFragment;
import unnamed.AppConfig3;
import unnamed.ProcessAliveUtils;
import unnamed.UserSession;
import unnamed.AppNavigator;
import unnamed.WebHomeFragment;
import unnamed.JsonParser;
import unnamed.SchemeDispatcher;
import unnamed.SessionHelper;
import unnamed.ActivityNavigator2;

public class PadMainActivity extends BaseFragmentActivity implements TokenExpirable {

    public static final String TAG = LogUtil.buildTag(PadMainActivity.class);
    /**
     * The three receiver fields stay null until initData registers them, and onDestroy relies on
     * that to unregister only what was registered.
     */
    public SpecialCmdReceiver specialCmdReceiver;
    public SpecialMsgReceiver2 specialMsgReceiver;
    public BroadcastReceiver screenReceiver;

    /**
     * Shared entry point for both in-app receivers, so a message reaches onNewMessage the same way
     * whichever action carried it.
     */
    public static void dispatchMessage(PadMainActivity activity, int msgtype, String msginfo) {
        activity.onNewMessage(msgtype, msginfo);
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        /* 保存信息 */
        UserSession.getInstance().saveUserInfo();

        /* 设置userName */
        AppConfig3.getInstance(this).setUserName(UserSession.getInstance().getHxUserName());

        /** 注册广播接收者 */
        specialMsgReceiver = new SpecialMsgReceiver2();
        // Registered as not exported, so other apps cannot deliver this action to the receiver;
        // the command receiver below is registered the same way.
        registerReceiver(specialMsgReceiver, new IntentFilter("com.prilemex.ixmeno.activity.fragment.SpecialMsgReceiver"), Context.RECEIVER_NOT_EXPORTED);

        specialCmdReceiver = new SpecialCmdReceiver();
        registerReceiver(specialCmdReceiver, new IntentFilter("com.prilemex.ixmeno.activity.fragment.SpecialCmdMsgReceiver"), Context.RECEIVER_NOT_EXPORTED);

        /* 监听屏幕点亮和关闭 */
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // Screen on stores the current time in whole seconds, for example 12,345,678
                    // ms becomes 12,345; screen off stores -1 instead of a time.
                    EyeProtectUtil.updateScreenTime(System.currentTimeMillis() / 1000);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    EyeProtectUtil.updateScreenTime(-1);
                }
            }
        };
        registerReceiver(screenReceiver, filter);

        /* 防止进程被系统杀死 */
        ProcessAliveUtils.startKeepAlive(this);
        AppNavigator.startCronService(this);
        // After a delay of 3 * 1000, the callback ignores its request code and result and resets
        // the homepage, then logs a reload event.
        AppNavigator.checkVersionDelayed(this, 3 * 1000, new WebCallback() {
            @Override
            public void onCallback(String requestCode, String result) {
                SchemeDispatcher.resetHomepage(PadMainActivity.this);
                Logger2.logEvent("MainFragment", "reloadWeb");
            }
        });

        try {
            // A failure to load the session is only printed, so initData still finishes with its
            // receivers and services in place.
            SessionHelper.loadSession(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        // Exactly one fragment is returned: user type 1 gets WebHomeFragment, and any other type,
        // including 0, gets TeachingWebFragment.
        if (UserSession.getInstance().getUserType() == 1) {
            fragmentList.add(WebHomeFragment.class);
        } else {
            fragmentList.add(TeachingWebFragment.class);
        }
        return fragmentList;
    }

    @Override
    public void onDestroy() {
        // Stops the cron service that initData started.
        AppNavigator.stopCronService(this);
        // The null checks cover a destroy that happens before initData has registered the
        // receivers.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (specialMsgReceiver != null) {
            unregisterReceiver(specialMsgReceiver);
            // Both in-app receivers are registered one after the other in initData, so checking
            // one covers the other.
            unregisterReceiver(specialCmdReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onTokenExpired() {
        // Finishing after starting login removes this screen from the back stack, so Back from
        // login does not return to the session whose token expired.
        startActivity(new Intent(this, PadLoginActivity.class));
        finish();
    }

    /**
     * 私有消息接收
     */
    public class SpecialMsgReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing msgtype defaults to 0, which onNewMessage only logs; a missing msginfo
            // arrives as null.
            int msgtype = intent.getIntExtra("msgtype", 0);
            String msginfo = intent.getStringExtra("msginfo");
            dispatchMessage(PadMainActivity.this, msgtype, msginfo);

        }
    }

    /**
     * 自定义消息接收
     */
    public class SpecialCmdReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int msgtype = intent.getIntExtra("msgtype", 0);
            String msginfo = intent.getStringExtra("msginfo");
            // Same extras and dispatch path as the message receiver, so the two actions are
            // handled identically.
            dispatchMessage(PadMainActivity.this, msgtype, msginfo);

        }
    }

    public final void onNewMessage(int msgtype, String msginfo) {
        LogUtil.d(TAG, "newMessageArrive msgType = " + msgtype + ", msgInfo = " + msginfo);
        switch (msgtype) {
            case 50:
                try {
                    // Example: type 50 whose msginfo has msg_subtype 0 gets its msg_resource
                    // parsed as a second JSON document, and that document's teach_id is passed to
                    // openPadTeaching; any other subtype is only logged under teach_msg together
                    // with the raw msginfo.
                    BaseMsgMetaBean msgMetaBean = new JsonParser().parse(msginfo, BaseMsgMetaBean.class);
                    if (msgMetaBean != null && msgMetaBean.msg_subtype == 0L) {
                        BaseMsgResBean resBean = new JsonParser().parse(msgMetaBean.msg_resource, BaseMsgResBean.class);
                        ActivityNavigator2.openPadTeaching(this, resBean.teach_id);
                    } else {

                        Logger2.log("teach_msg", msgMetaBean.msg_subtype, 0L, "", msginfo);
                    }
                } catch (Exception e) {
                    // A parse or navigation failure is printed and the message is dropped, so the
                    // receiver keeps running.
                    e.printStackTrace();
                }
                break;
            // Every other message type is only written to the log above.
            default:
                break;
        }
    }
}
