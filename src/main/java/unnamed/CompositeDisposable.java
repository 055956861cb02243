/*
 * Collects Disposables in a lazily created ObjectHashSet so they can be disposed together. A
 * volatile disposed flag is checked once without the lock and again inside synchronized(this).
 * When dispose sets the flag, it detaches the set under the lock and disposeAll disposes each
 * entry outside it. After that, add disposes its argument immediately and returns false, while
 * delete and remove return false and size returns zero.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first successful add and set back to null by dispose; every read and write of
     * this field happens while holding this object's monitor.
     */
    public ObjectHashSet<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean add(@NonNull Disposable disposable) {
        ObjectHashSet<Disposable> objectHashSet;
        ObjectHelper.e(disposable, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet<Disposable> objectHashSet2 = this.disposables;
                    if (objectHashSet2 == null) {
                        // The set is created on the first add, so a container that never receives
                        // an item allocates no set.
                        objectHashSet = new ObjectHashSet<>();
                        this.disposables = objectHashSet;
                    } else {
                        objectHashSet = objectHashSet2;
                    }
                    objectHashSet.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the argument is disposed at once
        // instead of being kept, and false tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(@NonNull Disposable disposable) {
        // delete only detaches the item; remove also disposes it, and only when it was actually in
        // the set, so an unknown or already removed item is left untouched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(@NonNull Disposable disposable) {
        ObjectHelper.e(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            ObjectHashSet<Disposable> objectHashSet = this.disposables;
            if (objectHashSet == null || !objectHashSet.remove(disposable)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        ObjectHashSet<Disposable> objectHashSet;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            // The set is taken and the field nulled under the lock, then disposed outside it, so
            // the children's dispose calls do not run while the monitor is held.
            objectHashSet = this.disposables;
            this.disposables = null;
        }
        disposeAll(objectHashSet);
    }

    public void disposeAll(ObjectHashSet<Disposable> objectHashSet) {
        List list = null;
        if (objectHashSet != null) {
            // getTable exposes the raw backing array; empty slots fail the instanceof test and are
            // skipped.
            for (Object obj : objectHashSet.getTable()) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        // Any throwable that throwIfFatal does not rethrow is collected, so the
                        // remaining entries are still disposed before anything is thrown.
                        ErrorReporter.throwIfFatal(th);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(th);
                    }
                }
            }
            if (list != null) {
                // A single failure is passed to ExceptionHelper.wrapOrThrow and thrown on its own. Two or
                // more are wrapped together in a CompositeException.
                if (list.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
                }
                throw new CompositeException(list);
            }
        }
    }

    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            ObjectHashSet<Disposable> objectHashSet = this.disposables;
            return objectHashSet != null ? objectHashSet.getSize() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
