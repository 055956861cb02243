package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that shows a web page (an http(s) address) or HTML text, with a title and two buttons:
 * the left one reports onSkip, the right one onUpdateNow. Back and touches outside don't close it.
 */
public class WebDialogFragment extends DialogFragment {

    public interface ActionListener {
        void onSkip();

        void onUpdateNow();
    }

    public ActionListener listener;

    private WebView webView;

    public static WebDialogFragment newInstance(String content, String leftText, String rightText, String title) {
        WebDialogFragment fragment = new WebDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("left_text", leftText);
        args.putString("right_text", rightText);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = requireArguments();
        String content = args.getString("content", "");
        webView = new WebView(requireContext());
        if (!TextUtils.isEmpty(content) && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setView(webView)
                .setNegativeButton(args.getString("left_text"), (dialog, which) -> {
                    if (listener != null) {
                        listener.onSkip();
                    }
                })
                .setPositiveButton(args.getString("right_text"), (dialog, which) -> {
                    if (listener != null) {
                        listener.onUpdateNow();
                    }
                })
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
