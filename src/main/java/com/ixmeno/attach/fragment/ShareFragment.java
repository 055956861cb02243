package com.ixmeno.attach.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.greendroid.widget.NoScrollViewPager;
import com.ixmeno.attach.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.NavigationCallback;
import unnamed.SkyShareTabFragment;
import unnamed.ToggleListener;
import unnamed.ToolbarUtils;

/**
 * The share tab of the drive: "我的共享" (mode 0) and "共享给我" (mode 1) pages, with a
 * multi-select toolbar and a bottom bar that cancels the selected shares.
 */
public class ShareFragment extends BaseFragment2 implements NavigationCallback, OnClickListener {
    public String[] tabTitles = {"我的共享", "共享给我"};
    public SharePagerAdapter pagerAdapter = null;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager = null;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView toolbarTitle;
    public RelativeLayout normalToolbar;
    public LinearLayout selectToolbar;
    public ImageView selectButton;
    public ImageView uploadButton;
    public TextView selectAllText;
    public TextView cancelSelectText;
    public TextView selectedCountText;
    public LinearLayout bottomOperation;
    public TextView cancelShareText;

    public boolean selectMode = false;
    public boolean allSelected = false;
    public int currentPage = 0;
    public int selectedCount = 0;

    public ShareFragment() {
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sky_transfer;
    }

    @Override
    public void initView(View view) {
        initToolbar(view);
        bottomOperation = view.findViewById(R.id.ll_bot_transfer_operation);
        cancelShareText = bottomOperation.findViewById(R.id.tv_delete);
        cancelShareText.setText("取消共享");
        cancelShareText.setOnClickListener(this);
        bottomOperation.setVisibility(View.GONE);

        pagerAdapter = new SharePagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.fragment_view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPageSelected2(int position) {
    }

    @Override
    public void onPageRefresh() {
    }

    /** Back leaves select mode first; otherwise the activity handles it. */
    @Override
    public boolean onBackPressed() {
        if (selectMode) {
            exitSelectMode();
            return true;
        }
        return false;
    }

    public class SharePagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags = new HashMap<Integer, String>();

        public SharePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /** The live page at this position, or null before it was made. */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            return tag == null ? null : fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            return new SkyShareTabFragment(position, new ToggleListener() {
                @Override
                public void onToggle(boolean isSelect) {
                    allSelected = isSelect;
                    updateSelectAllText();
                }

                @Override
                public void onSelect(int count) {
                    updateSelectedCountText(count);
                    selectedCount = count;
                }
            });
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) object).getTag());
            }
            return object;
        }
    }

    public final void initToolbar(View parent) {
        toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        lp.height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        backButton = (ImageView) toolbar.findViewById(R.id.txt_nav_back);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        toolbarTitle.setText("共享");
        selectButton = (ImageView) toolbar.findViewById(R.id.img_nav_file_select);
        uploadButton = (ImageView) toolbar.findViewById(R.id.img_nav_file_upload);
        selectButton.setVisibility(View.VISIBLE);
        uploadButton.setVisibility(View.GONE);
        selectButton.setOnClickListener(this);
        normalToolbar = (RelativeLayout) toolbar.findViewById(R.id.toolbar_normal);
        selectToolbar = (LinearLayout) toolbar.findViewById(R.id.rl_toolbar_select);
        normalToolbar.setVisibility(View.VISIBLE);
        selectToolbar.setVisibility(View.GONE);
        selectAllText = (TextView) selectToolbar.findViewById(R.id.txt_nav_select_all);
        selectAllText.setOnClickListener(this);
        cancelSelectText = (TextView) selectToolbar.findViewById(R.id.txt_nav_cancel_select);
        cancelSelectText.setOnClickListener(this);
        selectedCountText = (TextView) selectToolbar.findViewById(R.id.txt_nav_select_title);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            backButton.setImageResource(R.drawable.base_nav_back_dark_icon);
            toolbarTitle.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            selectButton.setImageResource(R.drawable.base_nav_multi_select_dark);
            selectAllText.setTextColor(Color.parseColor("#333333"));
            cancelSelectText.setTextColor(Color.parseColor("#333333"));
            selectedCountText.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_nav_file_select) {
            enterSelectMode();
        } else if (id == R.id.txt_nav_cancel_select) {
            exitSelectMode();
        } else if (id == R.id.txt_nav_select_all) {
            toggleSelectAll();
        } else if (id == R.id.tv_delete) {
            if (selectedCount == 0) {
                Toast.makeText(getActivity(), "至少选择一个", Toast.LENGTH_SHORT).show();
                return;
            }
            showCancelConfirm();
        }
    }

    public final void showCancelConfirm() {
        DialogUtil.showImageDialog(getActivity(), R.drawable.base_alarm_icon, "确定取消选中文件的共享？", "取消", "确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                SkyShareTabFragment tab = currentTab();
                if (tab != null && tab.shareSelected()) {
                    exitSelectMode();
                }
            }
        });
    }

    public final SkyShareTabFragment currentTab() {
        Fragment fragment = pagerAdapter.getFragment(currentPage);
        return fragment instanceof SkyShareTabFragment ? (SkyShareTabFragment) fragment : null;
    }

    public final void enterSelectMode() {
        normalToolbar.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        ((NoScrollViewPager) viewPager).setNoScroll(true);
        selectToolbar.setVisibility(View.VISIBLE);
        bottomOperation.setVisibility(View.VISIBLE);
        if (getActivity() instanceof SkyDriveNewFragment.OnBottomTabListener) {
            ((SkyDriveNewFragment.OnBottomTabListener) getActivity()).onBottomTabShow(false);
        }
        SkyShareTabFragment tab = currentTab();
        if (tab != null) {
            tab.enterSelectMode();
        }
        selectMode = true;
    }

    public final void exitSelectMode() {
        normalToolbar.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        ((NoScrollViewPager) viewPager).setNoScroll(false);
        selectToolbar.setVisibility(View.GONE);
        bottomOperation.setVisibility(View.GONE);
        SkyShareTabFragment tab = currentTab();
        if (tab != null) {
            tab.exitSelectMode();
        }
        if (getActivity() instanceof SkyDriveNewFragment.OnBottomTabListener) {
            ((SkyDriveNewFragment.OnBottomTabListener) getActivity()).onBottomTabShow(true);
        }
        selectMode = false;
    }

    public final void updateSelectAllText() {
        selectAllText.setText(allSelected ? "取消全选" : "全选");
    }

    public final void updateSelectedCountText(int count) {
        selectedCountText.setText("已选择" + count + "个文件");
    }

    public final void toggleSelectAll() {
        allSelected = !allSelected;
        updateSelectAllText();
        SkyShareTabFragment tab = currentTab();
        if (tab != null) {
            tab.setAllSelected(allSelected ? 1 : 0);
        }
    }
}
