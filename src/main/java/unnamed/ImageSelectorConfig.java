/*
 * Shares image-picker settings and selection state across screens through one lazily created
 * instance. updateSelection changes the selected list and then notifies the registered listeners
 * in the order they were added. reset clears the listeners, folders, selection and position. It
 * leaves settings such as maxCount, showCamera and the crop sizes untouched.
 */
package unnamed;

import com.ixmeno.attach.util.selectimagevideo.ImageFolder;
import com.ixmeno.attach.util.selectimagevideo.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择配置
 */
public class ImageSelectorConfig {
    // 是否显示拍摄图片
    public boolean showCamera = true;
    // 最多选择图片数量,默认为9
    public int maxCount = 9;
    public List<ImageFolder> imageFolders;
    public ArrayList<ImageItem> selectedItems;
    public List<OnImageSelectedListener> listeners;
    public int currentPosition = 0;

    public boolean enablePreview = true;
    public boolean enableCrop = true;
    public boolean enableCompress = false;
    public int maxWidth = 800;
    public int maxHeight = 800;

    public int cropWidth = 280;
    public int cropHeight = 280;

    /**
     * The constructor is public, so instances built directly share none of this state with the
     * singleton.
     */
    public static ImageSelectorConfig instance;

    public static ImageSelectorConfig getInstance() {
        if (instance == null) {
            synchronized (ImageSelectorConfig.class) {
                if (instance == null) {
                    instance = new ImageSelectorConfig();
                }
            }
        }
        return instance;
    }


    public ImageSelectorConfig() {
        selectedItems = new ArrayList<>();
        currentPosition = 0;
    }

    //添加条目选中的监听
    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        // The list is created on the first add. After reset it is null again, and both notify and
        // remove treat null as having no listeners.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }


    /**
     * Adding checks neither maxCount nor duplicates, so the same item added twice is stored twice.
     * Removal drops only the first equal entry.
     */
    public void updateSelection(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        notifyImageSelected(position, item, isAdd);
    }

    public void reset() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (imageFolders != null) {
            imageFolders.clear();
            imageFolders = null;
        }
        if (selectedItems != null) {
            // The selected list is cleared rather than nulled, so getSelectedItems and isSelected
            // keep working after a reset.
            selectedItems.clear();
        }
        currentPosition = 0;
    }

    public int getSelectedCount() {
        return selectedItems == null ? 0 : selectedItems.size();
    }

    public final void notifyImageSelected(int position, ImageItem item, boolean selected) {
        if (listeners == null) {
            return;
        }
        // A listener must not add or remove listeners from inside its callback, because the
        // ArrayList iterator would throw ConcurrentModificationException.
        for (OnImageSelectedListener listener : listeners) {
            listener.onImageSelected(position, item, selected);
        }
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public List<ImageFolder> getImageFolders() {
        return imageFolders;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Returns the live list, so changes made by the caller alter the shared selection without
     * notifying listeners.
     */
    public ArrayList<ImageItem> getSelectedItems() {
        return selectedItems;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isSelected(ImageItem item) {
        // Matching relies on ImageItem's equals.
        return selectedItems.contains(item);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.imageFolders = imageFolders;
    }


    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean selected);
    }
}
