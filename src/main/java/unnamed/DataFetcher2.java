/*
 * A factory builds a fetcher per model; loadData returns a non-null T or throws IOException, then
 * cleanup.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface DataFetcher2<T> {

  interface DataFetcherFactory <T> {
    @NonNull
    DataFetcher2<T> build(@NonNull T model);

    @NonNull
    Class<T> getDataClass();
  }

  @NonNull
  T loadData() throws IOException;

  void cleanup();
}
