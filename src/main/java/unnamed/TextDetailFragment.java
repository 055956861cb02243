/*
 * Fragment that shows a course Resource's text content in its web view. newInstance stores the
 * resource as a serializable argument, initData reads it back, and loadContent renders it as HTML.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;

public class TextDetailFragment extends BaseWebFragment {

	public static Fragment newInstance(Resource resource) {
		Fragment fragment = new TextDetailFragment();
		Bundle bundle = new Bundle();
		// initData reads the resource back under this same key.
		bundle.putSerializable("key_resource", resource);
		fragment.setArguments(bundle);
		return fragment;
	}

	public Resource resource;
	public boolean dataLoaded;

	@Override
	public int getLayoutId() {
		return R.layout.course_fragment_txt_detail;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void initData() {
		resource = (Resource) getArguments().getSerializable("key_resource");
		loadContent();
	}

	public final void loadContent() {
		// Content loads only while the fragment is marked visible to the user and dataLoaded is
		// false.
		if (!dataLoaded && getUserVisibleHint()) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(resource.getContent());
			// Html.toHtml escapes the plain text into HTML paragraphs, so characters such as < are
			// shown literally.
			mWebView.loadDataWithBaseURL(null, Html.toHtml(ssb), "text/html", "utf-8", null);
		}
	}

	@Override
	public boolean enableInitWebView() {
		return true;
	}

	@Override
	public int findViewByIdForWebView() {
		return R.id.webview_web;
	}

	@Override
	public int findViewByIdForLoadingView() {
		return R.id.activity_web_loadingview;
	}

	@Override
	public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

	}
}
