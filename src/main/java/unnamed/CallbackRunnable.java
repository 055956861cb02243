package unnamed;

/**
 * Wraps a dispatcher callback as a Runnable, so running it hands the callback to the owner.
 */
public class CallbackRunnable implements Runnable {
	private final MessageDispatcher.Callback target;
	private final MessageDispatcher owner;

	public CallbackRunnable(MessageDispatcher owner, MessageDispatcher.Callback target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		owner.execute(target); // delegate
	}

}
