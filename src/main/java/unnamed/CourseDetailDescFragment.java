/*
 * Shows the abstract and the description of a course that is passed in through the fragment
 * arguments. initView binds three views, hiding the plain-text description and showing a WebView,
 * and initData fills them from the parcelled detail. While the detail is still missing, the
 * fragment calls initData again each time it becomes visible.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.CCourseDetailBean;
import com.tencent.smtt.sdk.WebView;

public class CourseDetailDescFragment extends BaseFragment2 {

    public String tag = "CourseDetailDescFragment";

    public TextView abstractView;
    public TextView descView;
    public WebView webView;
    public CCourseDetailBean courseDetail;

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_course_detail_desc;
    }

    @Override
    public void initData() {
        // Reads the Parcelable stored under "coursedetail"; the arguments must be set before this
        // runs, since getArguments is used without a check.
        courseDetail = getArguments().getParcelable("coursedetail");
        LogUtil.debug(tag, "mData=" + (courseDetail == null ? "null" : "非空"));
        // With no detail nothing is filled, and courseDetail stays null, so the visibility hook
        // tries again.
        if (courseDetail != null){
            abstractView.setText(courseDetail.getCourseAbstract());
            // initView hides descView, so this rendered copy is set but not seen; the WebView
            // below shows the same HTML.
            descView.setText(Html.fromHtml(courseDetail.getDescription()));
            // The WebView is neither focusable nor clickable, so it only displays the text and
            // takes no focus or taps from the surrounding layout.
            webView.setFocusable(false);
            webView.setClickable(false);
            // loadDataWithBaseURL takes the HTML as it is, so '%' and '#' in it stay text.
            webView.loadDataWithBaseURL(null, courseDetail.getDescription(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initView(View view) {
        abstractView = view.findViewById(R.id.txt_course_abstract);
        descView = view.findViewById(R.id.txt_course_desc);
        descView.setVisibility(View.GONE);
        webView = view.findViewById(R.id.wv_course_desc);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug(tag, "setUserVisibleHint");
        if (isVisibleToUser) {
            // This calls initData, which writes to the bound views, so it relies on initView
            // having run before the fragment turns visible.
            if (courseDetail == null) {
                initData();
                return;
            }
        }
    }
}
