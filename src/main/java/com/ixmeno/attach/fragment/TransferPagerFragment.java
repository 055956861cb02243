/*
 * Hosts two swipeable transfer tabs, a download list and an upload list, under a custom toolbar,
 * and runs a multi-select mode across them. initView builds the toolbar and the hidden bottom
 * delete bar, then attaches a TransferPagerAdapter to the pager and the sliding tab strip, whose
 * page listener keeps currentPage in step. Toolbar and delete clicks arrive in onClick, which
 * enters or leaves select mode, toggles select-all, or confirms a delete; each of these finds the
 * visible tab through pagerAdapter.getFragment(currentPage). Tabs report selection changes back
 * through ToggleListener callbacks, which write the shared allSelected and selectedCount fields
 * and refresh the toolbar labels.
 */
package com.ixmeno.attach.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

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
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.greendroid.widget.NoScrollViewPager;
import com.ixmeno.attach.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.NavigationCallback;
import unnamed.ToggleListener;
import unnamed.ToolbarUtils;

public class TransferPagerFragment extends BaseFragment2 implements NavigationCallback, OnClickListener {
    /**
     * Tab titles; their length also sets the adapter's page count, so index 0 is downloads and 1
     * is uploads.
     */
    public String[] tabTitles = {"下载列表", "上传列表"};
    public TransferPagerAdapter pagerAdapter = null;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager = null;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView toolbarTitle;
    public RelativeLayout normalToolbar;
    public LinearLayout topRightContainer;
    public LinearLayout selectToolbar;
    public ImageView selectButton;
    public ImageView uploadButton;
    public TextView selectAllText;
    public TextView cancelSelectText;
    public TextView selectedCountText;
    public LinearLayout bottomOperation;
    public TextView deleteText;

    /**
     * selectMode, allSelected, currentPage and selectedCount are shared by the toolbar handlers
     * and the tabs' callbacks; selectedCount decides whether a delete may proceed.
     */
    public boolean selectMode = false;
    public boolean allSelected = false;
    public int currentPage = 0;
    public int selectedCount = 0;

    public TransferPagerFragment() {
        // Keeps this fragment instance across configuration changes, so the fields above survive a
        // rotation instead of being rebuilt.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sky_transfer;
    }

