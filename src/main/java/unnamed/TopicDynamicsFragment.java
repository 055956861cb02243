package unnamed;

import com.base.library.bean.SchemeParamsBean;

/**
 * The topic's news tab: the topic web app's dynamics page for the topic given in "id".
 */
public class TopicDynamicsFragment extends WebFragmentBase {


    public long topicId = 0;

    @Override
    public String getWebUrl() {
        // The topic id comes from the "id" argument and defaults to 0 when absent.
        topicId = getArguments().getLong("id", 0L);
        return ApiConfig.baseUrl + "/wsvd/office/CourseSubjectWebapp/topicDynamicList?id=" + topicId;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean p) throws Exception {

    }


}
