package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.base.library.fragment.BaseWebviewFragment;

/**
 * The web page of an evaluation task (the "url" extra of the launching intent). The page's title
 * goes to the host's toolbar, and the host's "more" button reloads the page.
 */
public class EvaluateFormDetailFragment extends BaseWebviewFragment implements MoreClickListener {

    @Override
    public String getWebUrl() {
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        String url = intent == null ? null : intent.getStringExtra("url");
        return url == null ? "" : Uri.decode(url);
    }

    @Override
    public void onClickMore() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }
}
