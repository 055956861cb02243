package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetTaskSessionListBean;
import com.prilemex.task.bean.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources tab of a task session: each resource's cover, title (a text's content), kind and how far the user
 * got with it. A tapped resource opens for study as the task's resource lists open theirs
 * (ActivityNavigator.openResource), reported under the session's task.
 */
public class TaskSessionResourceFragment extends BaseFragment2 {
    public GetTaskSessionListBean taskBean;
    public ListView listView;
    public TextView emptyView;
    public List<GetTaskSessionListBean.ResourceListBean> resources = new ArrayList<>();

    public void setTaskBean(GetTaskSessionListBean taskBean) {
        this.taskBean = taskBean;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_session_resource_list;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.task_session_resource_list);
        emptyView = (TextView) view.findViewById(R.id.task_session_resource_empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ResourceRowAdapter());
        listView.setOnItemClickListener((parent, row, position, id) -> {
            JsonConverter json = new JsonConverter();
            Resource resource = json.fromJson(json.toJson(resources.get(position)), Resource.class);
            resource.setWebDetailUrl(resources.get(position).resource_url);
            resource.setTask_id(taskBean.detail.id);
            resource.setReportTaskId(taskBean.detail.id);
            ActivityNavigator.openResource(getActivity(), resource, true);
        });
    }

    @Override
    public void initData() {
        resources.clear();
        if (taskBean != null && taskBean.resource_list != null) {
            resources.addAll(taskBean.resource_list);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public class ResourceRowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resources.size();
        }

        @Override
        public Object getItem(int position) {
            return resources.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item_simple_row, parent, false);
            }
            GetTaskSessionListBean.ResourceListBean item = resources.get(position);
            ImageLoader.getInstance().displayImage(item.cover_url, (ImageView) convertView.findViewById(R.id.task_simple_row_icon));
            // A text (type 0) shows its content in place of its title, as the teacher's rows do (ResourceAdapter.bindTextAndCheckbox).
            ((TextView) convertView.findViewById(R.id.task_simple_row_title)).setText(
                    "0".equals(item.resource_type) && !TextUtils.isEmpty(item.content) ? item.content : item.title);
            ((TextView) convertView.findViewById(R.id.task_simple_row_subtitle)).setText(
                    item.resource_type_name == null ? "" : item.resource_type_name);
            ((TextView) convertView.findViewById(R.id.task_simple_row_extra)).setText(
                    item.finish_status_desc == null ? "" : item.finish_status_desc);
            return convertView;
        }
    }
}
