package unnamed;

/**
 * 提交
 *
 * A form page that submits itself when the host's toolbar button is tapped.
 */
public interface SubmitListener {

    /**
     * Takes no arguments; the implementer supplies whatever it submits.
     */
    void doSubmit();
}
