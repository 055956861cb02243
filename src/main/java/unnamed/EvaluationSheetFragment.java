package unnamed;

import android.webkit.JavascriptInterface;

import com.prilemex.teach.activity.TeachEvaluationSheetDetailWebActivity;

/**
 * Web page of an evaluation sheet (or its print preview), given by the "url" argument. The page
 * hands the sheet's content for printing to its host screen (appJs.setHtmlForPdf).
 */
public class EvaluationSheetFragment extends DefaultWebFragment {

    @Override
    public Object getJavaScript() {
        return new SheetBridge();
    }

    public class SheetBridge extends WebAppBridge {
        @JavascriptInterface
        public void setHtmlForPdf(String html) {
            if (getActivity() instanceof TeachEvaluationSheetDetailWebActivity) {
                ((TeachEvaluationSheetDetailWebActivity) getActivity()).setHtmlForPdf(html);
            }
        }
    }
}
