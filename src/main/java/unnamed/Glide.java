package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's image engine as its request managers see it: the defaults new requests start from,
 * the factory of connectivity monitors, and the request managers now alive.
 */
public class Glide {

  public final ImageRequestRegistry registry;
  public final ConnectivityMonitorFactory connectivityMonitorFactory;
  public final List<RequestManager> managers = new ArrayList<>();

  public Glide(
      @NonNull ImageRequestRegistry registry,
      @NonNull ConnectivityMonitorFactory connectivityMonitorFactory) {
    this.registry = registry;
    this.connectivityMonitorFactory = connectivityMonitorFactory;
  }

  @NonNull
  public ImageRequestRegistry getRegistry() {
    return registry;
  }

  @NonNull
  public ConnectivityMonitorFactory getConnectivityMonitorFactory() {
    return connectivityMonitorFactory;
  }

  public void registerRequestManager(RequestManager requestManager) {
    synchronized (managers) {
      if (managers.contains(requestManager)) {
        throw new IllegalStateException("Cannot register already registered manager");
      }
      managers.add(requestManager);
    }
  }

  public void unregisterRequestManager(RequestManager requestManager) {
    synchronized (managers) {
      if (!managers.contains(requestManager)) {
        throw new IllegalStateException("Cannot unregister not yet registered manager");
      }
      managers.remove(requestManager);
    }
  }

  /**
   * Asks each registered manager to drop the target's request.
   *
   * @return true if one of them held it.
   */
  public boolean removeFromManagers(@NonNull ImageTarget2<?> target) {
    synchronized (managers) {
      for (RequestManager requestManager : managers) {
        if (requestManager.untrackOrDelete(target)) {
          return true;
        }
      }
    }
    return false;
  }
}
