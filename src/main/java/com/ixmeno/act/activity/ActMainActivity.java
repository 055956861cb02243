/*
 * The module's main screen: a fragment tab host with a single "activity" tab, plus a custom
 * toolbar with back and add buttons. initView picks the tab's fragment by user type (type 3 gets
 * ActivityListFragment, others get CampaignFragment), wires the toolbar, and creates the
 * ToolbarHelper that the add button shows. Helper positions 1 to 5 start PublishActiveActivity for
 * result with request code 1101 and index 0 to 4. When that request returns RESULT_OK,
 * onActivityResult reloads the campaign tab. The tab-change listener gives each fragment it
 * receives this activity's intent extras as arguments.
 */
package com.ixmeno.act.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.act.R;
import com.ixmeno.act.fragment.CampaignFragment;

import unnamed.ActivityListFragment;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.ItemClickCallback;
import unnamed.SchemeRouter;
import unnamed.ToolbarHelper;
import unnamed.ToolbarUtils;

public class ActMainActivity extends BaseToolbarActivity implements ItemClickCallback {
    public MyFragmentTabHost tabHost = null;


    public TextView toolbarTitleView;
    public TextView navBackButton;
    public ImageView navAddButton;
    public Toolbar toolbar;
    public ToolbarHelper helper;

    /**
     * 添加一个带自定义图标和文字的Tab
     *
     * @param context   context
     * @param labelId   显示文字
     * @param tag       tag值
     * @param iconResId 显示图片ID
     * @param fragment  责任Fragment
     * @param tabHost   Fragment容器
     */

    public void addCustomTab(Context context, String labelId, String tag,
                             int iconResId, Class<?> fragment, MyFragmentTabHost tabHost) {
        // The indicator is inflated with no parent and handed to the tab spec. iconResId becomes
        // the icon's background, so the 0 passed by initView leaves the icon with no background
        // image.
        View indicator = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
        TextView title = (TextView) indicator.findViewById(R.id.tabtitle);
        icon.setBackgroundResource(iconResId);
        title.setText(labelId);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);

        // No arguments bundle is passed here; fragments get their arguments from the tab-change
        // listener instead.
        tabHost.addTab(tabSpec, fragment, null);
    }

    public final void startActivityForResultWithIndex(Class<? extends Activity> activityCls, int in) {
        Intent intent = new Intent(this, activityCls);
        intent.putExtra("in", in);
        // 1101 is the request code that onActivityResult checks before reloading the campaign
        // list.
        startActivityForResult(intent, 1101);
    }

    public MyFragmentTabHost initFragment(Context context, View view,
                                          FragmentManager fm,
                                          MyFragmentTabHost.TabChangedListener tabChangedListener) {
        MyFragmentTabHost fragmentHost = (MyFragmentTabHost) view
                .findViewById(R.id.tabhost);
        fragmentHost.setChanagedListener(tabChangedListener);
        // The platform id android.R.id.tabcontent names the container view where tab fragments are
        // placed.
        fragmentHost.setup(context, fm,
                android.R.id
                        .tabcontent);

        return fragmentHost;
    }

    @Override
    public void initView() {
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.TabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // getExtras returns null when the intent carries no extras, as with one built by
                // start(), and the fragment then receives null arguments.
                Bundle args = getIntent().getExtras();
                fragment.setArguments(args);
            }
        });
        int userType = UserSession.getInstance().getUserType();
        // User type 3 gets ActivityListFragment and has the add button hidden further down; every
        // other type gets CampaignFragment.
        if (userType != 3) {
            addCustomTab(this, "活动", "activity", 0, CampaignFragment.class,
                    tabHost);
        } else {
            addCustomTab(this, "活动", "activity", 0, ActivityListFragment.class,
                    tabHost);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navBackButton = (TextView) findViewById(R.id.nav_back_btn);
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        navAddButton = (ImageView) findViewById(R.id.img_nav_add);
        toolbarTitleView.setText("互动");
        navBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the helper through getHelper. The field is set by createHelper at the end
                // of initView, so it is null until then.
                getHelper(ActMainActivity.this).show();
            }
        });
        if (UserSession.getInstance().getUserType() == 3) {
            navAddButton.setVisibility(View.GONE);
        }

        // For light toolbar types, the dark-variant back icon, title color and add icon, plus a
        // white background, replace the layout defaults.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            navBackButton.setBackgroundResource(R.drawable.base_nav_back_dark_icon);
            toolbarTitleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            navAddButton.setImageResource(R.drawable.base_add_dark);
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Must run after the toolbar lookup above, because the helper is built around that
        // toolbar.
        createHelper();
    }

    /**
     * An activity published from the add menu (request 1101) is listed at once: the campaign tab
     * reloads the activities the user created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current fragment is checked, so when it is not a CampaignFragment (the
        // user-type-3 tab), nothing is reloaded.
        if (requestCode == 1101 && resultCode == RESULT_OK && tabHost.getCurFragment() instanceof CampaignFragment) {
            ((CampaignFragment) tabHost.getCurFragment()).reloadFirstTab();
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return R.layout.nav_custom_toolbar_layout1;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_activity_main;
    }

    @Override
    public void onClickItemCallBack(int position) {
        // Position p starts publishing with index p - 1; for example, 1 gives 0. Cases 1 to 3 call
        // helper.show() before launching and cases 4 and 5 call it after. Any other position does
        // nothing.
        switch (position) {
            case 1:
                helper.show();
                startActivityForResultWithIndex(PublishActiveActivity.class, 0);
                break;
            case 2:
                helper.show();
                startActivityForResultWithIndex(PublishActiveActivity.class, 1);
                break;
            case 3:
                helper.show();
                startActivityForResultWithIndex(PublishActiveActivity.class, 2);
                break;
            case 4:
                startActivityForResultWithIndex(PublishActiveActivity.class, 3);
                helper.show();
                break;
            case 5:
                startActivityForResultWithIndex(PublishActiveActivity.class, 4);
                helper.show();
                break;
        }
    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "activity_admin");
    }

    @Override
    public void dealloc() {

    }

    /**
     * Static accessor used by the add button's listener; it returns null until createHelper has
     * run.
     */
    public static ToolbarHelper getHelper(ActMainActivity activity) {
        return activity.helper;
    }

    /**
     * The intent carries no extras, so tab fragments receive null arguments from the tab-change
     * listener.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActMainActivity.class);
        context.startActivity(intent);
    }

    public final void createHelper() {
        helper = new ToolbarHelper(this, toolbar);
    }
}
