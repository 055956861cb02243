/*
 * Lists answers for one task resource. newInstance stores the resource in the arguments, and
 * buildParams reads it back to build each page's question-list request, so the fragment must be
 * created through newInstance.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.task.bean.Resource;

import java.util.Map;

/**
 * 作业答题信息
 */

public class TaskAnswerFragment extends BaseAnswerListFragment {
    public static Fragment newInstance(Resource resource){
        Fragment fragment = new TaskAnswerFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_resource", resource);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Map<String, String> buildParams(String token, String page, String perPage) {
        Resource resource = (Resource) getArguments().getSerializable("key_resource");
        // The resource id is turned into a string, while the task id is passed as its getter
        // returns it.
        return RequestParams3.questionListParams(token,resource.getTask_id(),page,perPage,""+resource.getId());
    }

    @Override
    public void onAnswerLoaded(MyAnswerInfoBean data) {

    }
}
