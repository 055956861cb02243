/*
 * Attaches a ViewModelStoreOwner to a view as a tag under the view-tree owner id; passing null
 * clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.R;

public class ViewModelStoreOwnerSetter {


    public static void setViewModelStoreOwner(@NonNull View view, @Nullable ViewModelStoreOwner viewModelStoreOwner) {
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }
}
