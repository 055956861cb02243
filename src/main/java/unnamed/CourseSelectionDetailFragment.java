/*
 * Shows one course selection: a header with name, description, limit and a live countdown, above a
 * paged pull-to-refresh course list. initView reads the arguments and wires the list. initData
 * reads the user type and loads page 1. doRequest either rebuilds the header and list (page 1) or
 * appends a later page. A Timer posts updateCountdownText to the UI thread every second, and
 * onDestroy cancels it. Setting needsRefresh makes the next onResume reload from page 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CCourseSelectionDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选课详情
 */
public class CourseSelectionDetailFragment extends BaseFragment2 {
    private PullToRefreshListView listView;
    /**
     * 选课id
     */
    private String selectionId;
    /**
     * 所属班级id
     */
    private String gradeId;
    /**
     * 课程类型
     */
    private String courseType;
    /**
     * 选课详情
     */
    private CCourseSelectionDetailBean selectionInfo;
    /**
     * 用户类型；2：可选课
     */
    private int userType = 0;

    /**
     * This is the same list object the adapter holds, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CCourseSelectionDetailBean.CourseInfo> courseInfos = new ArrayList<> ();
    /**
     * The next page to request. It starts at 1 and moves up only after a response is accepted.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * 选课时间标记；0：显示距离选课结束的倒计时，否则显示距离选课开始的倒计时
     */
    private int timeFlag;

    private View headView;
    private TextView titleView;
    private TextView descView;
    private TextView limitView;
    private TextView deadlineView;

    private Timer countdownTimer;
    /**
     * Runs on the timer thread, so it moves to the UI thread before touching views.
     */
    private TimerTask countdownTask = new TimerTask () {
        @Override
        public void run () {
            getActivity ().runOnUiThread (new Runnable () {
                @Override
                public void run () {
                    updateCountdownText ();
                }
            });
        }
    };

    private SelectionCourseAdapter adapter;

    /**
     * Static so another screen can set it. onResume reads it and clears it.
     */
    public static boolean needsRefresh = false;

    @Override
    public int getLayoutResId () {
        return R.layout.course_activity_course_selection_deatil;
    }

