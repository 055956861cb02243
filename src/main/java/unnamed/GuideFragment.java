package unnamed;

import android.content.res.AssetManager;

import com.base.library.bean.SchemeParamsBean;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GuideFragment extends WebFragmentBase {

    public String assetName = "developer_guide.html";

    /**
     * Reads the stream line by line into a string, ending each line with a line break.
     *
     * @param is the stream
     * @return the text read so far; read errors are only printed
     */
    public static String readStream(InputStream is) {
        // Each line is ended with "\n", so content that depends on newlines, such as line comments
        // in inline scripts, stays separate.
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // No charset is given, so the platform default charset decodes the asset.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // On a read error, the text read up to that point is still returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        String t = sb.toString();
        return t;
    }

    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();
        AssetManager assetManager = getActivity().getAssets();
        // Starts empty, so a missing asset loads a blank page instead of failing on null.
        String htmlData = "";
        try {
            InputStream in = assetManager.open(assetName);

            htmlData = readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // replaceAll treats the pattern as a regex and appName as a replacement string, so a $ or
        // \ in the name is special.
        htmlData = htmlData.replaceAll("APP_NAME", ApiConstants.appName);

        WebView mWebView = this.mWebView;
        if (mWebView != null) {
            // With a null base URL, relative references in the page are not resolved against the
            // asset folder.
            mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {

    }

    @Override
    public String getWebUrl() {
        return "file:///android_asset/"+ assetName;
    }
}
