/*
 * Interface with one no-argument method that implementers use to perform a submission.
 */
package unnamed;

public interface Submittable {
    void doSubmit();
}
