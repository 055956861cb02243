package unnamed;

/**
 * The text of one decoded general-purpose field.
 */
public final class GeneralField {

    public final String newString;

    public GeneralField(String newString) {
        this.newString = newString;
    }

    public String getNewString() {
        return newString;
    }
}
