/*
 * Two-tab screen whose titles and fragment class names come from initTitleFragment; initData reads
 * the week id from the host activity's intent, fetches its task detail, and hands the result to
 * both tab fragments.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prilemex.teach.bean.ClassWeekTaskDetailBean;

import java.util.ArrayList;

public class ClassWeekTaskFragment extends BaseTabFragment {

    @Override
    public void initData() {
        Activity at = getActivity();
        Intent intent = at.getIntent();
        String object_id = intent.getStringExtra("classWeekId");

        TeachApi.getClassWeekTaskDetail(getContext(), UserSession.getInstance().getToken(), object_id, new TeachApi.TaskDetailCallback() {
            @Override
            public void onDetailLoaded(ClassWeekTaskDetailBean resultBean) {
                if (resultBean != null) {
                    // The bound of 2 matches the two entries built in initTitleFragment; each tab
                    // gets the same bean under "data" and is marked visible, while a null result
                    // leaves the tabs untouched.
                    for (int i = 0; i < 2; i++) {
                        Fragment frag = fragmentAdapter.getFragment(i);
                        frag.getArguments().putSerializable("data", resultBean);
                        frag.setUserVisibleHint(true);
                    }
                }
            }
        });
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        // Each entry pairs a tab title with a fragment class name, and list order sets the tab
        // index used in initData.
        ArrayList<String[]> titleClss = new ArrayList<String[]>();
        titleClss.add(new String[]{"值周内容", ClassContentFragment.class.getName()});
        titleClss.add(new String[]{"值周安排", ClassScheduleFragment.class.getName()});
        return titleClss;
    }
}
