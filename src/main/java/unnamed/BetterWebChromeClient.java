package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The web pages' chrome client for a host screen of any kind: a file input of the page opens the
 * system's file picker, and the files picked go back to the page through handleActivityResult.
 */
public class BetterWebChromeClient extends BaseChromeClient {

    public static final int REQUEST_FILE_CHOOSER = 100;

    public FragmentActivity activity;
    public ValueCallback<Uri[]> filePathCallback;

    public BetterWebChromeClient(FragmentActivity activity, View loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = fileChooserParams.getAcceptTypes();
        intent.setType(types != null && types.length == 1 && types[0].length() > 0 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        return true;
    }

    /**
     * Hands the files picked to the page; a cancelled pick hands it none.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }
}
