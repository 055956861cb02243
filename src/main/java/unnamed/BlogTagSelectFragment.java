/*
 * Shows the server's tag list in a grid and lets the user pick tags, which go back to the calling
 * activity as its result. initView binds an adapter to the shared tags list. initData reads the
 * ids that were already chosen and starts the request. The request callback refills that same list
 * in place, checks the tags whose ids match, and refreshes the adapter. doFinish collects the
 * checked tags.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogTagListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签列表
 */
public class BlogTagSelectFragment extends BaseFragment2 {

    public GridView gridView;

    public BlogTagAdapter tagAdapter;
    public List<BlogTagListItemBean> tags = new ArrayList<BlogTagListItemBean>();
    /**
     * Comma-separated tag ids taken from the intent extra "ARG_SELECTED_TAGS". It becomes null
     * when that extra is absent.
     */
    public String selectedTags = "";

    /**
     * 完成并返回
     */
    public void doFinish() {
        // This local list hides the field of the same name. It holds only the tags whose
        // isSelected is true.
        List<BlogTagListItemBean> selectedTags = new ArrayList<BlogTagListItemBean>();
        for (int i = 0; i < tags.size(); ++i) {
            BlogTagListItemBean tag = tags.get(i);
            if (tag.isSelected()) {
                selectedTags.add(tag);
            }
        }

        // With nothing checked, a toast asks for a tag and the screen stays open.
        if (selectedTags.size() > 0) {
            // The activity's own launching intent is reused as the result data, with the checked
            // tags added as a list extra.
            Intent intent = getActivity().getIntent();
            intent.putExtra("BLOG_ARG_REQUEST_TAG_SELECTED", (ArrayList<BlogTagListItemBean>) selectedTags);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            ToastUtil.showToast(getContext(), "请选择标签");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.blog_fragment_blog_tag_select;
    }

    @Override
    public void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.grid_tag);
        tagAdapter = new BlogTagAdapter(getContext(), tags, gridView);
        gridView.setAdapter(tagAdapter);

        gridView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
    }

    @Override
    public void initData() {
        // The callback started here calls tagAdapter, which initView creates.
        selectedTags = getActivity().getIntent().getStringExtra("ARG_SELECTED_TAGS");
        doRequest();
    }


    public final void doRequest() {

        BlogRequests.loadTagList(getContext(), UserSession.instance().getToken(), "-1", "", 0, "", "",
                new BlogRequests.BlogTagListCallback() {
            @Override
            public void onResult(List<BlogTagListItemBean> retTags) {
                // The list is refilled in place because the adapter holds this same list object. A
                // null response leaves the grid empty.
                tags.clear();
                if (retTags != null) {
                    tags.addAll(retTags);
                }

                if (selectedTags != null) {
                    // Each id is compared to the string form of the tag's id. Example: "3,7" marks
                    // the tags with ids 3 and 7, and ids missing from the response are ignored.
                    String[] split = selectedTags.split(",");
                    for (BlogTagListItemBean blogTag : tags) {
                        for (String s : split) {
                            if (("" + blogTag.getId()).equals(s)) {
                                blogTag.setSelected(true);
                            }
                        }
                    }
                }

                tagAdapter.notifyDataSetChanged();
            }
        });
    }
}
