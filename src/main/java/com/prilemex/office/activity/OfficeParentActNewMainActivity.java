/*
 * Shows the parent-school screen as three swipeable pages, activities, lessons and consultation,
 * with a tab strip bound to the pager. initView finds the tab strip, pager and score image;
 * initData then reads the role flags from the launching intent, builds the page list and a title
 * list in the same order, and wires both the pager adapter and the indicator navigator to them by
 * position. A page-change listener keeps mCurrentFragment on the visible page so that activity
 * results reach it. The score menu item opens the score screen, passing the create flag as its
 * admin flag.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.prilemex.office.R;
import com.prilemex.office.controller.OfficeConsultController;
import com.prilemex.office.fragment.OfficeConsultHomeFragment;
import com.prilemex.office.fragment.OfficeParentActNewFragment;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.qa.bean.AdvisoryUserInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.ViewPagerIndicatorBinder;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ObservablePagerSource;
import unnamed.IndicatorView;
import unnamed.SelectionListener;
import unnamed.BaseToolbarActivity;
import unnamed.DensityUtil;
import unnamed.ColorUtil;
import unnamed.LessonTabFragment;

public class OfficeParentActNewMainActivity extends BaseToolbarActivity {

    /**
     * Public keys for the intent extras read in initData.
     */
    public static String KEY_CREATE_FLAG = "create_flag";
    public static String KEY_JOIN_FLAG = "join_flag";
    public static String KEY_ALL_FLAG = "all_flag";
    private MagicIndicator mTabLayout;
    private ViewPager mContentPager;
    /**
     * Pages in pager order; mTabTitleArrays must hold the titles in the same order, since both
     * adapters index the two lists by the same position.
     */
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTabTitleArrays;
    /**
     * Page currently shown; starts at page 0, follows onPageSelected, and is read only to forward
     * activity results.
     */
    private Fragment mCurrentFragment;
    private OfficeConsultController mConsultController;
    private List<ColorTransitionPagerTitleView> titles = new ArrayList<>();
    private int mUserType;
    private int mCreateFlag = 0;
    private int mJoinFlag = 0;
    private int mAllFlag = 0;
    private ImageView mScore;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_office_parent_new_layout;
    }

    @Override
    public String getToolbarTitle() {
        return "家长学校";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_parent_act_main, menu);
        MenuItem scoreItem = menu.findItem(R.id.menu_item_act_score);
        MenuItem actCreateItem = menu.findItem(R.id.menu_item_act_create);
        // Tapping score opens the score screen; the create item from the same menu is hidden
        // below.
        scoreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                onActScoreIntent();
                return false;
            }
        });
        actCreateItem.setVisible(false);

        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Titles must exist before the navigator asks for them by index in createItemView.
        initTitle();
        BaseBundle bundle = getIntent().getExtras();
        // Without extras all three flags stay 0; with extras a missing join flag becomes 1, so the
        // two cases differ for the join flag alone.
        if (bundle != null) {
            mCreateFlag = bundle.getInt(KEY_CREATE_FLAG, 0);
            mJoinFlag = bundle.getInt(KEY_JOIN_FLAG, 1);
            mAllFlag = bundle.getInt(KEY_ALL_FLAG, 0);
        }
        mConsultController = new OfficeConsultController(getContext());
        mFragments = new ArrayList<>();
        // The activities page receives the flags in the order all, join, create.
        mFragments.add(OfficeParentActNewFragment.instance(mAllFlag, mJoinFlag, mCreateFlag));
        mFragments.add(LessonTabFragment.getInstance());
        mFragments.add(new OfficeConsultHomeFragment());
        // Pager adapter and navigator both size themselves from mFragments, so a new page also
        // needs a title in initTitle.
        mContentPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new ObservablePagerSource() {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IndicatorView createIndicator(Context mContext) {
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                // MODE_EXACTLY draws the underline at the fixed width set below, 20 dp converted
                // to pixels, rather than the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(20);
                indicator.setColors(ColorUtil.getColor(getContext(), R.color.accent));
                indicator.setLineWidth(DensityUtil.dip2px(mContext, 20));
                return indicator;
            }

            @Override
            public SelectionListener createItemView(Context mContext, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(mContext);
                simplePagerTitleView.setNormalColor(ColorUtil.getColor(getContext(), R.color.black_434d69));
                simplePagerTitleView.setSelectedColor(ColorUtil.getColor(getActivity(), R.color.accent));
                // index is the page position, so the title list needs at least as many entries as
                // mFragments.
                simplePagerTitleView.setText(mTabTitleArrays.get(index));
                simplePagerTitleView.setTextSize(18);
                titles.add(simplePagerTitleView);
                if (index == 0) {
                    simplePagerTitleView.setTextSize(18);
                }
                // index is final so this handler can capture it and move the pager to this tab's
                // page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContentPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        // Adjust mode spreads the tabs evenly over the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mTabLayout.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes; the title clicks above drive the other
        // direction.
        ViewPagerIndicatorBinder.bindIndicator(mTabLayout, mContentPager);
        initListener();
        // Set here because the page-change listener only fires on later page changes.
        mCurrentFragment = mFragments.get(0);
        // The user's auth type is kept only when the response error code is the string "0";
        // otherwise mUserType keeps its previous value, 0 at first.
        mConsultController.getAdvisoryUserInfo(new OfficeApiHelper.AdvisoryUserInfoCallback() {
            @Override
            public void onGetAdvisoryUserInfo(AdvisoryUserInfoBean bean) {
                if (bean.getError_code().equals("0")) {
                    mUserType = bean.getUser_auth();
                }
            }
        });
    }

    @Override
    public void initView() {
        // initData uses these views, so they must be found before it runs.
        mTabLayout = findViewById(R.id.office_parent_tab);
        mContentPager = findViewById(R.id.office_parent_view_pager);
        mScore = findViewById(R.id.office_score_img);
    }

    private void initTitle() {
        mTabTitleArrays = new ArrayList<>();
        mTabTitleArrays.add("活动");
        mTabTitleArrays.add("课程");
        mTabTitleArrays.add("咨询");
    }

    private void initListener() {
        mContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentFragment = mFragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the visible page so a page that started another screen gets its
        // answer; any exception the page throws is dropped.
        try {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {

        }
    }

    /**
     * As an inner class it reads the activity's two lists live, so pages and titles come from the
     * same positions.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitleArrays.get(position);
        }
    }

    /**
     * The create flag goes out as the "is_admin" extra; it is 0 when the intent had no extras.
     */
    private void onActScoreIntent() {
        Intent intent = new Intent(this, OfficeParentActScoreActivity.class);
        intent.putExtra("is_admin", mCreateFlag);
        startActivity(intent);
    }
}
