/*
 * Hosts the login screen: one pager page holding the login fragment, mirrored by two TabLayouts,
 * plus a user-agreement link and per-project branding. onCreate measures the screen to size the
 * tabs, then initView builds one titled tab in each layout and attaches the pager adapter. A
 * header behavior reports the header pager opening or closing, and the menu toggles drive it. Each
 * switch re-points the pager's page-change listener through followTabLayout, so only the layout
 * matching the header state tracks the pager, while tab taps in either layout move the pager.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.NoScrollViewPager;
import com.base.library.utils.SchemeUtil;
import com.base.library.view.behavior.NewsHeaderPagerBehavior;
import com.google.android.material.tabs.TabLayout;
import com.prilemex.user.R;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.fragment.LoginNewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：登录第一个tab
 */
public class LoginTabFragment extends BaseFragment2 implements NewsHeaderPagerBehavior.OnPagerStateListener,TabLayout.OnTabSelectedListener,MenuToggleCallback, View.OnClickListener {

    /**
     * Log tag, also exposed through getLogTag for the inner adapter.
     */
    public static final String TAG = LogUtil.buildTag(LoginTabFragment.class);

    //viewPagers
    public NoScrollViewPager viewPager;
    public LoginTabFragment.LoginPagerAdapter pagerAdapter;
    public TabLayout newsTabLayout;
    public TabLayout loginTabLayout;
    public NewsHeaderPagerBehavior headerPagerBehavior;
    /**
     * Page titles; the single entry fixes the pager to one page and each tab loop to one tab.
     */
    public String[] titles = {"登录"};

