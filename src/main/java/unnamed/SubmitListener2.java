package unnamed;

/**
 * 提交
 *
 */
public interface SubmitListener2 {

    /**
     * Takes no arguments; the implementer supplies whatever it submits.
     */
    void doSubmit();
}
