/*
 * Web fragment that loads the url argument, or a fixed subject list page under ApiConfig.baseUrl
 * when that argument is empty, and maps scheme callbacks to native screens.
 */
package unnamed;

import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;

public class CourseSubjectWebFragment extends WebFragmentBase {

    @Override
    public String getWebUrl() {
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else {
            return ApiConfig.baseUrl + "/wsvd/office/CourseSubjectWebapp/subjectList";
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {

        // Type 111 opens topic detail and 112 opens topic creation, each with the id parsed as a
        // long. A non-numeric id is caught and printed, and other types are ignored.
        if (params.getType() == 111 && !TextUtils.isEmpty(params.getId())) {
            try {
                ActivityNavigator2.openTopicDetail(getActivity(), Long.parseLong(params.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (params.getType() == 112 && !TextUtils.isEmpty(params.getId())) {
            try {
                ActivityNavigator2.openTopicCreate(getActivity(), Long.parseLong(params.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
