package unnamed;

/**
 * An ID3 user-defined text frame (TXXX): a description and its value.
 */
public class UserTextFrame extends TitledItem {
    public final String description;
    public final String value;

    public UserTextFrame(String title, String description, String value) {
        super(title);
        this.description = description;
        this.value = value;
    }
}
