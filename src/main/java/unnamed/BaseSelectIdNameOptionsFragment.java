package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.library.R;
import com.base.library.bean.BaseLongIdNameListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The option list of ActivityCallbacks.startSelectIdNameOptions: one or several options are
 * checked, and doSubmit hands the checked ones back to the opener.
 */
public class BaseSelectIdNameOptionsFragment extends BaseFragment2 implements Submittable {

    private ListView listView;
    private final List<BaseLongIdNameListItemBean> options = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.base_select_list_fragment;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.base_select_list);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        int selectMode = 0;
        ArrayList<BaseLongIdNameListItemBean> selected = null;
        options.clear();
        if (bundle != null) {
            selectMode = bundle.getInt(ActivityCallbacks.EXTRA_SELECT_MODE, 0);
            ArrayList<BaseLongIdNameListItemBean> list = bundle.getParcelableArrayList(ActivityCallbacks.EXTRA_OPTIONS);
            if (list != null) {
                options.addAll(list);
            }
            selected = bundle.getParcelableArrayList(ActivityCallbacks.EXTRA_SELECTED_OPTIONS);
        }
        List<String> names = new ArrayList<>();
        for (BaseLongIdNameListItemBean option : options) {
            names.add(option.getName());
        }
        boolean single = selectMode == 1;
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), single
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < options.size(); i++) {
            if (isIn(options.get(i), selected)) {
                listView.setItemChecked(i, true);
            }
        }
    }

    private static boolean isIn(BaseLongIdNameListItemBean option, List<BaseLongIdNameListItemBean> list) {
        if (list != null) {
            for (BaseLongIdNameListItemBean bean : list) {
                if (bean.getId() == option.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void doSubmit() {
        ArrayList<BaseLongIdNameListItemBean> result = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < options.size(); i++) {
            if (checked != null && checked.get(i)) {
                BaseLongIdNameListItemBean option = options.get(i);
                option.setSelected(true);
                result.add(option);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ActivityCallbacks.EXTRA_SELECTED_OPTIONS, result);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
