package unnamed;

/**
 * Hooks a page receives when it starts, stops and is asked to refresh.
 */
public interface PageStateCallbacks {
      void onStart();
      void onStop();
      void onRefresh();
}
