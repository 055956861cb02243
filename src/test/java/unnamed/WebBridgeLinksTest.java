package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.view.BaseWebviewBJYZActivity;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.office.activity.OfficeAssignmentCommentWebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links inside the pages that hold the app's script bridge: the page's own site stays in the view, another site opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeLinksTest extends JobTestBase {

    private String web;

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
        web = System.getProperty(VestController.SERVER_URL_PROPERTY);
    }

    private void followLinks(WebView view) throws Exception {
        assertTrue("page not loaded", JobRig.waitUntil(() -> (web + "/page/1").equals(view.getUrl())));
        view.getWebViewClient().shouldOverrideUrlLoading(view, web + "/page/2");
        assertTrue("own link not followed", JobRig.waitUntil(() -> (web + "/page/2").equals(view.getUrl())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        view.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/x");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/x", browser.getDataString());
        assertEquals(web + "/page/2", view.getUrl());
    }

    @Test
    public void commentPageLinks() throws Exception {
        OfficeAssignmentCommentWebActivity page = rig.start(OfficeAssignmentCommentWebActivity.class,
                new Intent().putExtra("task_id", "1").putExtra("url", web + "/page/1"));
        followLinks(page.mWebView);
    }

    @Test
    public void schoolPageLinks() throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setUrl(web + "/page/1");
        BaseWebviewBJYZActivity page = rig.start(BaseWebviewBJYZActivity.class, new Intent().putExtra("schema_info", link));
        followLinks(page.mWebView);
    }
}
