package unnamed;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;

import java.util.List;

/**
 * The image grid of ImagePickerView, with a listener for taps on a cell that opens no viewer.
 */
public class ImagePickerGrid extends ImagePickerView {

    public interface OnGridItemClickListener {
        void onGridItemClick();
    }

    public ImagePickerGrid(LinearLayout parent, ViewParams params, ImagePickerCallback callback,
                           CheckedListener checkedListener,
                           final OnGridItemClickListener gridItemClickListener) {
        super(parent, params, callback, checkedListener, gridItemClickListener == null ? null
                : new OnAddClickListener() {
            @Override
            public void onAddClick() {
                gridItemClickListener.onGridItemClick();
            }
        });
    }

    public void attach(FragmentManager fragmentManager) {
        setFragmentManager(fragmentManager);
    }

    public void addImageModels(List<ItemModel> models) {
        addItems(models);
    }
}
