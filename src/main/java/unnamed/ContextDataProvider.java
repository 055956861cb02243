/*
 * Initialized with a Context, then loads ClassHolder items from one.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ContextDataProvider {

  // 初始化
  public void initialize(final Context context);

  // 加载数据
  public List<ClassHolder> loadItems(final Context context);
}
