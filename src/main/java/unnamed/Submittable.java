package unnamed;

public interface Submittable {
    /**
     * Takes no arguments and returns nothing, so implementations hold their own state.
     */
    void doSubmit();
}