    public int screenWidth = 0;
    public int screenHeight = 0;
    public int logoSize = 0;
    public int maxTabs = 6;
    public int tabWidth = 0;
    public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public CheckBox agreeCheckBox;
    public TextView protocolLink;
    public CoordinatorLayout coordinatorLayout;
    public ImageView iconImage;
    /**
     * Listener that currently syncs the pager to one TabLayout; it is kept so followTabLayout can
     * remove it before adding a new one.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    /**
     * Retained, so the instance survives configuration changes instead of being recreated.
     */
    public LoginTabFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login_tab;
    }

    @Override
    public void initView(View v){
        // The header view's behavior comes from its CoordinatorLayout layout params, and it
        // reports open and closed states back through onPagerOpened and onPagerClosed.
        headerPagerBehavior = (NewsHeaderPagerBehavior) ((CoordinatorLayout.LayoutParams) v.findViewById(R.id.fragment_home_header_pager)
                .getLayoutParams()).getBehavior();
        headerPagerBehavior.setPagerStateListener(this);
        viewPager = (NoScrollViewPager) v.findViewById(R.id.id_uc_news_content);
        newsTabLayout = (TabLayout) v.findViewById(R.id.id_uc_news_tab);
        loginTabLayout = (TabLayout) v.findViewById(R.id.fragment_login_home_tablayout);
        for (int i = 0; i < 1; i++) {
            final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.login_tab_title_layout, null);

            TabLayout.Tab tab = newsTabLayout.newTab();
            tab.setCustomView(customView);

            LinearLayout lyaRes = (LinearLayout) customView.findViewById(R.id.login_tab_title_resLayout);
            ViewGroup.LayoutParams params = lyaRes.getLayoutParams();
            // The custom tab width is half of tabWidth from onCreate. Example: a screen width of
            // 1080 with a scaled margin of 30 gives a tabWidth of 1140 and a tab width of 570.
            params.width = tabWidth / 2;

            TextView title = (TextView) customView.findViewById(android.R.id.text1);
            title.setText(titles[i]);
            newsTabLayout.addTab(tab);
        }
        // Same tab setup for the second layout, so both layouts show the same title.
        for (int i = 0; i < 1; i++) {
            final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.login_tab_title_layout, null);

            TabLayout.Tab tab = loginTabLayout.newTab();
            tab.setCustomView(customView);

            LinearLayout lyaRes = (LinearLayout) customView.findViewById(R.id.login_tab_title_resLayout);
            ViewGroup.LayoutParams params = lyaRes.getLayoutParams();
            params.width = tabWidth / 2;

            TextView title = (TextView) customView.findViewById(android.R.id.text1);
            title.setText(titles[i]);
            loginTabLayout.addTab(tab);
        }
        newsTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Taps in either layout move the pager through onTabSelected.
        newsTabLayout.setOnTabSelectedListener(this);
        loginTabLayout.setTabMode(TabLayout.MODE_FIXED);
        loginTabLayout.setOnTabSelectedListener(this);
        pagerAdapter = new LoginTabFragment.LoginPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The pager first drives loginTabLayout. Later calls replace the listener, so only the
        // most recently chosen layout follows the pager.
        followTabLayout(loginTabLayout);
        viewPager.setCurrentItem(0);

        agreeCheckBox = (CheckBox) v.findViewById(R.id.fragment_login_tab_checkbox);
        protocolLink = (TextView) v.findViewById(R.id.fragment_login_tab_btn_protocol);
        protocolLink.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        coordinatorLayout=(CoordinatorLayout)v.findViewById(R.id.id_coordinatorlayout);
        iconImage=(ImageView)v.findViewById(R.id.iv_login_icon);
        // project-specific login background and icon
        if (ApiConstants.projectId == 155) {
            coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_ydxx));
            iconImage.setImageResource(R.drawable.login_icon_ydxx);
        } else if (ApiConstants.projectId == 19) {
            coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_bjyzsy));
            iconImage.setImageResource(R.drawable.login_icon_bjyzsy);
        }
    }

    @Override
    public void initData(){}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_login_tab_btn_protocol) {
            openUserAgreement();
        }
    }

    /**
     * Builds the login pages and remembers the tag each page fragment was given.
     */
    public class LoginPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags;

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Only position 0 yields a LoginNewFragment, with an empty argument bundle; any other
            // position returns null.
            switch (position) {
                case 0:
                {
                    Bundle bundle = new Bundle();
                    fragment = Fragment.instantiate(LoginTabFragment.this.getActivity(), LoginNewFragment.class.getName(), bundle);
                    break;
                }
            }

            LogUtil.info(LoginTabFragment.getLogTag(), "getItem:" + fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call returns the fragment the manager already holds for this position, if
            // there is one, so the tag is recorded both on first creation and on reuse.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            // The count equals the length of titles, which is 1 here.
            return LoginTabFragment.getTitles(LoginTabFragment.this).length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int index = position;
            // The modulo keeps the index inside titles; with one title every position maps to
            // index 0, and the title is upper-cased.
            return LoginTabFragment.getTitles(LoginTabFragment.this)[index % LoginTabFragment.getTitles(LoginTabFragment.this).length].toUpperCase();
        }
    }

    public final void openUserAgreement() {
        Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
        intent.putExtra("title", "用户协议");
        // The agreement address is the scheme prefix from SchemeUtil followed by a fixed host and
        // path.
        String url = SchemeUtil.getUrlScheme() + "www.school-portal.example/public/user_agreement.html";
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ScreenUtil3 is initialised before scaleForScreen is used below.
        ScreenUtil3.init(getActivity());
        int[] point = AppInfoUtils.getScreenSize(getActivity());
        // tabWidth is the screen width plus twice the scaled margin of 10.
        tabWidth = point[0] + ScreenUtil3.scaleForScreen(10.0F) * 2;
        screenWidth = point[0];
        // 16:9 height from the width using integer math: a width of 1080 gives 9720 / 16 = 607.
        // For the same width, logoSize is 1080 / 2.14 ≈ 504.67, truncated to 504.
        screenHeight = screenWidth * 9 / 16;
        logoSize = (int) (screenWidth * 1 / 2.14);
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.loading_default_bg, R.drawable.loading_default_bg, R.drawable.loading_default_bg);
        LogUtil.info(TAG, "width:" + screenWidth);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the previous page-change listener before adding one for tabLayout, so the pager
     * updates exactly one layout at a time.
     */
    private void followTabLayout(TabLayout tabLayout) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onPagerOpened() {
        followTabLayout(newsTabLayout);
        newsTabLayout.getTabAt(viewPager.getCurrentItem());
        // Swiping stays disabled in both header states, so pages change only through tab
        // selection.
        viewPager.setNoScroll(true);
        LogUtil.info(TAG, "onPagerOpened...");
    }

    @Override
    public void onPagerClosed() {
        followTabLayout(loginTabLayout);
        loginTabLayout.getTabAt(viewPager.getCurrentItem());
        viewPager.setNoScroll(true);
        LogUtil.info(TAG, "onPagerClosed...");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtil.info(TAG, "onTabSelected-tab:" + tab);
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtil.info(TAG, "onTabUnselected-tab:" + tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtil.info(TAG, "onTabReselected-tab:" + tab);
    }

    @Override
    public void toggleCloseMenu() {
        // headerPagerBehavior is null until initView runs, so the toggles do nothing before then.
        if (headerPagerBehavior != null) {
            headerPagerBehavior.closePager();
            followTabLayout(loginTabLayout);
        }
    }

    @Override
    public void toggleOpenMenu() {
        if (headerPagerBehavior != null) {
            headerPagerBehavior.openPager();
            followTabLayout(newsTabLayout);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Static accessor for titles, used by the inner adapter.
     */
    public static String[] getTitles(LoginTabFragment fragment) {
        return fragment.titles;
    }

}
