/*
 * Shows one user's result on one exercise paper: a header with rank, time used, submit time and a
 * correct-rate wheel, above a two-tab pager holding a result page and a ranking page. initData
 * reads the user, paper and task ids from the intent and at once requests the statistics, whose
 * success callback fills the header views set up in initView. Both tabs receive paper_id and
 * user_id as integers. Users of type 1 also get a menu item that opens a web statistics page for
 * the task and paper.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.greendroid.widget.ProgressWheelCustom;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetUserTopicListForPaperRetBean;
import com.prilemex.task.bean.UserPaperStatisticsInfoBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ExerciseRankFragment;
import unnamed.ExerciseResultFragment;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import androidx.fragment.app.FragmentPagerAdapter;

public class UserPaperInfoActivity extends BaseLogActivity {

    /**
     * Two titles, so getCount is 2 and getItem only has to cover positions 0 and 1.
     */
    public String[] tabTitles = new String[]{"习题完成结果" , "习题排行榜"};

    public TextView rankTextView ;

    public TextView usedTimeTextView ;

    public TextView submitTimeTextView ;

    public ViewPager viewPager = null;

    public UserPaperPagerAdapter pagerAdapter = null;

    public ProgressWheelCustom percentWheel;

    public String userId;

    public String paperId;

    public String taskId;

    public String userName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_paper_info;
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("user_id");
        paperId = getIntent().getStringExtra("paper_id");
        taskId = getIntent().getStringExtra("task_id");
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // argument. The callback writes into views assigned in initView, so those must exist
        // before the response arrives.
        loadPaperStatistics(UserSession.getInstance().getToken(), paperId + "", userId + "");
    }

    @Override
    public void initView() {
        rankTextView = (TextView) findViewById(R.id.rank_tv);
        usedTimeTextView = (TextView) findViewById(R.id.used_time_tv);
        submitTimeTextView = (TextView) findViewById(R.id.submit_time_tv);
        percentWheel = (ProgressWheelCustom) findViewById(R.id.right_percent_pwc);

        pagerAdapter = new UserPaperPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.activity_view_pager);
        viewPager.setAdapter(pagerAdapter);

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        // The tab strip is attached after the pager has its adapter, with equal-width tabs and the
        // accent indicator color.
        tabLayout.setDistributeEvenly(true);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Reads the user_name extra on each call and stores it in userName; the title becomes
        // 习题批阅-name, and a missing extra shows as "null".
        userName = getIntent().getStringExtra("user_name");
        return "习题批阅" + "-" + userName;
    }

    @Override
    public void dealloc() {

    }

    /**
     * Sends a GET to /index.php under ApiConfig.baseUrl with parameters from
     * RequestParamBuilder.getUserTopicListForPaper, using TaskCacheType.UN_READ_CACHE, and parses
     * the reply as GetUserTopicListForPaperRetBean. Error paths never touch the header views; they
     * report through ErrorHandler.
     */
    public final void loadPaperStatistics(String token, String paperId, String userId) {

        new ApiRequest<>(new JsonCallback<GetUserTopicListForPaperRetBean>() {

            @Override
            public void onSuccess(GetUserTopicListForPaperRetBean response) {
                UserPaperStatisticsInfoBean infoBean = response.getFinish_info();
                // Rank shows as 第N个, so rank 3 gives 第3个; format_cost is shown as given and
                // format_ctime is followed by 提交.
                rankTextView.setText("第" + infoBean.getRank() + "个");
                usedTimeTextView.setText(infoBean.getFormat_cost()+ "");
                submitTimeTextView.setText(infoBean.getFormat_ctime()+ "提交");

                // Converts the percentage into a wheel angle: 75 gives 0.75 × 360 = 270, and 33
                // gives 118.8, rounded to 119. The label shows the raw percent, such as 75%.
                int angle = Math.round(infoBean.getCorrect_percent() / 100f * 360);
                percentWheel.setProgress(infoBean.getCorrect_percent()+ "%" , "正确率" , angle);
            }

            @Override
            public void onError(String errorCode, GetUserTopicListForPaperRetBean response) {
                try {
                    // A null code or ApiConstants.SUCCESS_CODE is ignored; any other code is
                    // wrapped in a ServerFailedException with code 201 and shown against the
                    // activity.
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                    } else {
                        throw new ServerFailedException("201", errorCode);
                    }
                }catch(Exception e) {
                    ErrorHandler.showException(UserPaperInfoActivity.this, e);
                }
            }

            @Override
            public void onFailure(String error, GetUserTopicListForPaperRetBean response) {
                try {
                    // Failures are wrapped with code 202 and shown using the base context rather
                    // than the activity.
                    throw new ServerFailedException("202", error);
                }catch(ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

        }, GetUserTopicListForPaperRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getUserTopicListForPaper(token, paperId, userId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * instantiateItem stores, for each position, the tag the FragmentManager uses for that page in
     * fragmentTags.
     */
    public class UserPaperPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags;

        public UserPaperPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }

        @Override
        public Fragment getItem(int position) {
            // Both pages get paper_id and user_id parsed with Integer.parseInt, so a null or
            // non-numeric id throws NumberFormatException when the page is created. Any position
            // other than 0 or 1 yields null.
            Fragment fragment = null;
            if (position == 0) {
                Bundle arg = new Bundle();
                arg.putInt("paper_id", Integer.parseInt(paperId) );
                arg.putInt("user_id", Integer.parseInt(userId) );
                fragment = Fragment.instantiate(UserPaperInfoActivity.this , ExerciseResultFragment.class.getName(), arg);
            }
            else if (position == 1) {
                Bundle arg = new Bundle();
                arg.putInt("paper_id", Integer.parseInt(paperId) );
                arg.putInt("user_id", Integer.parseInt(userId) );
                fragment = Fragment.instantiate(UserPaperInfoActivity.this , ExerciseRankFragment.class.getName(), arg);
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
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
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position % tabTitles.length].toUpperCase();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only user type 1 gets the statistics menu; for others the menu stays empty, though true
        // is still returned.
        if (UserSession.getInstance().getUserType() == 1) {
            // 设置菜单
            getMenuInflater().inflate(R.menu.stat_menu_view, menu);
            MenuItem setting = menu.findItem(R.id.menuItem_stat);
            setting.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    Intent intent = new Intent(UserPaperInfoActivity.this, BaseWebviewActivity.class);
                    String token = UserSession.getInstance().getToken();
                    // The page URL carries task_id, paper_id and the session token as query
                    // parameters, joined by plain concatenation.
                    String url = ApiConfig.baseUrl + "/index.php?app=webapp&mod=Question&act=paperStat&task_id=" + taskId + "&paper_id=" + paperId + "&token=" + token;
                    intent.putExtra("url", url);
                    intent.putExtra("title", "习题完成统计");
                    startActivity(intent);

                    // Returning false leaves the item unconsumed, so normal menu handling still
                    // runs after the activity is started.
                    return false;
                }
            });
        }
        return true;
    }

    /**
     * Static accessors that read fields of a given instance.
     */
    public static String[] getTabTitles(UserPaperInfoActivity activity) {
        return activity.tabTitles;
    }

    public static String getPaperId(UserPaperInfoActivity activity) {
        return activity.paperId;
    }

    public static TextView getRankTextView(UserPaperInfoActivity activity) {
        return activity.rankTextView;
    }

    public static ProgressWheelCustom getPercentWheel(UserPaperInfoActivity activity) {
        return activity.percentWheel;
    }

    public static TextView getSubmitTimeTextView(UserPaperInfoActivity activity) {
        return activity.submitTimeTextView;
    }

    public static String getTaskId(UserPaperInfoActivity activity) {
        return activity.taskId;
    }

    public static TextView getUsedTimeTextView(UserPaperInfoActivity activity) {
        return activity.usedTimeTextView;
    }

    public static String getUserId(UserPaperInfoActivity activity) {
        return activity.userId;
    }
}
