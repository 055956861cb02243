/*
 * Shows the detail screen for one group or class, passed in as a serialized GroupInfoBean.
 * initView hides the base toolbar, wires the layout's own toolbar and builds the avatar display
 * options. initData then fills a tabbed ViewPager through ClassPagerAdapter, sets the title and
 * starts a POST for the online users. The result becomes an "online/all" label plus one round
 * avatar per online user. initView must run before initData, because initData and the network
 * callback use the views and options that initView sets. Tapping the online label opens
 * TeachOnlineActivity for the same group.
 */
package com.prilemex.teach.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OnlineUserRet;
import com.prilemex.teach.view.FlowLayout;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseCustomToolbarActivity;
import unnamed.ClassPagerAdapter;
import unnamed.DensityUtil;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.ApiRequestParams3;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class ClassDetailActivity extends BaseCustomToolbarActivity {
    private TextView tv_class_online;
    private ViewPager viewpager;
    private FlowLayout tl_layout_headers;
    private SlidingTabLayout sliding_tabs;
    private TextView titleView;
    private GroupInfoBean groupInfo;
    private Toolbar toolbar;
    private LinearLayout ll_class_headers;
    /**
     * Built in initView from the default header drawable. renderOnlineUsers needs it for every
     * avatar it loads.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Stores the bean under "key_group", and initData reads that same key back with a cast, so the
     * key and type must change together.
     */
    public static void start(Context context, GroupInfoBean info) {
        Intent newIntent = new Intent(context, ClassDetailActivity.class);
        newIntent.putExtra("key_group", info);
        context.startActivity(newIntent);
    }

    /**
     * A null result changes nothing. Otherwise the label shows online over total: for example, 3
     * online of 40 gives "3/40" followed by the suffix. A null user list keeps the label but adds
     * no avatars. Avatars are appended to whatever the flow layout already holds.
     */
    private void renderOnlineUsers(OnlineUserRet ret) {
        if (ret == null) return;
        tv_class_online.setText(ret.getOnlineNum() + "/" + ret.getAllNum() + "在线");
        if (ret.getOnline_data() == null) return;
        for (UserInfoBean user : ret.getOnline_data()) {
            CircularImageView v = new CircularImageView(this);
            // Each avatar is a square 26dp converted to pixels for the current screen, so avatar
            // size does not depend on screen density.
            int s = DensityUtil.dpToPx(this, 26);
            tl_layout_headers.addView(v, new ViewGroup.LayoutParams(s, s));
            ImageLoader.getInstance().displayImage(user.getLogo(), v, displayOptions);
        }
    }

    /**
     * Only onSuccess renders anything. Error codes and transport failures are shown through
     * ErrorHandler.
     */
    private void loadOnlineUsers(String token, GroupInfoBean info) {
        // Posts to baseUrl plus "/index.php" with the token, the group type as a string, the
        // target id and the constant 2. UN_READ_CACHE is the cache mode passed to the request.
        new ApiRequest<OnlineUserRet>(new JsonCallback<OnlineUserRet>() {

            @Override
            public void onSuccess(OnlineUserRet t) {
                renderOnlineUsers(t);
            }

            @Override
            public void onError(String code, OnlineUserRet error) {
                try {
                    // A null code or the ignored code ends silently. Any other code is wrapped as
                    // a ServerFailedException tagged "201", thrown and caught right here, so the
                    // only effect is ErrorHandler's display and nothing reaches the caller.
                    if (code == null || code.equals(ApiConstants.IGNORED_ERROR_CODE)) return;
                    throw new ServerFailedException("201", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String error, OnlineUserRet config) {
                try {
                    // Transport failures take the same route but are tagged "202", so they stay
                    // distinct from server error codes.
                    throw new ServerFailedException("202", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, OnlineUserRet.class).request(getActivity(), ApiConfig.baseUrl,
                "/index.php", ApiRequestParams3.getUsersByOnlineStatusParams(token, "" + info.getType(), info.getTarget_id(), 2),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initData() {
        // Requires the "key_group" extra set by start. Without it groupInfo is null and the calls
        // below cannot use it.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("key_group");
        ClassPagerAdapter adapter = new ClassPagerAdapter(getSupportFragmentManager(), groupInfo);
        viewpager.setAdapter(adapter);
        // The adapter is set first because setTabLayout builds its tabs from the pager it is
        // given.
        setTabLayout(viewpager);
        titleView.setText(groupInfo.getName());
        loadOnlineUsers(UserSession.getInstance().getToken(), groupInfo);
    }

    @Override
    public void initView() {
        // Hides the base toolbar and uses frg_toolbar from this layout instead. Its back arrow
        // routes to onBackPressed.
        setToolbarHide(true);
        toolbar = findViewById(R.id.frg_toolbar);
        toolbar.setNavigationIcon(R.drawable.base_nav_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        titleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        ll_class_headers = findViewById(R.id.ll_class_headers);
        tv_class_online = findViewById(R.id.tv_class_online);
        sliding_tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tl_layout_headers = findViewById(R.id.tl_layout_headers);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The activity itself is the listener, and onClick dispatches by view id.
        tv_class_online.setOnClickListener(this);
        int res = R.drawable.tl_header_defualt;
        displayOptions = ImageLoaderHelper.createScaledOptions(res, res, res);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_class_online) {
            // Opens the online list for this group and passes null for the two remaining
            // arguments.
            TeachOnlineActivity.start(this, groupInfo, null, null);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_class_detail;
    }

    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean calculateToolbarHeight() {
        return true;
    }

    /**
     * Turns the tab indicator transparent, spreads the tabs evenly and attaches the pager. It then
     * walks the tab strip and gives each tab's label a left icon: index 0 gets the teach icon,
     * index 1 the job icon, and every later index the question icon, each with 15dp padding.
     */
    private void setTabLayout(ViewPager pages) {
        sliding_tabs.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        sliding_tabs.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        sliding_tabs.setDistributeEvenly(true);
        sliding_tabs.setViewPager(pages);
        // Assumes the strip is the first child and is a LinearLayout. Each tab must be a ViewGroup
        // whose first child is a TextView, otherwise the casts below throw ClassCastException.
        LinearLayout radioGroup = (LinearLayout) sliding_tabs.getChildAt(0);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            TextView reng_reng_tab = (TextView) ((ViewGroup) radioGroup.getChildAt(i)).getChildAt(0);
            if (i == 0) {
                reng_reng_tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_icon_class_teach, 0, 0, 0);
            } else if (i == 1) {
                reng_reng_tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_class_job, 0, 0, 0);
            } else {
                reng_reng_tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tl_icon_question, 0, 0, 0);
            }
            reng_reng_tab.setCompoundDrawablePadding(DensityUtil.dpToPx(this, 15));
        }
    }
}
