/*
 * Runnable adapter that, when run, passes its stored task to the owning TaskDispatcher's execute
 * method.
 */
package unnamed;

public class CallbackRunnable implements Runnable {
	private final TaskDispatcher.Task target;
	private final TaskDispatcher owner;

	public CallbackRunnable(TaskDispatcher owner, TaskDispatcher.Task target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		owner.execute(target); // delegate
	}

}
