package unnamed;

/**
 * A host of a two-step flow: the first page asks it for the next step, the last page to submit.
 */
public interface FragmentStepListener {

    void onNext();

    void onSubmit();
}
