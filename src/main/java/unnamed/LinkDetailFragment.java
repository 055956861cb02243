/*
 * Shows one Resource as a four-row list: title, description, an empty spacer row, and a content
 * row whose selection opens TaskResourceWebActivity for that resource. newInstance stores the
 * resource in the fragment arguments under "key_resource", and initData reads it back from there.
 * initView creates the list view, the adapter and the empty items list, and initData then fills
 * that list, so initView has to run first or items is still null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.prilemex.course.R;
import com.prilemex.course.activity.TaskResourceWebActivity;
import com.prilemex.course.bean.PublishTaskInfo;
import com.prilemex.course.bean.Resource;

import java.util.ArrayList;
import java.util.List;

public class LinkDetailFragment extends BaseFragment2 {
    public PublishTaskAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView; initData appends to it rather
     * than replacing it.
     */
    public List<PublishTaskInfo> items;
    public ListView listView;
    /**
     * Each index is taken as size minus one right after its row is added; starting from an empty
     * list they come out as 0, 1 and 3, because the spacer row at 2 gets no index.
     */
    public int titleIndex;
    public int descriptionIndex;
    public int contentIndex;
    public Resource resource;

    public static Fragment newInstance(Resource resource) {
        Fragment fm = new LinkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_resource", resource);
        fm.setArguments(bundle);
        return fm;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_link_detail;
    }

    @Override
    public void initData() {
        // Requires arguments set by newInstance; without them getArguments returns null.
        resource = (Resource) getArguments().getSerializable("key_resource");

        PublishTaskInfo info1 = new PublishTaskInfo();
        info1.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SECTION_12);
        info1.setSectionTitle(resource.getTitle());
        items.add(info1);
        titleIndex = items.size() - 1;

        PublishTaskInfo info2 = new PublishTaskInfo();
        info2.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SECTION_3);
        info2.setSectionTitle(resource.getDescription());
        items.add(info2);
        descriptionIndex = items.size() - 1;

        PublishTaskInfo info3 = new PublishTaskInfo();
        info3.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        items.add(info3);

        PublishTaskInfo info4 = new PublishTaskInfo();
        info4.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SECTION_7);
        info4.setSectionTitle(resource.getContent());
        info4.setContent("点击打开链接");
        items.add(info4);
        contentIndex = items.size() - 1;
    }

    @Override
    public void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.list_view);
        items = new ArrayList<>();
        adapter = new PublishTaskAdapter(getContext(), items, new PublishTaskAdapter.ItemActionListener() {

            // Switch actions are ignored by this fragment.
            @Override
            public void onSwitch(PublishTaskInfo info) {

            }

            @Override
            public void onItemSelected(PublishTaskInfo info) {
                // Only the content row reacts to selection, opening the web activity with the
                // resource read in initData.
                if (info.getViewType() == PublishTaskInfo.ACTION_VIEWTYPE_SECTION_7) {
                    TaskResourceWebActivity.start(getContext(), resource);
                }
            }
        });
        listView.setAdapter(adapter);
    }
}
