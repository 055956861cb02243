package unnamed;

/**
 * A page that handles the "more" button of its host's toolbar.
 */
public interface MoreClickListener {

    void onClickMore();
}
