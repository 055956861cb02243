package unnamed;

import android.net.Uri;

import com.prilemex.teach.activity.TeachEvaluateFormDetailWebActivity;

/**
 * Web page of an evaluation form (the "url" argument). The host's tab button switches the page
 * between its two views (1: by student, 2: by project), which the page reads from "view_type".
 */
public class EvaluateFormDetailWebFragment extends DefaultWebFragment
        implements TeachEvaluateFormDetailWebActivity.ViewTypeListener {

    public int viewType = 1;

    @Override
    public String getWebUrl() {
        String url = super.getWebUrl();
        if (url.isEmpty()) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("view_type", String.valueOf(viewType)).build().toString();
    }

    @Override
    public void setViewType(int type) {
        viewType = type;
        loadWebViewUrl(getActivity(), getWebUrl());
    }
}
