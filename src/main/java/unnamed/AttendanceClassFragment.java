package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The school's classes for the class picker (class and attendance-class modes): each class with a
 * check mark, those in the "select_ids" extra checked at the start. getIdNameList gives the
 * checked classes, getRecordId the number of members they hold.
 */
public class AttendanceClassFragment extends BaseFragment2 implements IdNameSource, AdapterView.OnItemClickListener {

    public PullToRefreshListView listView;
    public final List<BaseIdNameBean> items = new ArrayList<>();
    public final List<Boolean> checked = new ArrayList<>();
    public CheckListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        adapter = new CheckListAdapter();
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        loadItems();
    }

    /** Loads the school's classes. */
    public void loadItems() {
        SchoolApi.getSchoolClass(getActivity(), true, UserSession.getInstance().getToken(), new SchoolApi.SchoolClassCallback() {
            @Override
            public void onSchoolClasses(List<EagleClassBean> data) {
                showClasses(data);
            }
        });
    }

    public final void showClasses(List<EagleClassBean> classes) {
        List<BaseIdNameBean> list = new ArrayList<>();
        if (classes != null) {
            for (EagleClassBean bean : classes) {
                BaseIdNameBean item = new BaseIdNameBean();
                item.setId((int) bean.id);
                item.setName(bean.name);
                item.setLogo(bean.logo_url);
                item.setType(1);
                item.setCount(bean.member_count);
                list.add(item);
            }
        }
        showItems(list);
    }

    /** Shows the choices, checking those whose id is in the "select_ids" extra. */
    public final void showItems(List<BaseIdNameBean> list) {
        String selectIds = getActivity() == null ? null : getActivity().getIntent().getStringExtra("select_ids");
        List<String> preset = TextUtils.isEmpty(selectIds) ? new ArrayList<String>() : Arrays.asList(selectIds.split(","));
        items.clear();
        checked.clear();
        for (BaseIdNameBean item : list) {
            items.add(item);
            checked.add(preset.contains(String.valueOf(item.getId())));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list header takes position 0
        if (position > 0) {
            position--;
        }
        if (position < checked.size()) {
            checked.set(position, !checked.get(position));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<BaseIdNameBean> getIdNameList() {
        ArrayList<BaseIdNameBean> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checked.get(i)) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    /** The number of choices, so a full pick reads as "all". */
    @Override
    public int getSelectedId() {
        return items.size();
    }

    /** The number of people in the checked choices. */
    @Override
    public long getRecordId() {
        long total = 0;
        for (BaseIdNameBean item : getIdNameList()) {
            total += item.getCount();
        }
        return total;
    }

    public class CheckListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.attach_select_department_item, parent, false);
            }
            ImageView select = convertView.findViewById(R.id.iv_department_select);
            TextView name = convertView.findViewById(R.id.tv_department_name);
            TextView count = convertView.findViewById(R.id.tv_department_sub);
            BaseIdNameBean item = items.get(position);
            name.setText(item.getName());
            count.setText(item.getCount() > 0 ? item.getCount() + "人" : "");
            select.setImageResource(checked.get(position) ? R.drawable.select_user_selected : R.drawable.select_user_unselected);
            return convertView;
        }
    }
}
