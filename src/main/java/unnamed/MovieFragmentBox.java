package unnamed;

/**
 * Box with the four-character type "moof". It adds nothing beyond Mp4Box.
 */
public class MovieFragmentBox extends Mp4Box {

    public MovieFragmentBox() {
        super("moof");
    }

}
