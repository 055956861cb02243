/*
 * Shows a user's profile page for the uid in the launching intent. initData decides whether the
 * edit-profile entry is visible, then requests the user record from the server. On success,
 * bindUserInfo fills the header with the avatar, name, role-and-age text and rank, and only then
 * builds a two-tab pager: an introduction tab and a trends tab, each fragment given the same uid.
 * The back key closes the screen. A share menu item is created but kept hidden; its handler and
 * onCopyLinks both read the "index" extra.
 */
package com.prilemex.openim.activity.user;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoRetBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.MyIntroductionFragment;
import unnamed.RequestParams2;
import unnamed.StucircleTrendFragment;

public class IndexHomeActivity extends BaseLogActivity {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private UserPagerAdapter pagerAdapter;

    private TextView nameView;
    private TextView typeAgeView;
    private TextView levelView;
    private CircularImageView avatarView;
    private TextView editInfoView;

    /**
     * Set only by bindUserInfo, so it stays null until the user info request succeeds.
     */
    private UserInfoBean userInfo;

    // 菜单响应
    private void readIndexExtra() {
        Bundle bundle = getIntent().getExtras();
        String indexExt = bundle.getString("index");
    }


    /**
     * Posts a user-info lookup by uid, with no token, to /index.php, where type sets the loading
     * mode of the request, and a null uid is sent as the text "null". onError turns a result code
     * other than success into a ServerFailedException with code "201", onFailure wraps the message
     * with code "202", and both pass it to ErrorHandler; only onSuccess binds the data.
     */
    private void loadUserInfo(String userUid, LoadingType type) {
        ApiRequest<UserInfoRetBean> netRequest = new ApiRequest<>(new JsonCallback<UserInfoRetBean>() {
            @Override
            public void onError(String resCode, UserInfoRetBean data) {
                try {
                    if (!resCode.equals(ApiConfig.successCode)) {
                        throw new ServerFailedException("201", resCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(IndexHomeActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String msg, UserInfoRetBean data) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(IndexHomeActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(UserInfoRetBean data) {
                bindUserInfo(data);
            }
        }, UserInfoRetBean.class);
        netRequest.setLoadingType(type);
        netRequest.request(IndexHomeActivity.this, ApiConfig.baseUrl, "/index.php", RequestParams2.getUserInfoByUid(null, userUid + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Runs from the request callback and also creates the tab pager, so the tabs appear only after
     * a successful load.
     */
    private void bindUserInfo(UserInfoRetBean detailBean) {
        String groupName = "";
        userInfo = detailBean.getUser();
        // Types 1 and 2 pick a role label with two trailing spaces, and any other type leaves it
        // empty: type 2 with age 12 shows "学生  12岁", while type 3 shows "12岁".
        if (userInfo.getType() == 1) {
            groupName = "老师  ";
        } else if (userInfo.getType() == 2) {
            groupName = "学生  ";
        }
        LogUtil.info("aaa", "date:" + userInfo.getBirthday());
        LogUtil.info("aaa", "age:" + userInfo.getAge());
        LogUtil.info("aaa", "level:" + userInfo.getCur_rank());

        ImageLoader.getInstance().displayImage(userInfo.getLogo(),
                avatarView, ImageLoaderHelper.defaultOptions);
        nameView.setText(userInfo.getName());
        typeAgeView.setText(groupName + userInfo.getAge() + "岁");
        levelView.setText("" + userInfo.getCur_rank());


        pagerAdapter = new UserPagerAdapter(getSupportFragmentManager(), userInfo.getType(), "" + userInfo.getUid());
        viewPager.setAdapter(pagerAdapter);

        // The tab strip is attached only after the pager has its adapter, so the strip has pages
        // and titles to build its tabs from.
        tabLayout.setViewPager(viewPager);
    }


    /**
     * Returns only the difference between the year fields of now and the parsed birthday, ignoring
     * month and day, so someone whose birthday is still ahead this year counts a year older. Any
     * exception during parsing yields 0 instead of propagating.
     */
    public static int getCurrentAgeByBirthdate(String birthDay)
            throws ParseException, Exception {

        Calendar cal = Calendar.getInstance();//获取当前日期
        try {
            DateFormat df = new SimpleDateFormat("");
            Date curDate = df.parse(df.format(cal.getTime()));
            Date bDate = df.parse(birthDay);

            int yearNow = curDate.getYear();
            int yearBirth = bDate.getYear();



            return yearNow - yearBirth;


        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_index_home;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "个人主页";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // 获取UID
        Bundle bundle = getIntent().getExtras();
        String uid = bundle.getString("uid");
        String indexExt = bundle.getString("index");
        // The edit entry shows only when the uid extra equals the signed-in user's uid as text; a
        // missing uid hides it.
        if (uid != null && uid.equals("" + UserSession.getInstance().getUid())) {
            editInfoView.setVisibility(View.VISIBLE);
        } else {
            editInfoView.setVisibility(View.GONE);
        }
        loadUserInfo(uid, LoadingType.SHOW);
    }

    @Override
    public void initView() {
        editInfoView = (TextView) findViewById(R.id.edit_userinfo_tv);
        editInfoView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.home_pager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.home_tab);

        nameView = (TextView) findViewById(R.id.name);
        typeAgeView = (TextView) findViewById(R.id.type_age);
        levelView = (TextView) findViewById(R.id.level);
        avatarView = (CircularImageView) findViewById(R.id.nav_user_avatar);
        tabLayout.setCustomTabView(R.layout.home_tab_indicator, android.R.id.text1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setDistributeEvenly(true);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies the "index" extra as text to the system clipboard through the older text
     * ClipboardManager, then confirms with a toast.
     */
    public void onCopyLinks() {

        Bundle bundle = getIntent().getExtras();
        String weblink = bundle.getString("index");
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(weblink);
        Toast.makeText(IndexHomeActivity.this, "链接已经复制到剪切板", Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);

        MenuItem shareItem = menu.findItem(R.id.menuItem_send);
        shareItem.setTitle("分享");
        shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                readIndexExtra();
                return false;
            }
        });

        // The share item is inflated and given a listener but hidden, so its handler cannot be
        // triggered from this menu.
        shareItem.setVisible(false);

        return true;
    }

    /**
     * 用户的 菜单设置
     */
    public class UserPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both title arrays hold the same two titles, so the user type changes neither the count
         * nor the titles: there are two tabs for every user.
         */
        private String[] tabTitles = new String[]{"简介", "动态"};
        private String[] altTabTitles = new String[]{"简介", "动态"};

        private FragmentManager fragmentManager;
        private String userUid;
        private int userType;


        public UserPagerAdapter(FragmentManager fragmentManager, int userType, String userUid) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.userType = userType;
            this.userUid = userUid;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", userUid);
            // Position 0 is the introduction fragment and 1 the trends fragment. getCount returns
            // 2, so the pager never asks for a position that reaches the null return after the
            // switch.
            switch (position) {
                case 0:
                    return Fragment.instantiate(IndexHomeActivity.this, MyIntroductionFragment.class.getName(), bundle);
                case 1:
                    return Fragment.instantiate(IndexHomeActivity.this, StucircleTrendFragment.class.getName(), bundle);
                default:
                    break;

            }
            return null;
        }

        @Override
        public int getCount() {
            if (userType == 1) {
                return tabTitles.length;
            } else {
                return altTabTitles.length;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (userType == 1) {
                return tabTitles[position];
            } else {
                return altTabTitles[position];
            }
        }
    }

    // 键盘监听事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
