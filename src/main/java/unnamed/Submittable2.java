package unnamed;

/**
 * A single action that triggers a submit when called.
 */
public interface Submittable2 {
  void doSubmit();
}
