/*
 * Shows one course's header (cover, name, description, counts) above a two-tab pager and runs the
 * course's overflow actions. The course id comes from the launching intent and feeds the detail
 * request, every pager page and every action request. Sharing and collaboration take the same
 * path: a menu pick sets shareType, loadTargetUsers fetches and preselects users and opens the
 * picker, the picker answers through onActivityResult, and shareType then decides which request
 * sends the comma-joined user ids. The delete entry asks for confirmation and closes the screen
 * when the request succeeds; the clone entry opens course creation.
 */
package com.prilemex.teach.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseInfoBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseDetailCatalogFragment;
import unnamed.DialogUtil;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.ActivityNavigator2;
import unnamed.TeachCourseApi;
import unnamed.TeachCourseDetailFragment;
import unnamed.ToastUtil;

/**
 * Implements CourseDetailCallback so updateCourseDetail can pass this activity and receive the
 * answer in onGetTeachCourseDetail.
 */
public class TeachCourseDetailActivity extends BaseLogActivity implements TeachCourseApi.CourseDetailCallback {
    private ImageView faceImage;
    private TextView nameText;
    private TextView descText;
    private TextView statText;

    /**
     * Stays 0 when the intent has no extras or no "id" long; requests get it as a decimal string,
     * e.g. 42 becomes "42".
     */
    private long courseId = 0;

    private ViewPager viewPager = null;
    /**
     * Parallel arrays filled in initView: CONTENT[i] is the tab title and FRAGMENT[i] the fragment
     * class name of page i, so both must keep the same length and order, since getCount reads
     * CONTENT.length and getItem indexes both.
     */
    private String[] CONTENT;
    private String[] FRAGMENT;
    private CourseDetailPagerAdapter fragmentAdapter = null;

    private List<SettingListBean> moreItems;
    private SettingListPopu morePopu;

    /**
     * Created and reset in initView; onActivityResult hands every result to it, so it must exist
     * before any result arrives.
     */
    private SelectUserHelper userSelector;

    private List<SettingListBean> shareItems;
    private SettingListPopu sharePopu;
    /**
     * Shared by both popups, loadTargetUsers and onActivityResult: 0 and 1 come from the share
     * popup and 2 from the collaboration entry, and the value left by the last pick decides which
     * request onActivityResult sends.
     */
    private int shareType = 0;

    @Override
    public void initData() {
        Bundle ext = getIntent().getExtras();
        if (ext != null) {
            courseId = ext.getLong("id", 0);
        }
        // Starts the header request; the answer arrives in onGetTeachCourseDetail.
        updateCourseDetail();
    }

    @Override
    public void initView() {
        faceImage = findViewById(R.id.iv_face);
        nameText = findViewById(R.id.tv_name);
        descText = findViewById(R.id.tv_desc);
        statText = findViewById(R.id.tv_stat);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> fragments = new ArrayList<>();
        titles.add("课程目录");
        fragments.add(CourseDetailCatalogFragment.class.getName());
        titles.add("课程设置");
        fragments.add(TeachCourseDetailFragment.class.getName());
        CONTENT = titles.toArray(new String[titles.size()]);
        FRAGMENT = fragments.toArray(new String[fragments.size()]);

        fragmentAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.course_detail_view_pager);
        viewPager.setAdapter(fragmentAdapter);

        final SlidingTabLayout slidingTabLayout = findViewById(R.id.course_detail_sliding_tabs);
        //变成滑动器
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        slidingTabLayout.setDistributeEvenly(true);

        userSelector = new SelectUserHelper(this);
        userSelector.reset();

