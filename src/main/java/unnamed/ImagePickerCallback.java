/*
 * Callbacks for an image picker: start, finish, each selected item, and the chosen file paths.
 */
package unnamed;

import com.base.library.greendroid.imagepicker.models.ItemModel;

public interface ImagePickerCallback{
    void onStart();
    void onFinish();
    void onItemSelected(ItemModel itemModel);
    void onFiles(String[] files);//返回选中的文件路径数组
}
