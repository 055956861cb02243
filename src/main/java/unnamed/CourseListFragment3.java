/*
 * Fragment showing a paged course list with pull-to-refresh at both ends. initData reads the
 * course type from the arguments and loads page 1. Pulling down reloads from page 1, and pulling
 * up asks for the next page. Each response clears the list when it is for page 1, appends any
 * courses and advances page. A category change stores the category or subcategory id, empties the
 * list and reloads. Tapping a row opens the detail screen for that course with choice disabled.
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
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CCourseBean;
import com.prilemex.course.bean.CourseCategoriesItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment3 extends BaseFragment2 {

    public PullToRefreshListView listView;

    public CourseListAdapter adapter;

    public List<CCourseBean> courseList = new ArrayList<>();

    public int courseType = 0;

    /**
     * Page number for the next request. It starts at 1 and advances only when a response holds
     * courses.
     */
    public int page = 1;

    public int pageSize = 10;

    /**
     * Sent as a string in every request; stays 0 until onCategoryChanged sets it.
     */
    public int subCategoryId = 0;

    public int categoryId = 0;

    /**
     * Stores the course type under "course_type", which initData reads back.
     */
    public static Fragment newInstance(Context context, int courseType) {
        Bundle bundle = new Bundle();
        bundle.putInt("course_type", courseType);
        return instantiate(context, CourseListFragment3.class.getName(), bundle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_my_selected;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_community_course);
        adapter = new CourseListAdapter(getContext(), courseList);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which map to pullDown and pullUp below.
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
        /** 给ListView设置空视图 */
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(empty);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position is one ahead of the index into courseList: position 1 opens
                // courseList.get(0).
                bundle.putString(CourseDetailActivity.ARG_COURSE_ID_KEY, courseList.get(position - 1).getId());
                bundle.putBoolean(CourseDetailActivity.ARG_COURSE_ENABLE_CHOICE, false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Needs the arguments bundle that newInstance creates.
        courseType = getArguments().getInt("course_type");
        page = 1;
        doRequest();
    }

    public final void pullUp() {
        // Leaves page alone and relies on the last response with courses having advanced it
        // already.
        doRequest();
    }

    public final void pullDown() {
        page = 1;
        doRequest();
    }

    public final void doRequest() {
        // Sends every number as a string. The callback checks page, so it must be the page this
        // request used.
        CourseApi.getCourseList(getActivity(), UserSession.getInstance().getToken(), courseType, subCategoryId + "", categoryId + "", page + "", pageSize + "", new CourseApi.CourseListCallback() {
            @Override
            public void callback(List<CCourseBean> o) {
                // Old items are dropped only when the first page arrives, so they stay visible
                // until then.
                if (page == 1) {
                    courseList.clear();
                }
                listView.onRefreshComplete();

                // An empty response leaves page unchanged, so the next pull-up asks for the same
                // page again. On page 1 the cleared list is redrawn, so the empty view shows.
                if (o == null || o.size() == 0) {
                    if (page == 1) {
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }
                } else {
                    courseList.addAll(o);
                    // After the first 10 courses page becomes 2, so the next pull-up fetches page
                    // 2.
                    page++;

                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            }
        });
    }

    public void onCategoryChanged(CourseCategoriesItemBean categoriesItemBean) {
        // Any type other than 0 or 1 changes neither id, but the list is still cleared and
        // reloaded.
        if (categoriesItemBean.getCategoryType() == 0) {//表示大类
            categoryId = categoriesItemBean.getId();
        } else if (categoriesItemBean.getCategoryType() == 1) {
            //表示子类
            subCategoryId = categoriesItemBean.getId();
        }
        // Clears at once so the old category's courses disappear before the reload.
        courseList.clear();
        adapter.notifyDataSetChanged();
        pullDown();
    }

}
