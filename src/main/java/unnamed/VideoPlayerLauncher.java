package unnamed;

import android.content.Context;

/**
 * Opens the video player for a network address or a local file path.
 */
public final class VideoPlayerLauncher {

    public static final String DEFAULT_TITLE = "视频详情";

    private VideoPlayerLauncher() {
    }

    /**
     * Plays a video from a list or detail page, under the default title.
     */
    public static void launch(Context context, String url) {
        start(context, DEFAULT_TITLE, url);
    }

    /**
     * Plays a video that is being picked or published, under the default title.
     */
    public static void play(Context context, String path) {
        start(context, DEFAULT_TITLE, path);
    }

    /**
     * Plays a video under the given title, which may be empty.
     */
    public static void start(Context context, String title, String path) {
        new VideoDetailHelper().showVideoDetail(context, title, path);
    }
}
