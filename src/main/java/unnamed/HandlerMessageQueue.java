package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * {@link android.os.Handler}-based implementation of {@link MessageQueueFacade}.
 */
public final class HandlerMessageQueue implements MessageQueueFacade {
	/**
	 * Every call is passed straight through, so messages run on the looper this handler is bound
	 * to.
	 */
	private final Handler handler;
	
	/**
	 * Creates a new message queue facade based on a {@link android.os.Handler}
	 * instance.
	 * @param handler the handler instance to wrap.
	 */
	public HandlerMessageQueue(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
		return handler.obtainMessage(what, arg1, arg2, obj);
	}

	@Override
	public Message obtainMessage(int what, Object obj) {
		return handler.obtainMessage(what, obj);
	}

	@Override
	public Message obtainMessage(int what, int arg1, int arg2) {
		return handler.obtainMessage(what, arg1, arg2);
	}

	@Override
	public boolean sendEmptyMessage(int what) {
		return handler.sendEmptyMessage(what);
	}

	@Override
	public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
		return handler.sendEmptyMessageAtTime(what, uptimeMillis);
	}

	@Override
	public void removeMessages(int what) {
		// Drops only pending messages with this what that were posted through this handler.
		handler.removeMessages(what);
	}

	@Override
	public Looper getLooper() {
		return handler.getLooper();
	}
}
