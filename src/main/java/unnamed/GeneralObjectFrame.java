package unnamed;

/**
 * An ID3 general encapsulated object frame (GEOB).
 */
public class GeneralObjectFrame extends ObjectFrame {

    public GeneralObjectFrame(String title, String mimeType, String filename, String description, byte[] data) {
        super(title, mimeType, filename, description, data);
    }
}
