/*
 * Shows the images among a list of resources: only entries whose type is 1 are kept, their URLs
 * are collected in order and passed to the inherited loadImages with the child fragment manager.
 */
package unnamed;

import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceListFragment extends ImagesDetailFragment {
    @Override
    public void initData() {

    }

    public void showResourceImages(List<ResourceInfoBean> resourceList) {
        ArrayList<String> images = new ArrayList<>();
        for (ResourceInfoBean resourceInfoBean : resourceList) {
            if (resourceInfoBean.getType() == 1) {
                images.add(resourceInfoBean.getUrl());
            }
        }
        loadImages(getChildFragmentManager(), images,null);
    }

}
