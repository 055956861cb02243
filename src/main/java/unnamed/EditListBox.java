package unnamed;

/**
 * Edit box ("edts").
 */
public class EditListBox extends AtomBox {

    /**
     * The box type is fixed to the four-character code "edts".
     */
    public EditListBox() {
        super(TYPE);
    }
    private static final String TYPE = "edts";
}
