/*
 * Runs the phone main screen as a five-tab bottom bar over one content container. initView finds
 * the tab views and routes their clicks to onClick, which maps each tab layout to an index 0–4.
 * selectTab hides every fragment already created, shows or lazily creates the one for that index,
 * and recolors the tab icons and labels. initData does session setup, screen on/off tracking,
 * keep-alive, cron and the delayed homepage reset, fills the index-aligned view lists and icon
 * arrays, and opens tab 0. The unread count drives a red dot at setup and on each resume, and
 * onExit picks one of two login screens.
 */
package com.prilemex.applibrary.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.library.common.app.BaseApplication;
import com.prilemex.applibrary.R;
import com.prilemex.user.activity.fragment.AccountInfoLinYiFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhoneMainWebFragment;
import unnamed.HuanxinLoginHelper;
import unnamed.PermissionRequester;
import unnamed.AppConfig;
import unnamed.Logger2;
import unnamed.EyeProtectUtil;
import unnamed.WebCallback;
import unnamed.HomeWebFragment;
import unnamed.AppConfig3;
import unnamed.ProcessAliveUtils;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.BaseToolbarActivity;
import unnamed.FragmentChangeListener;
import unnamed.AppNavigator;
import unnamed.MessageListFragment;
import unnamed.SchemeDispatcher;
import unnamed.HomeWebFragment2;
import unnamed.EventBusHelper;
import unnamed.ColorUtil;

public class PhoneMain2Activity extends BaseToolbarActivity implements FragmentChangeListener {

    public FrameLayout mainContentLayout;
    public LinearLayout tabOneLayout;
    public ConstraintLayout tabTwoLayout;
    public LinearLayout tabCenterLayout;
    public LinearLayout tabFourLayout;
    public LinearLayout tabFiveLayout;

    public BroadcastReceiver screenReceiver;

    public ImageView tabOneImg;
    public ImageView tabTwoImg;
    public ImageView tabCenterImg;
    public ImageView tabFourImg;
    public ImageView tabFiveImg;
    public TextView tabOneText;
    public TextView tabTwoText;
    public TextView tabCenterText;
    public TextView tabFourText;
    public TextView tabFiveText;
    /**
     * Filled in initData in tab order, so position i in both lists, in normalIcons and
     * selectedIcons, and case i in selectTab all refer to the same tab.
     */
    public List<ImageView> tabImages = new ArrayList<>();
    public List<TextView> tabTexts = new ArrayList<>();

    /**
     * Drawable ids indexed by tab, in the same order as tabImages; they stay null until initData
     * assigns them.
     */
    public int[] normalIcons;
    public int[] selectedIcons;

    /**
     * Each fragment stays null until its tab is first selected, and after that it is reused
     * through show and hide rather than recreated.
     */
    public HomeWebFragment2 homeFragment;
    public PhoneMainWebFragment classFragment;
    public HomeWebFragment serviceFragment;
    public MessageListFragment newsFragment;
    public AccountInfoLinYiFragment accountFragment;

