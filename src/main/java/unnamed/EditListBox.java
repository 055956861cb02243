/*
 * Declares the MP4 container box of type "edts", whose children are handled by
 * AbstractContainerBox.
 */
package unnamed;

import com.googlecode.mp4parser.AbstractContainerBox;

/**
 * Edit box ("edts").
 */
public class EditListBox extends AbstractContainerBox {

    public EditListBox() {
        super(TYPE);
    }
    private static final String TYPE = "edts";
}
