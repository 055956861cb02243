/*
 * Web fragment whose page URL is built from two long ids in its argument bundle; scheme URL
 * callbacks do nothing.
 */
package unnamed;

import com.base.library.bean.SchemeParamsBean;

public class TopicRoomFragment extends WebFragmentBase{


    public long topicId = 0;
    public long roomId = 0;


    @Override
    public String getWebUrl() {
        // Without a bundle both fields keep earlier values, 0 on the first call.
        if(getBundle() != null){
            topicId = getBundle().getLong("id",0);
            roomId = getBundle().getLong("topic_id",0);
        }
        return ApiConfig.baseUrl + "/wsvd/office/CourseSubjectWebapp/topicRoom?id=" + roomId + "&topic_id=" + topicId;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {

    }
}
