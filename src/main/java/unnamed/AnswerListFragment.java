package unnamed;

import android.os.Bundle;

import com.prilemex.qa.bean.MyAnswerInfoBean;

import java.util.Map;

/**
 * Questions of one kind (Question/getQuestionList), 10 a page: the list type (0 those put to the
 * user, 1 the caller's own), the user whose questions are shown ("0" for none) and the domain (2 for
 * the home-school consultation) come from the arguments that newInstance sets. A consultation's
 * questions are sent by CourseQuestionNewActivity as target type 1701, with domain 9, so domain 2
 * asks for those.
 */
public class AnswerListFragment extends BaseAnswerListFragment {
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_DOMAIN = "key_domain";

    public static AnswerListFragment newInstance(int type, String userId, int domain) {
        AnswerListFragment fragment = new AnswerListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        arguments.putString(KEY_USER_ID, userId);
        arguments.putInt(KEY_DOMAIN, domain);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Map<String, String> buildParams(String token, String page, String perPage) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String userId = arguments.getString(KEY_USER_ID);
        int domain = arguments.getInt(KEY_DOMAIN);
        return RequestParamBuilder.getQuestionList(token, page, perPage, userId == null ? "" : userId,
                "" + arguments.getInt(KEY_TYPE), "", domain == 2 ? "9" : "" + domain);
    }

    @Override
    public void onAnswerLoaded(MyAnswerInfoBean data) {
    }
}
