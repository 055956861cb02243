package unnamed;

/**
 * An ID3 frame that carries an object: its mime type, file name, description and bytes.
 */
public class ObjectFrame extends TitledItem {
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public ObjectFrame(String title, String mimeType, String filename, String description, byte[] data) {
        super(title);
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
