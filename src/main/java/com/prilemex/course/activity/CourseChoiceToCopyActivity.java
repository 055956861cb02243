/*
 * Paged picker that lets the user choose one existing course, or a trailing add row, and returns
 * the choice to the caller. doRequest posts a course-list request for the current page.
 * appendCourses merges each page into courses and advances page; pull-down resets page to 1 and
 * pull-up fetches the next page. The adapter shows one row per course plus the add row and checks
 * the row at selectedIndex. The complete menu item puts the chosen course, or a new empty
 * CourseBean for the add row, into the result intent.
 */
package com.prilemex.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.course.bean.CourseBean;
import com.prilemex.course.bean.CourseListRet;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.CourseApiParams;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

/**
 * copy course activity
 */

public class CourseChoiceToCopyActivity extends BaseLogActivity {
    public PullToRefreshListView listView;
    public CourseChoiceAdapter adapter;
    public List<CourseBean> courses = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1. appendCourses increments it after each successful page,
     * and pull-down sets it back to 1.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Adapter index of the checked row: -1 means none, 0 to courses.size()-1 is a course, and
     * courses.size() is the add row.
     */
    public int selectedIndex = -1;

    @Override
    public void dealloc() {

    }

    public final void doRequest() {
        ApiRequest<CourseListRet> request = new ApiRequest<>(new JsonCallback<CourseListRet>() {
            @Override
            public void onError(String errCode, CourseListRet content) {
                listView.onRefreshComplete();
                if (CourseChoiceToCopyActivity.this.page == 1) {
                    courses.clear();
                    selectedIndex = -1;
                }
                adapter.notifyDataSetChanged();
                try {
                    // A null code or the ignored code stays silent. Any other code is wrapped in a
                    // ServerFailedException only so that ErrorHandler can show it.
                    if (null != errCode && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(CourseChoiceToCopyActivity.this, e);
                }
            }

            @Override
            public void onFailure(String netError, CourseListRet content) {
                // A network failure leaves courses and page unchanged and always reports the
                // error.
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", netError);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(CourseChoiceToCopyActivity.this, e);
                }
            }

            @Override
            public void onSuccess(CourseListRet content) {
                appendCourses(content);
            }
        }, CourseListRet.class);
        request.setLoadingType(LoadingType.UNSHOW);
        // Requests pageSize courses for the current page. page is not changed here; it changes
        // only in appendCourses after a success.
        request.request(this, ApiConfig.baseUrl, "/index.php",
                CourseApiParams.getCourseList2(UserSession.getInstance().getToken(), "", 0, 0, pageSize, page),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_choice_to_copy;
    }

    @Override
    public String getToolbarTitle() {
        return "选择复制到";
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.list_course);
        adapter = new CourseChoiceAdapter(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CourseChoiceToCopyActivity.this.page = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one ahead of the adapter index: position 1 selects
                // courses.get(0), and position courses.size()+1 selects the add row.
                selectedIndex = position - 1;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public final void appendCourses(CourseListRet content) {
        listView.onRefreshComplete();
        // The first page replaces the list and clears the selection. On later pages a selected add
        // row is moved so it stays last. For example, with 10 courses and selectedIndex 10, a page
        // of 10 more sets selectedIndex to 20, the new size.
        if (CourseChoiceToCopyActivity.this.page == 1) {
            courses.clear();
            selectedIndex = -1;
        } else if (selectedIndex == courses.size()) {
            selectedIndex += content.getData().size();
        }
        courses.addAll(content.getData());
        adapter.notifyDataSetChanged();

        // page advances only after a successful load, so a failed pull-up asks for the same page
        // again.
        page++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_complete) {
            try {
                // With nothing selected the screen finishes without setting a result, so the
                // caller gets RESULT_CANCELED.
                if (selectedIndex != -1) {

                    // The result reuses the intent that started this screen. An index at or past
                    // courses.size(), which is the add row, sends a new empty CourseBean instead
                    // of a course.
                    Intent intent = getIntent();
                    CourseBean tempBean = new CourseBean();
                    CourseBean target = tempBean;
                    if (selectedIndex < courses.size()) {
                        target = courses.get(selectedIndex);
                    }
                    intent.putExtra("key_cource", target);
                    CourseChoiceToCopyActivity.this.setResult(RESULT_OK, intent);
                }

                finish();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        return true;
    }


    /**
     * Binds courses plus one trailing add row. It reads the activity's courses and selectedIndex
     * directly, so notifyDataSetChanged must follow any change to either.
     */
    public class CourseChoiceAdapter extends BaseAdapter {

        public Context context;

        public CourseChoiceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The extra row is the add entry, so an empty list still shows one row.
            return courses.size() +1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_course_choice_copy_to, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_course);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolder.descText = (TextView) convertView.findViewById(R.id.txt_desc);
                viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
                viewHolder.addText = (TextView)convertView.findViewById(R.id.txt_add);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both visibilities are set on every bind because a recycled view may come from the
            // other kind of row. The add row hides the course content and shows only the add text.
            viewHolder.contentLayout.setVisibility(position == courses.size()?View.GONE:View.VISIBLE);
            viewHolder.addText.setVisibility(position == courses.size()?View.VISIBLE:View.GONE);

            // Title and grade are filled only for course rows, since the add row has no
            // CourseBean.
            if (position < courses.size()) {
                CourseBean item = courses.get(position);
                viewHolder.titleText.setText(item.getName());
                viewHolder.descText.setText(item.getGrade());
            }

            // The add row can be checked too, when selectedIndex equals courses.size().
            viewHolder.checkBox.setChecked(position == selectedIndex);

            return convertView;
        }
    }

    public class ViewHolder {
        public LinearLayout contentLayout;
        public TextView titleText;
        public TextView descText;
        public CheckBox checkBox;
        public TextView addText;
    }
}
