package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prilemex.course.bean.Resource;
import com.prilemex.qa.bean.MyAnswerInfoBean;

import java.util.Map;

/**
 * The questions and answers about one course resource (a link or a document).
 */
public class ResourceQaFragment extends BaseAnswerListFragment {

    /**
     * The resource is stored in the arguments under "key_resource", and buildParams reads it back
     * from there.
     */
    public static Fragment newInstance(Resource resource) {
        Fragment fragment = new ResourceQaFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_resource", resource);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Map<String, String> buildParams(String token, String page, String perPage) {
        Resource resource = (Resource) getArguments().getSerializable("key_resource");
        return RequestParams3.questionListParams(token, resource.getTask_id(), page, perPage, "" + resource.getId());
    }

    @Override
    public void onAnswerLoaded(MyAnswerInfoBean data) {
    }
}
