package unnamed;

/**
 * Hooks a page receives when it starts, stops and is asked to refresh.
 */
public interface PageStateCallbacks {
      void onStart();
      void onStop();

      /**
       * The page becomes the one on show; pages that play or time something start here.
       */
      default void onPageStart() {
      }

      /**
       * The page is no longer on show.
       */
      default void onPageStop() {
      }

      /**
       * Some pages name their refresh onPageRefresh, the others onRefresh; onRefresh hands on to
       * onPageRefresh for the former.
       */
      default void onRefresh() {
            onPageRefresh();
      }

      default void onPageRefresh() {
      }

      /**
       * Asks a paged page for its next part.
       */
      default void onLoadMore() {
      }

      /**
       * Asks the page to load its content again from the start.
       */
      default void onReload() {
      }

      /**
       * The study screen's "加入错题" button: the pages toggle the current topic in onRefresh.
       */
      default void addWrongTopic() {
            onRefresh();
      }

      /**
       * The study screen's discussion button; a page without discussion ignores it.
       */
      default void addComment() {
      }

      /**
       * The study screen's note button; a page without notes ignores it.
       */
      default void addNote() {
      }
}
