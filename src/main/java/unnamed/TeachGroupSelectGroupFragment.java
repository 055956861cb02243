package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachGroupSelectGroupActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one group from the "groups" argument; the host hands the picked id back. A group that
 * comes in selected is picked at the start.
 */
public class TeachGroupSelectGroupFragment extends BaseFragment2 implements TeachGroupSelectGroupActivity.GroupIdProvider {

    public ListView listView;
    public final List<BaseLongIdNameListItemBean> groups = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_group_select_group;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.group_select_group_list);
    }

    @Override
    public void initData() {
        groups.clear();
        Bundle args = getArguments();
        ArrayList<BaseLongIdNameListItemBean> list = args != null ? args.<BaseLongIdNameListItemBean>getParcelableArrayList("groups") : null;
        if (list != null) {
            groups.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (BaseLongIdNameListItemBean group : groups) {
            names.add(group.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isSelected()) {
                listView.setItemChecked(i, true);
                break;
            }
        }
    }

    @Override
    public long getGroupId() {
        int position = listView == null ? -1 : listView.getCheckedItemPosition();
        return position >= 0 && position < groups.size() ? groups.get(position).getId() : 0;
    }
}