        initMoreMenu();
        initShareMenu();
    }

    /**
     * Fetches the users for this course and the current shareType, preselects them in the picker,
     * then opens the picker; the chosen users come back through onActivityResult.
     */
    private void loadTargetUsers() {
        TeachCourseApi.fetchUserList(this, true, UserSession.getInstance().getToken(), courseId + "", shareType + "", new SchoolApi.UserListCallback() {
            @Override
            public void onGetUserListData(List<UserInfoBean> expertitems) {
                // Clears the earlier selection so users from a previous share or collaboration run
                // do not carry over.
                userSelector.reset();
                List<com.ixmeno.attach.bean.TargetUserBean> userBeans = new ArrayList<>();
                // A null list is handled like an empty one: nothing is preselected, but the picker
                // still opens.
                if (expertitems != null) {
                    for (UserInfoBean item : expertitems) {
                        TargetUserBean userBean = userSelector.toTargetUser(item);
                        userBeans.add(userBean);
                    }
                }
                if (userBeans.size() > 0) {
                    userSelector.setSelectedUsers(userBeans);
                }

                userSelector.startSelect("30100001");
            }
        });
    }

    /**
     * Builds the overflow list opened from the toolbar's more item. The entry with id -1 is a
     * heading, and the listener dispatches on getId() rather than on list position, so the ids are
     * what tie each entry to its branch.
     */
    private void initMoreMenu() {
        moreItems = new ArrayList<SettingListBean>();
        SettingListBean tipBean = new SettingListBean();
        tipBean.setValue("更多操作");
        tipBean.setId(-1);
        moreItems.add(tipBean);

        SettingListBean bean = new SettingListBean();
        bean.setValue("共享");
        bean.setId(0);
        moreItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("协同");
        bean.setId(1);
        moreItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("导出Word（暂无）");
        bean.setId(2);
        moreItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("导出PDF（暂无）");
        bean.setId(3);
        moreItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("删除");
        bean.setId(4);
        moreItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("移动（暂无）");
        bean.setId(6);
        moreItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("克隆");
        bean.setId(7);
        moreItems.add(bean);

        morePopu = new SettingListPopu(this, new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean taskBean, int ret) {
                if (taskBean.getId() == 0) {
                    // Sharing does not fetch users yet; it opens the share-type popup, whose pick
                    // sets shareType to 0 or 1 first.
                    sharePopu.showPopu(descText, shareItems, 0);
                } else if (taskBean.getId() == 1) {
                    // Collaboration skips the share-type popup and fixes shareType at 2, which
                    // later sends the selection to fetchCourseOverview.
                    shareType = 2;
                    loadTargetUsers();
                } else if (taskBean.getId() == 2) {

                } else if (taskBean.getId() == 3) {

                } else if (taskBean.getId() == 4) {
                    // The first button only dismisses the dialog; the second dismisses it and then
                    // sends the request.
                    DialogUtil.showWarningDialog(TeachCourseDetailActivity.this, "是否确定删除？", "取消", "确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissWarningDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissWarningDialog();
                                    TeachCourseApi.fetchCourseMeta(TeachCourseDetailActivity.this, true, UserSession.getInstance().getToken(), courseId + "",
                                            new SchoolApi.ResultCallback() {
                                                @Override
                                                public void onBeanResult(IllegalArgumentBean res) {
                                                    if (res != null) {
                                                        // Code 0 finishes this screen; any other code shows
                                                        // the server's message, and a null bean shows a
                                                        // generic retry toast.
                                                        if (res.getCode() == 0) {
                                                            finish();
                                                        } else {
                                                            ToastUtil.show(TeachCourseDetailActivity.this, res.getMessage());
                                                        }
                                                    } else {
                                                        ToastUtil.show(TeachCourseDetailActivity.this, "提交异常，请稍后重试");
                                                    }
                                                }
                                            });
                                }
                            });
                } else if (taskBean.getId() == 5) {
                    ActivityNavigator2.openCourseCreate(TeachCourseDetailActivity.this, courseId,0);
                } else if (taskBean.getId() == 6) {

                } else if (taskBean.getId() == 7) {
                    // Passes 0 in the slot the edit entry would fill and courseId in the slot
                    // after it.
                    ActivityNavigator2.openCourseCreate(TeachCourseDetailActivity.this, 0, courseId);
                }
            }
        });
    }

    /**
     * Builds the share-type popup opened by the more menu's id 0 entry; entries 0 and 1 map
     * straight to shareType 0 and 1 before users are fetched.
     */
    private void initShareMenu() {
        shareItems = new ArrayList<SettingListBean>();
        SettingListBean tipBean = new SettingListBean();
        tipBean.setValue("共享类型");
        tipBean.setId(-1);
        shareItems.add(tipBean);

        SettingListBean bean = new SettingListBean();
        bean.setValue("只读共享");
        bean.setId(0);
        shareItems.add(bean);

        bean = new SettingListBean();
        bean.setValue("只读且授课数据共享");
        bean.setId(1);
        shareItems.add(bean);


        sharePopu = new SettingListPopu(this, new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean taskBean, int ret) {
                if (taskBean.getId() == 0) {
                    shareType = 0;
                    loadTargetUsers();
                } else if (taskBean.getId() == 1) {
                    shareType = 1;
                    loadTargetUsers();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userSelector.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onTargetsSelected(String msg) {

            }

            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                // Joins the chosen ids with commas and no spaces, e.g. users 12 and 34 give
                // "12,34"; an empty selection gives an empty string and the request is still sent.
                String userIds = "";
                for (SelectedUserBean u : selectedUsers) {
                    if (!TextUtils.isEmpty(userIds)) {
                        userIds = userIds + ",";
                    }
                    userIds = userIds + u.getUserId();
                }
                // Value 2 means the collaboration entry started this pick; 0 and 1 go to
                // fetchCourseStatistics together with the share type.
                if (shareType == 2) {
                    TeachCourseApi.fetchCourseOverview(TeachCourseDetailActivity.this, true, UserSession.getInstance().getToken(),
                            userIds, courseId + "",
                            new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean res) {
                                    if (res != null) {
                                        if (res.getCode() == 0) {
                                            ToastUtil.show(TeachCourseDetailActivity.this, "协同成功");
                                        } else {
                                            ToastUtil.show(TeachCourseDetailActivity.this, res.getMessage());
                                        }
                                    } else {
                                        ToastUtil.show(TeachCourseDetailActivity.this, "提交异常，请稍后重试");
                                    }
                                }
                            });
                } else {
                    TeachCourseApi.fetchCourseStatistics(TeachCourseDetailActivity.this, true, UserSession.getInstance().getToken(),
                            userIds, courseId + "", shareType + "",
                            new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean res) {
                                    if (res != null) {
                                        if (res.getCode() == 0) {
                                            ToastUtil.show(TeachCourseDetailActivity.this, "共享成功");
                                        } else {
                                            ToastUtil.show(TeachCourseDetailActivity.this, res.getMessage());
                                        }
                                    } else {
                                        ToastUtil.show(TeachCourseDetailActivity.this, "提交异常，请稍后重试");
                                    }
                                }
                            });
                }
            }
        });

        // Null until the pager has instantiated its current page, and then the result is not
        // forwarded.
        Fragment current = getFragment();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_more_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_item_more);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Anchors the popup to the description text; returning false leaves the click
                // unconsumed, so normal menu handling still runs.
                morePopu.showPopu(descText, moreItems, 0);
                return false;
            }
        });
        return true;
    }

    /**
     * Records the tag FragmentPagerAdapter gives each page so that page's fragment can be found
     * again through the FragmentManager.
     */
    private class CourseDetailPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fragmentManager;
        Map<Integer, String> fragmentTags;

        public CourseDetailPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        /**
         * Returns null for a page not yet instantiated, or when the manager no longer holds a
         * fragment with the recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (null == tag)
                return null;
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the launching intent's extras, or a new bundle when there are none,
            // plus the course id, its position as tab_id and its title as tab_name; page 1, for
            // example, gets tab_id 1 and the second title.
            Bundle extra = getIntent().getExtras();
            if (extra == null) {
                extra = new Bundle();
            }
            extra.putLong("id", courseId);
            extra.putInt("tab_id", position);
            extra.putString("tab_name", CONTENT[position]);
            return Fragment.instantiate(TeachCourseDetailActivity.this, FRAGMENT[position], extra);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses an existing fragment or creates one through getItem;
            // recording its tag here is what lets getFragment(int) find it.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof Fragment) {
                String tag = ((Fragment) fragment).getTag();
                fragmentTags.put(position, tag);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For any position from 0 to count - 1 the modulo leaves it unchanged, e.g. 1 % 2 = 1.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_activity_course_detail_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Looks up the fragment of the page currently shown; null before that page has been
     * instantiated.
     */
    public Fragment getFragment() {
        return fragmentAdapter.getFragment(viewPager.getCurrentItem());
    }

    public void updateCourseDetail() {
        TeachCourseApi.fetchCourseDetail(this, true, UserSession.getInstance().getToken(), courseId + "", "1", this);
    }

    @Override
    public void onGetTeachCourseDetail(TeachCourseInfoBean course) {
        // On a null course only a toast appears, and the header keeps whatever it showed before.
        if (course == null) {
            ToastUtil.show(this, "课程信息异常，请稍后重试");
            return;
        }
        // Without a cover URL the image view keeps its current drawable.
        if (!TextUtils.isEmpty(course.face_url)) {
            Picasso.with(this).load(course.face_url).into(faceImage);
        }

        nameText.setText(course.name);
        descText.setText(course.description);
        // Counts of 3, 5 and 2, for example, give "3个环节，5个内容任务，2个互动任务".
        String stat = course.element_count + "个环节，" + course.content_num + "个内容任务，"
                + course.interactive_num + "个互动任务";
        statText.setText(stat);
    }
}
