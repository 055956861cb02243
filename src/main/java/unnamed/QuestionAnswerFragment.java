package unnamed;

import com.prilemex.qa.bean.MyAnswerInfoBean;

import java.util.Map;

/**
 * Home of questions and answers: the questions the user can see (Question/getQuestionList),
 * newest first, 10 a page.
 */
public class QuestionAnswerFragment extends BaseAnswerListFragment {

    @Override
    public Map<String, String> buildParams(String token, String page, String perPage) {
        return RequestParamBuilder.getQuestionList(token, page, perPage, "", "", "", "");
    }

    @Override
    public void onAnswerLoaded(MyAnswerInfoBean data) {
    }
}
