/*
 * Shows one activity or vote detail page inside a single-tab fragment host, with the toolbar
 * hidden. The tab's fragment is ChatFragment when the SCHEME_INFO params title equals "投票详情", and
 * ActiveWebContentFragment otherwise. The fragment handed to the tab host's change listener
 * receives this activity's intent extras as its arguments. Activity results are forwarded to
 * whichever fragment is current.
 */
package com.ixmeno.act.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.act.R;

import java.util.Objects;

import unnamed.ActiveWebContentFragment;
import unnamed.BaseToolbarActivity;
import unnamed.ChatFragment;

public class ActiveWebContentActivity extends BaseToolbarActivity {
    public MyFragmentTabHost tabHost = null;
    public static final int REQUEST_CODE_VOTE_OPTION_DETAIL=20001;//投票选项的跳转处理

    public static final String SCHEME_INFO = "scheme_info";

    @Override
    public void dealloc() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_active_web_content;
    }


    @Override
    public void initData() {

    }


    @Override
    public String getToolbarTitle() {
        return null;
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }


    @Override
    public void initView() {
        setToolbarHide(true);

        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment oldFrg) {
                oldFrg.setArguments(ActiveWebContentActivity.this.getIntent().getExtras());
            }
        });

        // The SCHEME_INFO extra is required: without it, params is null and getTitle throws
        // NullPointerException. Objects.equals tolerates a null title, which selects the web
        // fragment.
        SchemeParamsBean params = getIntent().getParcelableExtra(SCHEME_INFO);
        String title=params.getTitle();
        if(Objects.equals(title, "投票详情")){
            addCustomTab(this, "活动详情", "activeWeb", 0, ChatFragment.class, tabHost);
        }else{
            addCustomTab(this, "活动详情", "activeWeb", 0, ActiveWebContentFragment.class, tabHost);
        }

    }

    /**
     * Builds the tab indicator from tab_customtab; the icon 0 passed in initView clears the image
     * background. The tab is added with null arguments, and the fragment's arguments come from the
     * change listener.
     */
    public void addCustomTab(Context context, String title, String tab, int icon, Class<?> cls, MyFragmentTabHost tabHost) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tabtitle);
        imageView.setBackgroundResource(icon);
        textView.setText(title);
        TabHost.TabSpec spec = tabHost.newTabSpec(tab);
        spec.setIndicator(view);
        tabHost.addTab(spec, cls, null);
    }

    @Override
    public boolean calculateToolbarHeight() {
        return true;
    }

    /**
     * The change listener is attached before setup, and fragments are placed in the standard
     * android tabcontent container.
     */
    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fm, MyFragmentTabHost.OnChanagedListener changanedListener) {
        MyFragmentTabHost tabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(changanedListener);
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }


    /**
     * Results are passed on to the current tab's fragment; nothing happens if no fragment is shown
     * yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment frag = tabHost.getCurFragment();
        if (null == frag) return;
        frag.onActivityResult(requestCode, resultCode, data);
    }
}
