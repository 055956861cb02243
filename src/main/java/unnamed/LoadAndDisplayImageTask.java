package unnamed;

import android.os.Handler;

/** Hands a display task on: run at once when loading is synchronous, else through the handler or the engine. */
public final class LoadAndDisplayImageTask {

	private LoadAndDisplayImageTask() {
	}

	public static void t(Runnable task, boolean sync, Handler handler, ImageLoaderEngine engine) {
		if (sync) {
			task.run();
		} else if (handler == null) {
			engine.fireCallback(task);
		} else {
			handler.post(task);
		}
	}
}
