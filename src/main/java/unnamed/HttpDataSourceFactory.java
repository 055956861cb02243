package unnamed;

/**
 * The DRM callback that the player screen hands to a DASH source: key requests go over HTTP and
 * carry the media id and title.
 */
public class HttpDataSourceFactory extends ContentDrmCallback {

    public HttpDataSourceFactory(String mediaId, String mediaTitle) {
        super(mediaId, mediaTitle);
    }
}