    /**
     * Shown only while the unread count is above zero; it is updated at setup and on every resume.
     */
    public ImageView redDot;

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.phone_main_activity2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Expects initView to have run already, because the tab views and redDot found there are added
     * to lists and used by selectTab and the red-dot check below.
     */
    @Override
    public void initData() {
        /* 保存信息 */
        UserSession.getInstance().saveUserInfo();

        /* 设置userName */
        AppConfig3.getInstance(this).setUserName(UserSession.getInstance().getHxUserName());
        /** 华为手机动态注册电话监听权限 */
        if (isHuawei()) {
            // The permission is requested only on Huawei devices, and the result goes to
            // handlePermissionResult, which acts only on a grant.
            new PermissionRequester(getActivity()).request(Manifest.permission.READ_PHONE_STATE).subscribe(this::handlePermissionResult);
        }
        /* 监听屏幕点亮和关闭 */
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // Same encoding as the tablet screen: screen on stores epoch seconds, screen
                    // off stores -1.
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
        // The callback ignores its request code and result and runs the homepage reset on a new
        // thread; any exception from creating or starting that thread is swallowed.
        AppNavigator.checkVersionDelayed(this, 3 * 1000, new WebCallback() {
            @Override
            public void onCallback(String requestCode, String result) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SchemeDispatcher.resetHomepage(PhoneMain2Activity.this.getContext());
                            Logger2.logEvent("PhoneMainWebFragment", "reloadWeb");
                        }
                    }).start();
                } catch (Exception e) {
                }
            }
        });

        // This order must match the icon arrays and the selectTab cases, since updateTabSelection
        // pairs them by index.
        tabImages.add(tabOneImg);
        tabImages.add(tabTwoImg);
        tabImages.add(tabCenterImg);
        tabImages.add(tabFourImg);
        tabImages.add(tabFiveImg);

        tabTexts.add(tabOneText);
        tabTexts.add(tabTwoText);
        tabTexts.add(tabCenterText);
        tabTexts.add(tabFourText);
        tabTexts.add(tabFiveText);

        // Example: at index 1, app_main_news_selected is shown while that tab is chosen and
        // app_main_news otherwise.
        int[] normalI = new int[]{R.drawable.app_main_home, R.drawable.app_main_news, R.drawable.app_main_class, R.drawable.app_main_service, R.drawable.app_main_mypage};
        int[] selectedI = new int[]{R.drawable.app_main_home_selected, R.drawable.app_main_news_selected, R.drawable.app_main_class_selected, R.drawable.app_main_service_selected, R.drawable.app_main_mypage_selected};
        normalIcons = normalI;
        selectedIcons = selectedI;
        // Tab 0 is home, so the screen opens on HomeWebFragment2 with the first icon highlighted;
        // this must come after the lists and arrays are filled.
        selectTab(0);
        if (new HuanxinLoginHelper().getUnreadCount(getActivity()) > 0) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        // Hides the base toolbar; navigation on this screen goes through the bottom tab layouts.
        setToolbarHide(true);
        mainContentLayout = findViewById(R.id.main_content_layout);
        tabOneLayout = findViewById(R.id.main_tab_one_layout);
        tabTwoLayout = findViewById(R.id.main_tab_two_layout);
        tabCenterLayout = findViewById(R.id.main_tab_center_layout);
        tabFourLayout = findViewById(R.id.main_tab_four_layout);
        tabFiveLayout = findViewById(R.id.main_tab_five_layout);

        redDot = findViewById(R.id.main_red_dot);

        tabOneImg = findViewById(R.id.main_tab_one_img);
        tabTwoImg = findViewById(R.id.main_tab_two_img);
        tabCenterImg = findViewById(R.id.main_tab_center_img);
        tabFourImg = findViewById(R.id.main_tab_four_img);
        tabFiveImg = findViewById(R.id.main_tab_five_img);

        tabOneText = findViewById(R.id.main_tab_one_tv);
        tabTwoText = findViewById(R.id.main_tab_two_tv);
        tabCenterText = findViewById(R.id.main_tab_center_tv);
        tabFourText = findViewById(R.id.main_tab_four_tv);
        tabFiveText = findViewById(R.id.main_tab_five_tv);

        // All five tab layouts share onClick, which tells them apart by view id.
        tabOneLayout.setOnClickListener(this::onClick);
        tabTwoLayout.setOnClickListener(this::onClick);
        tabCenterLayout.setOnClickListener(this::onClick);
        tabFourLayout.setOnClickListener(this::onClick);
        tabFiveLayout.setOnClickListener(this::onClick);

    }

    /**
     * Builds one transaction that hides every existing fragment and then shows or adds the chosen
     * one, so at most one tab fragment is visible after commit. Example: the first selectTab(2)
     * hides home if it exists, creates PhoneMainWebFragment and adds it to main_content_layout; a
     * later selectTab(2) shows that same instance. An index outside 0–4 hides everything and
     * highlights no tab.
     */
    public final void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeWebFragment2();
                    transaction.add(R.id.main_content_layout, homeFragment);
                }
                break;
            case 1:
                if (newsFragment != null) {
                    transaction.show(newsFragment);
                } else {
                    newsFragment = new MessageListFragment();
                    transaction.add(R.id.main_content_layout, newsFragment);
                }
                break;
            case 2:
                if (classFragment != null) {
                    transaction.show(classFragment);
                } else {
                    classFragment = new PhoneMainWebFragment();
                    transaction.add(R.id.main_content_layout, classFragment);
                }
                break;
            case 3:
                if (serviceFragment != null) {
                    transaction.show(serviceFragment);
                } else {
                    serviceFragment = new HomeWebFragment();
                    transaction.add(R.id.main_content_layout, serviceFragment);
                }
                break;
            case 4:
                if (accountFragment != null) {
                    transaction.show(accountFragment);
                } else {
                    accountFragment = new AccountInfoLinYiFragment();
                    transaction.add(R.id.main_content_layout, accountFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the fragment change instead of applying it at once, while the tab icons
        // below are changed directly.
        transaction.commit();
        //更新底部按钮
        updateTabSelection(index);
    }

    /**
     * Only created fragments are hidden; a null one was never added to the manager, so there is
     * nothing to hide.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (classFragment != null) {
            transaction.hide(classFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (accountFragment != null) {
            transaction.hide(accountFragment);
        }
    }

    /**
     * Walks all tab positions: the one equal to index gets the selected icon and color, and each
     * other one gets the normal pair. Example: index 3 highlights the service tab and resets tabs
     * 0, 1, 2 and 4.
     */
    public final void updateTabSelection(int index) {
        for (int i = 0; i < tabImages.size(); i++) {
            if (i == index) {
                tabImages.get(i).setImageResource(selectedIcons[i]);
                tabTexts.get(i).setTextColor(ColorUtil.getColor(getContext(), R.color.color_home_selected));
            } else {
                tabImages.get(i).setImageResource(normalIcons[i]);
                tabTexts.get(i).setTextColor(ColorUtil.getColor(getContext(), R.color.color_home_normal));
            }
        }
    }

    /**
     * 是否华为手机
     */
    public boolean isHuawei() {
        // The comparison ignores case, so a manufacturer reported as HUAWEI or Huawei also
        // matches.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER))
            return true;
        else return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment in the manager, hidden ones included, so whichever
        // tab started the request can receive it.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void handlePermissionResult(Boolean aBoolean) throws Exception {
        // Registration happens only on a grant; a denial leaves the activity unregistered.
        if (aBoolean) {
            EventBusHelper.getInstance().register(getActivity());
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClick(View v) {
        // Ids that match no tab layout are ignored.
        int id = v.getId();
        if (id == R.id.main_tab_one_layout) {
            selectTab(0);
        } else if (id == R.id.main_tab_two_layout) {
            selectTab(1);
        } else if (id == R.id.main_tab_center_layout) {
            selectTab(2);
        } else if (id == R.id.main_tab_four_layout) {
            selectTab(3);
        } else if (id == R.id.main_tab_five_layout) {
            selectTab(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a resume that happens before initView has found the red dot.
        if (redDot != null) {
            if (new HuanxinLoginHelper().getUnreadCount(getActivity()) > 0) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        AppNavigator.stopCronService(this);
        // screenReceiver is still null if initData never ran, so there is nothing to unregister.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onExit() {
        ApiConstants.isTestEnv.booleanValue();
        // Special-school configurations get LoginNewActivity and all others get LoginActivity; in
        // both cases this screen is finished so Back does not return to it.
        if (AppConfig.getInstance(BaseApplication.getAppName()).isSpecialSchool()) {
            openActivity(LoginNewActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * Starts the given activity with a plain explicit intent and no flags; callers finish this
     * activity themselves when needed.
     */
    public final void openActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }
}
