/*
 * Hosts a tab host with a single news tab backed by NewsWebFragment, and titles the toolbar from
 * the launching intent. initView builds the tab host through initFragment, which registers a
 * listener that hands this activity's intent extras to each fragment, and then adds the tab
 * through addCustomTab. An add item appears in the toolbar only when the scheme parameters mark
 * the user as admin. That item opens NewsCreateActivity and flags the current news fragment for
 * refresh.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.NewsWebFragment;

import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class NewsMainActivity extends BaseToolbarActivity {

    /**
     * Set in initView and read through getTabHost by the menu click listener; it stays null until
     * initView has run.
     */
    private MyFragmentTabHost mTabHost = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_news_main;
    }

    @Override
    public void initData() {
        // Passes the fixed name "news_admin" to SchemeRouter; no other state of this activity is
        // involved.
        SchemeRouter.broadcastAdminUsername(this,"news_admin");
    }

    @Override
    public void initView() {

        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment fillFragment) {
                // Each fragment passed to onChanaged gets the intent extras as its arguments, so
                // the web fragment sees the same extras this activity was started with.
                fillFragment.setArguments(getIntent().getExtras());
            }
        });
        // Icon resource 0 is passed, and setBackgroundResource(0) removes any background, so the
        // tab shows no icon; the tag "news" identifies the tab.
        addCustomTab(this, "新闻", "news", 0, NewsWebFragment.class, mTabHost);
    }

    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager manager,
                                          MyFragmentTabHost.OnChangedListener listener) {
        // The tab host must sit inside the given view with id tabhost; the listener is set before
        // setup, so it is in place before any tab is added.
        MyFragmentTabHost tabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);
        // Links the tab host to the fragment manager and uses the platform tabcontent container as
        // the area where tab fragments are shown.
        tabHost.setup(context, manager, android.R.id.tabcontent);
        return tabHost;
    }

    public void addCustomTab(Context texts, String t, String tag, int i,
                             Class<?> parentView, MyFragmentTabHost mTabHost) {
        // The indicator is inflated with a null parent, so it gets no layout params from a parent
        // at inflate time.
        View v = (LayoutInflater.from(texts).inflate(R.layout.tab_customtab,
                null));
        ImageView iv = (ImageView) v.findViewById(R.id.tab_icon);
        TextView tv = (TextView) v.findViewById(R.id.tabtitle);
        iv.setBackgroundResource(i);
        tv.setText(t);
        TabHost.TabSpec s = mTabHost.newTabSpec(tag).setIndicator(v);
        // The fragment class is registered with null extra arguments here; the intent extras are
        // attached by the listener set in initFragment instead.
        mTabHost.addTab(s, parentView, null);
    }

    @Override
    public void dealloc() {

    }

    /**
     * Static accessor used by the anonymous menu listener; it returns null before initView.
     */
    public static MyFragmentTabHost getTabHost(NewsMainActivity activity) {
        return activity.mTabHost;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // An absent or empty "title" extra falls back to the default "新闻".
        String title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) {
            return title;
        } else {
            return "新闻";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Requires a "schema_info" SchemeParamsBean with is_admin equal to 1. A missing extra or
        // any other value returns false, and Android then shows no options menu.
        SchemeParamsBean schemeParams = getIntent().getParcelableExtra("schema_info");
        if (schemeParams != null && schemeParams.getIs_admin() == 1) {
            getMenuInflater().inflate(R.menu.menu_news_create, menu);

            MenuItem menuItem = menu.findItem(R.id.menu_item_news_create);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Intent intent = new Intent(NewsMainActivity.this, NewsCreateActivity.class);
                    // Started for a result with request code 0.
                    NewsMainActivity.this.startActivityForResult(intent, 0);
                    // Right after the launch, the current tab fragment is flagged through
                    // setNeedRefresh, but only when it is a NewsWebFragment.
                    if (NewsMainActivity.getTabHost(NewsMainActivity.this).getCurFragment() instanceof
                            NewsWebFragment) {
                        ((NewsWebFragment) NewsMainActivity.getTabHost(NewsMainActivity.this).getCurFragment())
                                .setNeedRefresh();
                    }
                    // Returning false leaves the click unconsumed, so the framework continues its
                    // normal menu-item handling.
                    return false;
                }
            });
            // When ToolbarUtils does not treat the toolbar as dark, the icon is replaced with
            // base_add_dark.
            if (!ToolbarUtils.isDarkToolbar(this.getToolbarType()))
                menuItem.setIcon(R.drawable.base_add_dark);
            return true;
        } else {
            return false;
        }
    }
}
