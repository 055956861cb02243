package unnamed;

/**
 * 待播放的媒体：标题、地址和媒体类型（3 为点播文件）。
 */
public class MediaInfo {

    public String title;

    // 播放地址
    public String url;

    public String contentUri;

    public String contentId;

    public String token;

    // 视频源
    public String provider;

    public int mediaType;

    public MediaInfo(String title, String url, int mediaType) {
        this.title = title;
        this.url = url;
        this.contentUri = url;
        this.provider = title;
        this.mediaType = mediaType;
    }
}
