/*
 * Single-method callback: doSubmit takes no arguments and returns nothing.
 */
package unnamed;

public interface SubmitAction{
	void doSubmit();
}
