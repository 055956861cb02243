package unnamed;

/**
 * An item of information: a key and value, with a label and description to show.
 */
public interface InfoProvider {
    String getLabel();

    boolean isEnabled();

    String getDescription();

    String getKey();

    String getValue();
}
