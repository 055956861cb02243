package unnamed;

import android.os.Bundle;

import com.base.library.bean.SchemeParamsBean;

/**
 * Plain web page: shows the "url" argument; links the page hands back go to the app's scheme
 * dispatcher.
 */
public class DefaultWebFragment extends WebFragmentBase {

    @Override
    public String getWebUrl() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("url", "") : "";
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {
        SchemeDispatcher.dispatchScheme(getActivity(), params, null);
    }
}
