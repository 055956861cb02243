package unnamed;

/**
 * An ID3 attached picture frame (APIC): mime type, description and the picture's bytes.
 */
public class PictureFrame extends TitledItem {
    public final String mimeType;
    public final String description;
    public final byte[] pictureData;

    public PictureFrame(String title, String mimeType, String description, byte[] pictureData) {
        super(title);
        this.mimeType = mimeType;
        this.description = description;
        this.pictureData = pictureData;
    }
}
