package unnamed;

/**
 * DRM callback for one piece of content: key requests carry the content id and its provider.
 */
public class ContentDrmCallback extends DefaultDrmCallback {

    public final String contentId;
    public final String provider;

    public ContentDrmCallback(String contentId, String provider) {
        this.contentId = contentId;
        this.provider = provider;
        setKeyRequestProperty("content_id", contentId);
        setKeyRequestProperty("provider", provider);
    }
}
