package unnamed;

/**
 * A form page that submits itself when the host's toolbar button is tapped.
 */
public interface SubmitListener {

    void doSubmit();
}
