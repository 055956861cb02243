package unnamed;

import com.googlecode.mp4parser.AbstractContainerBox;

/**
 * Box with the four-character type "moof". It adds nothing beyond Mp4Box.
 */
public class MovieFragmentBox extends AbstractContainerBox {

    public MovieFragmentBox() {
        super("moof");
    }

}
