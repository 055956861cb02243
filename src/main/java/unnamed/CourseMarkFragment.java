/*
 * Lists a course's reviews page by page in a pull-to-refresh list and shows a score and a rater
 * count. initData reads the course id, requests the first page and shows the score. initView
 * builds the adapter over the marks list that each request callback fills. Pull-down resets pageNo
 * to 1 and reloads. Pull-up requests the current pageNo, which the callback advances after each
 * non-empty page. The score comes from the parcelable course detail, unless the static scoreDirty
 * flag is set; then refreshScore averages the loaded marks and clears the flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CCourseDetailBean;
import com.prilemex.course.bean.CourseMarkItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情-评价
 *
 */

public class CourseMarkFragment extends BaseFragment2 {

    public PullToRefreshListView listView;
    public CourseMarkAdapter adapter;
    public TextView scoreView;
    public TextView markCountView;

    /**
     * This is the next page to request. It starts at 1, is reset by pullDown and goes up only when
     * a page returns items.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    public String courseId;
    public CCourseDetailBean courseDetail;
    public List<CourseMarkItemBean> marks = new ArrayList<>();

    // when set, the score is recomputed from the loaded marks instead of the course detail
    public static boolean scoreDirty = false;

    @Override
    public void initData() {
        courseId = getArguments().getString(CourseDetailActivity.ARG_COURSE_ID_KEY);
        doRequest();
        // When courseDetail is still null and scoreDirty is false, this shows "0.0分" and "0人评分",
        // provided the views exist.
        refreshScore();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_course_detail_evaluation;
    }

    @Override
    public void initView(View rootView) {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_course_mark);

        adapter = new CourseMarkAdapter(getContext(), marks);

        scoreView = (TextView) rootView.findViewById(R.id.txt_score);
        markCountView = (TextView) rootView.findViewById(R.id.txt_mark_count);

        listView.setAdapter(adapter);

        // BOTH enables pull-down to reload and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

    }

    public final void pullDown() {
        pageNo = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The detail is read from the "coursedetail" argument only while courseDetail is null.
            // If the argument is absent, this is tried again the next time the fragment becomes
            // visible.
            if (courseDetail == null) {
                courseDetail = getArguments().getParcelable("coursedetail");
                if (courseDetail != null || scoreDirty) {
                    // When scoreDirty is set, the reload's callback averages the fresh marks and
                    // refreshScore clears scoreDirty there.
                    if (scoreDirty) {
                        pullDown();
                    } else {
                        refreshScore();
                    }
                }
            }
        }
    }

    public final void doRequest() {
        CourseApi.getCourseMarkItems(getActivity(), UserSession.getInstance().getToken(), courseId,
                "" + pageNo, "" + pageSize, new CourseApi.MarkItemCallback() {

                    @Override
                    public void callback(List<CourseMarkItemBean> t) {

                        // The refresh indicator stops even when t is null. A null result leaves
                        // marks and pageNo unchanged.
                        listView.onRefreshComplete();

                        if (t == null) {
                            return;
                        }

                        // The first page replaces the list, and later pages append to it.
                        if (pageNo == 1)
                            marks.clear();

                        // An empty later page leaves pageNo as it is, so the next pull-up asks for
                        // the same page again.
                        if (t.size() == 0) {
                            if (pageNo == 1) {
                                adapter.notifyDataSetChanged();
                            }//else上拉时候数据刷完了,就不做任何处理；
                        } else {
                            marks.addAll(t);
                            pageNo++;
                            adapter.notifyDataSetChanged();
                        }
                        // The score is redrawn after every non-null response, so a pending
                        // scoreDirty flag is consumed here.
                        refreshScore();
                    }
                });
    }

    public final void refreshScore() {

        float score = 0;
        float count = 0;

        // Marks scored 4, 5 and 5 sum to 14; 14 / 3 is 4.67, which is truncated to 4 and shown as
        // "4.0分" with "3人评分". With no marks, 0 / 0 gives NaN, which the int cast turns into 0.
        if (CourseMarkFragment.scoreDirty) {
            CourseMarkFragment.scoreDirty = false;
            for (CourseMarkItemBean item : marks) {
                score += item.score;
            }
            score = (int) (score / marks.size());
            count = marks.size();
        } else {
            if (courseDetail != null) {
                score = courseDetail.getScore_nr();
                count = courseDetail.getScore_member_nr();
            }
        }

        // Before initView runs, the views are null, so nothing is shown, yet scoreDirty has
        // already been cleared above.
        if (scoreView != null && markCountView != null) {
            scoreView.setText(score + "分");
            markCountView.setText((int) count + "人评分");
        }
    }


}
