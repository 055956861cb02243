/*
 * Runnable that captures a context, URL, type and title, and passes them to
 * AwakeEventReporter.reportSync on whichever thread runs it.
 */
package unnamed;

import android.content.Context;

public class ContextCallRunnable implements Runnable {
    public final Context context;
    public final String url;
    public final int type;
    public final String title;

    public ContextCallRunnable(Context context, String url, int type, String title) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.title = title;
    }

    @Override
    public void run() {
        AwakeEventReporter.reportSync(context, url, type, title);
    }
}