    @Override
    public void initView (View mRootView) {
        selectionId = getArguments ().getString ("ARG_SELECTION_ID");
        gradeId = getArguments ().getString ("ARG_GRADE_ID");
        courseType = getArguments ().getString ("ARG_COURSE_TYPE");

        // getInt gives 0 when the key is missing, which selects the countdown to the end time.
        timeFlag = getArguments ().getInt ("ARG_TIME_FLAG");

        listView = mRootView.findViewById (R.id.list_selection_course);

        headView = View.inflate (getContext (), R.layout.course_selection_detail_headview, null);
        titleView = headView.findViewById (R.id.txt_title);
        descView = headView.findViewById (R.id.txt_desc);
        limitView = headView.findViewById (R.id.txt_limit);
        deadlineView = headView.findViewById (R.id.txt_deadline);
        listView.getRefreshableView ().addHeaderView (headView);


        // BOTH lets a pull-down reload page 1 and a pull-up fetch the next page.
        listView.setMode (PullToRefreshBase.Mode.BOTH);
        adapter = new SelectionCourseAdapter (getContext (), courseInfos);
        listView.setAdapter (adapter);
        View emptyView = LayoutInflater.from (getActivity ()).inflate (R.layout.empty_layout, null);

        listView.setEmptyView (emptyView);

        listView.setOnRefreshListener (new PullToRefreshBase.OnRefreshListener2<ListView> () {
            @Override
            public void onPullDownToRefresh (
                PullToRefreshBase<ListView> refreshView) {
                pullDown ();
            }

            @Override
            public void onPullUpToRefresh (
                PullToRefreshBase<ListView> refreshView) {
                pullUp ();
            }
        });
        listView.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted twice. A click at 3 becomes 2 here and opens
                // courseInfos.get(1). Clicks at 0 or 1 open nothing, so the first two rows are
                // never treated as courses.
                if (position > 0) {
                    position -= 1;
                }
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent (getContext (), CourseDetailActivity.class);
                Bundle bundle = new Bundle ();
                bundle.putString (CourseDetailActivity.ARG_COURSE_ID_KEY, courseInfos.get (position - 1).id);
                bundle.putString (CourseDetailActivity.ARG_COURSE_SELECT_ID, selectionId);
                // Choosing is enabled only while the end-time countdown is shown (timeFlag 0) and
                // the user type is 2.
                bundle.putBoolean (CourseDetailActivity.ARG_COURSE_ENABLE_CHOICE, timeFlag == 0 && userType == 2);
                intent.putExtras (bundle);
                startActivity (intent);
            }
        });
    }

    @Override
    public void initData () {
        userType = getArguments ().getInt ("ARG_USER_TYPE");
        pullDown ();
    }

    private void initHeadView () {
        titleView.setText (selectionInfo.selection_info.name);
        descView.setText (selectionInfo.selection_info.description);
        String limitText;
        // A limit of 0 is shown as no limit.
        if (selectionInfo.selection_info.limit_count != 0) {
            limitText = "选课限制：限选" + selectionInfo.selection_info.limit_count + "门课程";
        } else {
            limitText = "选课限制：" + "无限制";
        }
        limitView.setText (limitText);

        // Called right away so the header is not blank during the timer's first 1000 ms delay.
        updateCountdownText ();
        // The single TimerTask can be scheduled only once, so later page-1 reloads reuse the
        // running timer and only refresh the text.
        if (countdownTimer == null) {
            countdownTimer = new Timer ();
            countdownTimer.schedule (countdownTask, 1000, 1000);
        }

        headView.requestLayout ();
    }

    private String dayCountdownFormat = "%1$02d天%2$02d:%3$02d:%4$02d";
    private String countdownFormat = "%1$02d:%2$02d:%3$02d";

    /**
     * Works in seconds, so countdownTime is compared as epoch seconds. Because of abs, a time
     * already passed counts up instead of going negative. For example, 90061 s gives day 1, then
     * 3661 s gives hour 1, then 61 s gives min 1, sec 1, and the result is 01天01:01:01. 3725 s
     * gives 01:02:05.
     */
    private String formatCountdown (long countdownTime) {
        long currentTime = System.currentTimeMillis () / 1000;
        long time = Math.abs (countdownTime - currentTime);
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = time;

        String format = countdownFormat;
        if (sec >= 86400) {
            format = dayCountdownFormat;
            day = sec / 86400;
            sec = sec - day * 86400;
        }

        if (sec >= 3600) {
            // 按小时算
            hour = sec / 3600;
            sec = sec - hour * 3600;
        }

        if (sec >= 60) {
            // 按分钟算
            min = sec / 60;
            sec = sec - 60 * min;
        }

        String countdown;
        // day > 0 happens exactly when the day format was chosen above, so the argument count
        // matches the format.
        if (day > 0) {
            countdown = String.format (format, day, hour, min, sec);
        } else {
            countdown = String.format (format, hour, min, sec);
        }

        return countdown;
    }

    private void updateCountdownText () {
        String countdown;
        // Reached only after the first response has set selectionInfo, because the timer starts in
        // initHeadView.
        if (timeFlag == 0) {
            countdown = formatCountdown (selectionInfo.selection_info.end_time);
            deadlineView.setText (Html.fromHtml ("<font color='#333333'>距离选课结束还有 </font> <font color='#ef2b2c'> <big>" + countdown + "</big> </font>"));
        } else {
            countdown = formatCountdown (selectionInfo.selection_info.start_time);
            deadlineView.setText (Html.fromHtml ("<font color='#333333'>距离选课开始还有 </font> <font color='#ef2b2c'> <big>" + countdown + "</big> </font>"));
        }
    }

    private void pullDown () {
        // pullUp sends the current pageIndex unchanged, since it already points at the next page.
        pageIndex = 1;
        doRequest ();
    }

    private void pullUp () {
        doRequest ();
    }

    private void doRequest () {
        // Captured so a late response is dropped once pageIndex has moved. For example, page 3 is
        // still in flight when a pull-down resets the index to 1.
        final int requestPage = pageIndex;
        CourseApi.getCourseSelectionDetail (getContext (), UserSession.getInstance ().getToken (), selectionId, gradeId, courseType, requestPage, pageSize, new CourseApi.SelectionDetailCallback () {
            @Override
            public void onSelectionDetail (CCourseSelectionDetailBean result) {
                // Called before the checks so the refresh indicator stops even for null or stale
                // results.
                listView.onRefreshComplete ();
                if (result == null || requestPage != pageIndex) {
                    return;
                }

                // Page 1 replaces the header data and the list. pageIndex moves to 2 even when
                // course_info is null.
                if (pageIndex == 1) {
                    // 首屏加载
                    courseInfos.clear ();

                    selectionInfo = result;
                    initHeadView ();

                    pageIndex++;
                    if (result.course_info != null) {
                        courseInfos.addAll (result.course_info);
                    }
                    adapter.notifyDataSetChanged ();
                } else {
                    // 下一页
                    if (result.course_info != null && result.course_info.size () > 0) {
                        // New items go into both selectionInfo and the adapter's list. An empty
                        // page leaves pageIndex as it is, so the next pull-up asks for the same
                        // page again.
                        selectionInfo.course_info.addAll (result.course_info);

                        pageIndex++;
                        courseInfos.addAll (result.course_info);
                        adapter.notifyDataSetChanged ();
                    }
                }
            }
        });
    }


    @Override
    public void onResume () {
        super.onResume ();
        if (needsRefresh) {
            // Cleared before reloading so one request to refresh triggers one reload.
            needsRefresh = false;
            pullDown ();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        try {
            if (countdownTimer != null) {
                // cancel stops future ticks, and purge drops cancelled tasks from the timer's
                // queue.
                countdownTimer.cancel ();
                countdownTimer.purge ();
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }
}
