package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixmeno.attach.bean.GroupInfoBean;

/**
 * The homework of a class space: TaskListFragment2 for the group of the "key_group" argument
 * (type and target id of the group, with the class-space subject bar).
 */
public class ClassHomeworkFragment extends TaskListFragment2 {

    public static Fragment newInstance(GroupInfoBean groupInfo) {
        Fragment fragment = new ClassHomeworkFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_group", groupInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        GroupInfoBean group = (GroupInfoBean) args.getSerializable("key_group");
        if (group != null) {
            args.putInt("type", group.getType());
            try {
                args.putInt("target_id", Integer.parseInt(group.getTarget_id()));
            } catch (NumberFormatException e) {
                args.putInt("target_id", 0);
            }
            args.putInt("is_class_space", 1);
        }
        super.initData();
    }
}
