package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a teaching resource (exercise, paper, video, work …) by its web detail page in a dialog: full screen in
 * mode 1, otherwise a centred box. A close bar on top dismisses it.
 */
public class ResourceDialog extends Dialog {

    public int mode;
    public int resourceType;
    public long resourceId;
    public final TextView titleView;
    public final WebView webView;

    public ResourceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.parseColor("#2E80D2"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(close);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** 1: full screen; otherwise a box. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Shows the resource of {@code type} and {@code id} from its web detail page {@code url}. */
    public void showResource(int type, long id, String url, String title) {
        resourceType = type;
        resourceId = id;
        titleView.setText(title);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        show();
        Window window = getWindow();
        if (window != null) {
            if (mode == 1) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
                int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7f);
                window.setLayout(width, height);
            }
        }
    }

    /** Same as {@link #showResource(int, long, String, String)}, for a resource's detail. */
    public void showDetail(int type, long id, String url, String title) {
        showResource(type, id, url, title);
    }
}
