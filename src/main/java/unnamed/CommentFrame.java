package unnamed;

/**
 * An ID3 comment frame (COMM): the comment's description and its text.
 */
public class CommentFrame extends DescriptionFrame {
    public final String text;

    public CommentFrame(String title, String description, String text) {
        super(title, description);
        this.text = text;
    }
}
