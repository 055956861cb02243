package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

/**
 * Turns the HTML of a topic's text (an answer, an analysis) into styled text for a TextView.
 */
public class ContentFormatter {

    public CharSequence format(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content);
    }
}
