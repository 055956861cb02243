/*
 * Shows a paged, pull-to-refresh list of course selections, filtered by the timeFlag argument.
 * newInstance packs timeFlag and a user type into the arguments. initView reads the user type,
 * builds the adapter with a flag for whether the type is 2, and opens the detail activity on item
 * click. initData reads timeFlag and requests the first page. Pull-down resets to page 1, pull-up
 * requests the current pageNo, and refreshList re-notifies the adapter on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.R;
import com.prilemex.course.activity.CourseSelectionDeatilActivity;
import com.prilemex.course.bean.CCourseSelectionItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程选修/报名:筛选分页面
 *
 */

public class CourseSelectionFragment extends BaseFragment2 {

    public PullToRefreshListView listView;
    public CourseSelectionAdapter adapter;

    public List<CCourseSelectionItemBean> selections = new ArrayList<>();

    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * timeFlag is sent as the list filter and passed on to the detail screen, as is userType.
     */
    public int timeFlag = 0;
    public int userType = 0;

    /**
     * The keys "timeFlag" and "user_type" set here must match the keys read in initData and
     * initView.
     */
    public static Fragment newInstance(Context context, int timeFlag, int userType) {
        Fragment fragment = Fragment
                .instantiate(context, CourseSelectionFragment.class.getName());
        Bundle args = new Bundle();
        args.putInt("timeFlag", timeFlag);
        args.putInt("user_type",userType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        this.timeFlag = getArguments().getInt("timeFlag");
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_selection_in_progress;
    }

    @Override
    public void initView(View rootView) {
        this.userType = getArguments().getInt("user_type");

        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_course_inprogress);
        // Only the comparison userType == 2 reaches the adapter, not the type itself.
        adapter = new CourseSelectionAdapter(getContext(), selections,userType==2);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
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

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CourseSelectionDeatilActivity.class);
                // Click positions are one ahead of the list index, so position 1 opens
                // selections.get(0).
                CCourseSelectionItemBean bean = selections.get(position-1);
                Bundle bundle = new Bundle();
                bundle.putString("ARG_SELECTION_ID", bean.getId());
                // The grade id and course type are always sent as "0".
                bundle.putString("ARG_GRADE_ID", "0");
                bundle.putString("ARG_COURSE_TYPE", "0");
                bundle.putInt("ARG_TIME_FLAG", timeFlag);
                bundle.putInt("ARG_USER_TYPE", userType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    public final void pullDown() {
        pageNo = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        CourseApi.getCourseSelectList(getActivity(), UserSession.getInstance().getToken(),
                "" + timeFlag, "" + pageNo, "" + pageSize, new CourseApi.SelectionItemCallback() {
                    @Override
                    public void callback(List<CCourseSelectionItemBean> t) {
                        // Clearing happens before the result is checked, so a null or empty first
                        // page empties the shown list.
                        if (pageNo == 1)
                            selections.clear();

                        listView.onRefreshComplete();

                        // A null result is treated like an empty page. On a later page, pageNo
                        // stays the same, so the next pull-up asks for that page again.
                        if (t == null || t.size() == 0) {
                            if (pageNo == 1) {
                                adapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                            }//else上拉时候数据刷完了,就不做任何处理；
                        } else {
                            selections.addAll(t);
                            // pageNo moves on only after a page that returned items.
                            pageNo++;
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * This can be called from any thread, since the notify runs on the UI thread. It does nothing
     * while the list is empty.
     */
    public void refreshList(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(selections.size()>0){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
