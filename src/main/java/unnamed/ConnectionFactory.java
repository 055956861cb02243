/*
 * Creates a load-more footer bound to a context and a refresh-layout controller.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ConnectionFactory {

  @NonNull
  LoadMoreFooter newConnection(@NonNull Context context, @NonNull RefreshLayoutController2 controller);
}
