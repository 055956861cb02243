/*
 * Base for a callback that carries an enabled flag and a set of cancellable handles. Handles are
 * added and removed individually, and cancelAll cancels every handle present at the moment it
 * starts. Subclasses must supply onEnabledChanged, and setEnabled changes only the flag.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 可取消回调基类
 */

public abstract class CancellableCallback {

	/**
	 * 是否打开
	 */
	public boolean enabled;

	/**
	 * 可取消集合
	 */
	public CopyOnWriteArrayList<CancellableHandle> cancellables = new CopyOnWriteArrayList<>();

	/**
	 * The handle list starts empty and is not tied to the initial enabled value.
	 */
	public CancellableCallback(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 处理当前启用状态更改的回调
	 */
	@MainThread
	public abstract void onEnabledChanged();

	/**
	 * 取消所有可取消对象
	 */
	@MainThread
	public final void cancelAll() {
		// A CopyOnWriteArrayList iterates over a snapshot, so a handle that removes itself while
		// being cancelled does not disturb this loop.
		for (CancellableHandle cancellable : cancellables) {
			//取消
			cancellable.cancel();
		}
	}

	/**
	 * 添加可取消对象
	 *
	 * @param cancellable
	 */
	public void addCancellable(@NonNull CancellableHandle cancellable) {
		//添加可取消对象到集合
		cancellables.add(cancellable);
	}

	/**
	 * 返回当前此回调是否启用。
	 *
	 * @return
	 */
	@MainThread
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * 删除可取消对象
	 *
	 * @param cancellable
	 */
	public void removeCancellable(@NonNull CancellableHandle cancellable) {
		//删除可取消对象
		cancellables.remove(cancellable);
	}

	/**
	 * 设置此回调是否启用。
	 *
	 * @param enabled
	 */
	@MainThread
	public final void setEnabled(boolean enabled) {
		//设置当前状态
		this.enabled = enabled;
	}
}
