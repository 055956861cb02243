/*
 * Builds a three-tab screen on a MyFragmentTabHost, with one tab each for the timetable, lesson
 * exchange and rule description fragments. initView sets up the tab host and its change listener
 * first, then reads the schema_info extra, then adds the tabs. Whenever the host reports a
 * fragment change, that fragment gets the launching intent's extras as its arguments. If there are
 * no extras, it gets a new bundle holding the stored schema_info instead. Activity results are
 * forwarded to whichever tab fragment is current.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeCurriculumExchangeFragment;
import com.prilemex.office.fragment.OfficeCurriculumMainFragment;
import com.prilemex.office.fragment.OfficeCurriculumRuleDescriptionFragment;

import unnamed.BaseToolbarActivity;

public class OfficeCurriculumMainActivity extends BaseToolbarActivity {
    /**
     * Assigned in initView and dereferenced in onActivityResult, so it must not be used before
     * initView has run.
     */
    private MyFragmentTabHost mTabHost = null;
    /**
     * Holds the schema_info extra and serves as the fallback fragment argument when the intent
     * carries no extras bundle.
     */
    private SchemeParamsBean schemeParamsBean;

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_curriculum_main_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initView() {
        mTabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {

            @Override
            public void onChanaged(Fragment fragment) {
                Bundle bundle = getIntent().getExtras();
                // Without extras, a fresh bundle is built so the fragment still receives a
                // schema_info entry, read back from the activity's field through
                // getSchemeParamsBean.
                if (bundle == null) {
                    bundle = new Bundle();
                    SchemeParamsBean schema_info = getSchemeParamsBean(OfficeCurriculumMainActivity.this);
                    bundle.putParcelable("schema_info", schema_info);
                }
                fragment.setArguments(bundle);
            }
        });

        // The field is filled before any tab is added, so it is already set when the change
        // listener looks it up.
        schemeParamsBean = getIntent().getParcelableExtra("schema_info");
        addCustomTab(OfficeCurriculumMainActivity.this, "课表", "main", R.drawable.office_tab_curriculum_main, OfficeCurriculumMainFragment.class, mTabHost);
        addCustomTab(OfficeCurriculumMainActivity.this, "调课申请", "exchange", R.drawable.office_tab_curriculum_exchange, OfficeCurriculumExchangeFragment.class,  mTabHost);
        addCustomTab(OfficeCurriculumMainActivity.this, "规则描述", "rule", R.drawable.office_tab_curriculum_rule_description, OfficeCurriculumRuleDescriptionFragment.class, mTabHost);

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            }
        });
    }

    /**
     * Inflates a custom indicator with the icon drawn as its background and the name as its title,
     * then registers the fragment class under the tag. The null arguments mean fragments get their
     * bundle only from the change listener.
     */
    public void addCustomTab(Context context, String tabName, String tag, int drawable, Class<?> fragment, MyFragmentTabHost mTabHost) {
        // Inflating with a null parent means the layout params declared on the XML root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.office_attendance_tab_custom, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tabtitle);
        imageView.setBackgroundResource(drawable);
        textView.setText(tabName);
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);
        mTabHost.addTab(tabSpec, fragment, null);
    }

    /**
     * Finds the tab host inside fragmentView, attaches the listener, and calls setup with
     * android.R.id.tabcontent as the container for tab fragments. initView calls this before
     * adding any tab.
     */
    public MyFragmentTabHost initFragment(Context context, View fragmentView, FragmentManager fM, MyFragmentTabHost.OnChanagedListener listener) {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) fragmentView.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(listener);
        mTabHost.setup(context, fM, android.R.id.tabcontent);
        return mTabHost;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed on to the fragment currently shown, if there is one.
        if (mTabHost.getCurFragment() != null)
            mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    /**
     * Static accessor that lets the anonymous listener reach the stored schema_info. It returns
     * null when the intent carried none.
     */
    public static SchemeParamsBean getSchemeParamsBean(OfficeCurriculumMainActivity activity) {
        return activity.schemeParamsBean;
    }
}
