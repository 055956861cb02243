/*
 * Fragment that shows a fixed two-row settings list for one course, with pull gestures disabled.
 * Tapping a row opens either course editing or the permission screen for the course id read from
 * the arguments. initData adds rows to items and notifies the adapter, and both are created in
 * initView, so initView must run first.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseDetailSettingItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachCourseDetailFragment extends BaseFragment2 {
    public PullToRefreshListView listView;
    public List<TeachCourseDetailSettingItemBean> items;
    public SettingItemAdapter adapter;

    public long id = 0;

    @Override
    public void initData() {

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // If the "id" argument is missing, or there are no arguments at all, id stays 0.
            id = bundle.getLong("id",0);
        }


        TeachCourseDetailSettingItemBean basicItem = new TeachCourseDetailSettingItemBean();
        basicItem.title = "基本信息";
        items.add(basicItem);

        TeachCourseDetailSettingItemBean learnItem = new TeachCourseDetailSettingItemBean();
        learnItem.title = "权限设置";
        items.add(learnItem);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<TeachCourseDetailSettingItemBean>();
        adapter = new SettingItemAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        // DISABLED turns off pull gestures, so the widget behaves as a plain list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> viewGroup, View view, int position, long id) {
                // Shifts the clicked position down by one to get the items index, but leaves 0 as
                // 0. For example, position 2 selects items[1], the permission row.
                if (position > 0) {
                    position--;
                }
                TeachCourseDetailSettingItemBean item = items.get(position);
                if (item.title != null) {
                    // Rows are routed by title text, so these strings must match exactly the
                    // titles set in initData.
                    if (item.title.equals("基本信息")) {
                        // Uses TeachCourseDetailFragment.this.id because the click callback's own
                        // id parameter shadows the field.
                        ActivityNavigator2.openCourseCreate(getActivity(), TeachCourseDetailFragment.this.id, 0);
                    } else if (item.title.equals("学习评价")) {
                    } else if (item.title.equals("权限设置")) {
                        ActivityNavigator2.openCoursePermission(getActivity(), TeachCourseDetailFragment.this.id);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }


}
