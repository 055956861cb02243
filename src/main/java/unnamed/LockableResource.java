/*
 * A pooled wrapper that holds back recycling of an inner resource while it is locked. obtain takes
 * an instance from a 20-entry pool and locks it. recycle marks the wrapper and recycles the inner
 * resource only if it is already unlocked, and unlock completes a recycle that was requested
 * earlier. In both orders the inner resource is recycled and the wrapper goes back to the pool.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Wraps a resource and defers its recycling until it has been unlocked.
 *
 */
public final class LockableResource<Z> implements RecyclableResource<Z>, FactoryPools.Poolable {
  public static final Pool<LockableResource<?>> POOL =
      FactoryPools.createSizedPool(
          20,
          new FactoryPools.Factory<LockableResource<?>>() {
            @Override
            public LockableResource<?> create() {
              return new LockableResource<>();
            }
          });

  public final StateVerifier stateVerifier = new StateVerifier();
  
  public boolean isRecycled;
  public boolean isLocked;
  public RecyclableResource<Z> resource;

  
  @SuppressWarnings("unchecked")
  @NonNull
  public static <Z> LockableResource<Z> obtain(RecyclableResource<Z> resource) {
    // The pool's factory creates a new wrapper when none is free. init then resets any state left
    // from the wrapper's previous use.
    LockableResource<Z> result = (LockableResource<Z>) Preconditions.checkNotNull(POOL.acquire());
    result.init(resource);
    return result;
  }

  public final void init(RecyclableResource<Z> resource) {
    isRecycled = false;
    isLocked = true;
    this.resource = resource;
  }

  @Override
  public synchronized void recycle() {
    stateVerifier.throwIfRecycled();
    isRecycled = true;
    // While locked, only the flag is recorded, and unlock performs the actual recycle later.
    if (!isLocked) {
      resource.recycle();
      resetAndRelease();
    }
  }

  public final void resetAndRelease() {
    // Clears the reference before pooling so the idle wrapper does not hold the recycled resource.
    resource = null;
    POOL.release(this);
  }

  public synchronized void unlock() {
    stateVerifier.throwIfRecycled();
    // Unlocking twice throws.
    if (!isLocked) {
      throw new IllegalStateException("Already unlocked");
    }
    isLocked = false;
    if (isRecycled) {
      recycle();
    }
  }

  @NonNull
  @Override
  public Class<Z> getResourceClass() {
    // The getters delegate to the inner resource, so they are valid only before resetAndRelease
    // clears it.
    return resource.getResourceClass();
  }

  @NonNull
  @Override
  public Z get() {
    return resource.get();
  }

  @Override
  public int getSize() {
    return resource.getSize();
  }

  @NonNull
  @Override
  public StateVerifier getStateVerifier() {
    return stateVerifier;
  }
}
