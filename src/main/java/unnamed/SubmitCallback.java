package unnamed;

/**
 * A page whose host activity's confirm button hands the submit on to it.
 */
public interface SubmitCallback {
    void doSubmit();
}
