/*
 * Declares a completion callback and a nested listener that receives selected media, with or
 * without a tag string.
 */
package unnamed;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public interface MediaCallback {
    interface MediaSelectListener {
        void onMediaSelected(List<LocalMedia> media);

        void onMediaSelectedWithTag(List<LocalMedia> media, String tag);
    }

    // 完成回调接口
    void onComplete();
}
