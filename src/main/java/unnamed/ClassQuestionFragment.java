package unnamed;

import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.qa.bean.MyAnswerInfoBean;

import java.util.Map;

/**
 * The questions asked in a class (or another group), 10 a page. The group comes from the
 * "key_group" argument (a GroupInfoBean); without it the "class_id" argument is taken as a class
 * (group type 2).
 */
public class ClassQuestionFragment extends BaseAnswerListFragment {

    @Override
    public Map<String, String> buildParams(String token, String page, String perPage) {
        int type = 2;
        String id = "";
        if (getArguments() != null) {
            GroupInfoBean group = (GroupInfoBean) getArguments().getSerializable("key_group");
            if (group != null) {
                type = group.getType();
                id = group.getTarget_id();
            } else {
                id = "" + getArguments().getLong("class_id", 0L);
            }
        }
        return ApiRequestParams3.getQuestionListForGroupParams(token, type, id, page, perPage);
    }

    @Override
    public void onAnswerLoaded(MyAnswerInfoBean data) {
    }
}
