/*
 * Callback that receives a list of picker item models when images are refreshed.
 */
package unnamed;

import com.base.library.greendroid.imagepicker.models.ItemModel;

import java.util.List;

public interface ImageRefreshListener {

    void onRefreshImage(List<ItemModel> entities);
}