    @Override
    public void initView(View view) {
        // The toolbar and bottom bar are bound before the adapter exists, because the adapter's
        // tab callbacks and the select-mode methods write to their views.
        initToolbar(view);
        initBottomOperation(view);
        pagerAdapter = new TransferPagerAdapter(getChildFragmentManager());

        viewPager = (ViewPager) view.findViewById(R.id.fragment_view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);// 设置Tab标题布局
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));// 设置Tab指示器Line颜色
        tabLayout.setDistributeEvenly(true);// 设置自动均分

        /*
         * 设置ViewPager滑动监听
         */
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's page listener is registered through the tab strip; recording the
                // position here is what lets every later getFragment(currentPage) act on the
                // visible tab.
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

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Fragment分页适配器的实现
     */
    public class TransferPagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter remembers the tag each page fragment received, so the host can later find
         * the fragment for a position through the fragment manager.
         */
        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags;

        public TransferPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        static final int PAGE_DOWNLOAD_LIST = 0;
        static final int PAGE_UPLOAD_LIST = 1;

        /**
         * Returns null until instantiateItem has run for that position, or when the manager no
         * longer holds a fragment with that tag; callers guard with instanceof, which is false for
         * null.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null)
                return null;
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 build a tab; any other position falls through and returns
            // null, which cannot happen while getCount returns 2.
            Fragment fragment = null;
            switch (position) {
                case PAGE_DOWNLOAD_LIST:
                    //下载列表
                    fragment = new SkyTransferTabFragment(0, new ToggleListener() {
                        @Override
                        public void onToggle(boolean isSelect) {
                            allSelected = isSelect;
                            updateSelectAllText();
                        }

                        @Override
                        public void onSelect(int selectedCount) {
                            updateSelectedCountText(selectedCount);
                            // Stored so the delete click can refuse an empty selection without
                            // asking the tab.
                            TransferPagerFragment.this.selectedCount = selectedCount;
                        }
                    });
                    break;

                case PAGE_UPLOAD_LIST:
                    //上传列表
                    fragment = new SkyTransferTabFragment(1, new ToggleListener() {
                        @Override
                        public void onToggle(boolean isSelect) {
                            allSelected = isSelect;
                            updateSelectAllText();
                        }

                        @Override
                        public void onSelect(int selectedCount) {
                            updateSelectedCountText(selectedCount);
                            TransferPagerFragment.this.selectedCount = selectedCount;
                        }
                    });
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range even for a position past the title count; for
            // example, position 2 maps back to title 0.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // super either returns the fragment the manager already holds or creates one through
            // getItem; either way its tag is recorded, overwriting any earlier tag for that
            // position.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                String tag = fragment.getTag();
                fragmentTags.put(position, tag);
            }
            return object;
        }
    }

    public final void initToolbar(View parent) {

        toolbar = (Toolbar) parent.findViewById(R.id.toolbar);

        // The toolbar is made taller by the status bar height and padded down by the same amount,
        // so its background reaches under the status bar while its content keeps its original
        // height below it.
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        lp.height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        backButton = (ImageView) toolbar.findViewById(R.id.txt_nav_back);
        backButton.setOnClickListener(this);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        topRightContainer = (LinearLayout) toolbar.findViewById(R.id.ll_nav_top_right);
        selectButton = (ImageView) toolbar.findViewById(R.id.img_nav_file_select);
        uploadButton = (ImageView) toolbar.findViewById(R.id.img_nav_file_upload);

        // The screen starts in normal mode: the multi-select icon is shown, the upload icon is
        // hidden, and the select toolbar stays hidden until enterSelectMode.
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

        /**
         * 设置返回按钮点击事件的响应
         */
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener replaces the one set on backButton above, so a back click finishes
                // the hosting activity instead of reaching onClick.
                getActivity().finish();
            }
        });

        // For a light default toolbar, the white background needs dark icons and dark text so the
        // controls stay visible.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            backButton.setImageResource(R.drawable.base_nav_back_dark_icon);
            toolbarTitle.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            uploadButton.setImageResource(R.drawable.base_nav_upload_dark);
            selectButton.setImageResource(R.drawable.base_nav_multi_select_dark);
            selectAllText.setTextColor(Color.parseColor("#333333"));
            cancelSelectText.setTextColor(Color.parseColor("#333333"));
            selectedCountText.setTextColor(Color.parseColor("#333333"));
        }
    }

    public final void initBottomOperation(View parent) {
        bottomOperation = parent.findViewById(R.id.ll_bot_transfer_operation);
        deleteText = bottomOperation.findViewById(R.id.tv_delete);
        deleteText.setOnClickListener(this);

        // Hidden until enterSelectMode shows it.
        bottomOperation.setVisibility(View.GONE);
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
        }else if(id == R.id.tv_delete){
            // With nothing selected a toast is shown and no dialog opens; selectedCount is updated
            // only by the tabs' onSelect callbacks.
            if(selectedCount == 0){
                Toast.makeText(getActivity(),"至少选择一个",Toast.LENGTH_SHORT).show();
                return;
            }
            showDeleteConfirm();
        }
    }

    public final void showDeleteConfirm() {
        // The first listener is cancel and the second is confirm; both close the dialog first.
        DialogUtil.showImageDialog(getActivity(), R.drawable.base_alarm_icon, "确定删除选中文件？", "取消", "确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                // The current tab is resolved when the user confirms; if it is not yet
                // instantiated, nothing is deleted and select mode stays on.
                Fragment fragment = pagerAdapter.getFragment(currentPage);
                if(!(fragment instanceof SkyTransferTabFragment)){
                    return;
                }
                SkyTransferTabFragment tabFragment = (SkyTransferTabFragment) fragment;
                // Select mode is left only when the tab reports a successful delete; on false the
                // selection stays on screen for another attempt.
                if(tabFragment.deleteSelected()){
                    exitSelectMode();
                }
            }
        });
    }

    public final void enterSelectMode() {
        normalToolbar.setVisibility(View.GONE);

        // Hiding the tabs and locking swiping keep currentPage fixed while selecting, so every
        // later action reaches the same tab; the cast requires the pager view in the layout to be
        // a NoScrollViewPager.
        tabLayout.setVisibility(View.GONE);
        ((NoScrollViewPager) viewPager).setNoScroll(true);

        selectToolbar.setVisibility(View.VISIBLE);

        bottomOperation.setVisibility(View.VISIBLE);
        // The host activity is told to hide its bottom tabs only if it implements the listener;
        // other hosts are left alone.
        if (getActivity() instanceof SkyDriveNewFragment.OnBottomTabListener) {
            ((SkyDriveNewFragment.OnBottomTabListener) getActivity()).onBottomTabShow(false);
        }
        Fragment fragment = pagerAdapter.getFragment(currentPage);
        if (fragment instanceof SkyTransferTabFragment) {
            SkyTransferTabFragment tabFragment = (SkyTransferTabFragment) fragment;
            tabFragment.enterSelectMode();
        }
        this.selectMode = true;
    }

    public final void exitSelectMode() {
        normalToolbar.setVisibility(View.VISIBLE);

        tabLayout.setVisibility(View.VISIBLE);
        ((NoScrollViewPager) viewPager).setNoScroll(false);

        selectToolbar.setVisibility(View.GONE);

        bottomOperation.setVisibility(View.GONE);
        // The visible tab leaves select mode before the activity's bottom tabs are shown again,
        // the reverse of the order in enterSelectMode.
        Fragment fragment = pagerAdapter.getFragment(currentPage);
        if (fragment instanceof SkyTransferTabFragment) {
            SkyTransferTabFragment tabFragment = (SkyTransferTabFragment) fragment;
            tabFragment.exitSelectMode();
        }
        if (getActivity() instanceof SkyDriveNewFragment.OnBottomTabListener) {
            ((SkyDriveNewFragment.OnBottomTabListener) getActivity()).onBottomTabShow(true);
        }
        this.selectMode = false;
    }

    public final void updateSelectAllText() {
        // The label shows the action the next click will perform: while allSelected is true it
        // offers cancelling the selection.
        selectAllText.setText(allSelected ? "取消全选" : "全选");
    }

    public final void updateSelectedCountText(int selectedCount) {
        // For example, a count of 3 gives "已选择3个文件".
        selectedCountText.setText("已选择" + selectedCount + "个文件");
    }

    public final void toggleSelectAll() {
        // Flips the host flag first, then passes it on as 1 or 0; starting from false, a click
        // gives true, switches the label, and calls setAllSelected(1) on the current tab.
        allSelected = !allSelected;
        updateSelectAllText();
        Fragment fragment = pagerAdapter.getFragment(currentPage);
        if (fragment instanceof SkyTransferTabFragment) {
            SkyTransferTabFragment tabFragment = (SkyTransferTabFragment) fragment;
            tabFragment.setAllSelected(allSelected ? 1 : 0);
        }
    }
}
