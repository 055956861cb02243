/*
 * Shows attachment images. showAttachmentImages keeps only entries of type 1 and collects their
 * URLs in input order. It then passes them to the parent's loadImages using the child fragment
 * manager.
 */
package unnamed;

import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListFragment extends ImagesDetailFragment {
    @Override
    public void initData() {
    }

    public void showAttachmentImages(List<ResourceInfoBean> attachments) {
        ArrayList<String> images = new ArrayList<>();
        for (ResourceInfoBean attaches : attachments) {
            if (attaches.getType() == 1) {
                images.add(attaches.getUrl());
            }
        }
        /* 加载图片 */
        super.loadImages(getChildFragmentManager(), images, null);
    }
}
