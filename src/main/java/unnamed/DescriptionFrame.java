package unnamed;

/**
 * An ID3 frame that carries a description.
 */
public class DescriptionFrame extends TitledItem {
    public final String description;

    public DescriptionFrame(String title, String description) {
        super(title);
        this.description = description;
    }
}
