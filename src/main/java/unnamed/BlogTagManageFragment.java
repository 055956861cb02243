/*
 * Shows the user's blog tags in a paged pull-to-refresh list and lets the user rename, delete and
 * create tags through dialogs. The adapter and doRequest share one tagList: doRequest fills it
 * page by page and then notifies the adapter. Rename and create open an input dialog whose text
 * comes back through onActivityResult, where dialogNumber picks the action and selectedPosition
 * picks the tag. Each change goes through changeRecord with an integer operation: 0 to create, 1
 * to delete, 2 to rename.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogTagListItemBean;

import java.util.ArrayList;
import java.util.List;

public class BlogTagManageFragment extends BaseFragment2 implements TagListAdapter.TagItemListener, View.OnClickListener {
    public PullToRefreshListView tagListView;
    public TagListAdapter tagAdapter;
    public List<BlogTagListItemBean> tagList = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and is incremented after every response, including an
     * empty or null one.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * Index into tagList of the tag whose option was last chosen; the delete confirmation and the
     * rename result both read it later.
     */
    public int selectedPosition = 0;

    /**
     * Tells onActivityResult which input dialog produced the text: 0 means rename, 1 means create.
     */
    public int dialogNumber = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_blog_tag_manage;
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView(View view) {
        tagListView = (PullToRefreshListView) view.findViewById(R.id.list_tags);
        // BOTH lets pull-down reload from page 1 and pull-up append the next page.
        tagListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter gets the same tagList instance, so changes to the list show up only after
        // notifyDataSetChanged.
        tagAdapter = new TagListAdapter(getContext(), tagList);
        tagAdapter.setTagItemListener(this);
        tagListView.setAdapter(tagAdapter);
        tagListView.setEmptyView(View.inflate(getContext(),R.layout.empty_layout,null));
        view.findViewById(R.id.fb_add).setOnClickListener(this);

        tagListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        // Page index and size are sent as strings; the other leading arguments are fixed for every
        // request.
        BlogApi.loadTagList(getContext(), UserSession.instance().getToken(), "-1", "", 1, pageIndex + "", pageSize + "", new BlogApi.BlogTagListCallback() {
            @Override
            public void onResult(List<BlogTagListItemBean> list) {
                // Ends the refresh indicator first, whatever the response holds.
                tagListView.onRefreshComplete();
                // Page 1 replaces the list and later pages append: pull-down sets 1, the response
                // clears and adds up to 10 tags, pageIndex becomes 2, and the next pull-up appends
                // page 2.
                if (pageIndex == 1) {
                    tagList.clear();
                }
                if (list != null && list.size() > 0) {
                    tagList.addAll(list);
                }
                pageIndex++;
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTagOptionSelected(int option, int position) {
        // Stored before branching because both dialogs finish asynchronously and read it back.
        selectedPosition = position;
        if (option == 0) {
            dialogNumber=option;
            InputDialogHelper.showInputDialog(getContext(),"标签重命名", tagList.get(selectedPosition).getName());
        } else if (option == 1) {
            DialogUtil.showImageDialog(getContext(), R.drawable.icon_del_alert, "确定删除该标签？",
                    "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissImageDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissImageDialog();
                            final BlogTagListItemBean deletedTag = tagList.get(selectedPosition);
                            // Sends the tag id with an empty name and operation 1, which is the
                            // delete call.
                            BlogApi.changeRecord(getContext(), UserSession.instance().getToken(), deletedTag.getId() + "", "", "", 1, new BlogApi.BooleanResultCallback() {
                                @Override
                                public void onResult(boolean ok) {
                                    if (ok) {
                                        ToastUtil.showToast(getContext(), "标签删除成功");
                                        // This removes the tag taken when the delete was confirmed,
                                        // so later changes to the list order do not matter.
                                        tagList.remove(deletedTag);
                                        tagAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fb_add) {
            // Set before the dialog opens so the returned text is handled as a new tag name.
            dialogNumber=1;
            InputDialogHelper.showInputDialog(getContext(),"创建标签", "","请输入标签名称");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(String inputText) {
                if (dialogNumber == 0) {
                    // The tag object is captured before the request so the new name lands on that
                    // object when the reply arrives.
                    final BlogTagListItemBean renamedTag = tagList.get(selectedPosition);
                    BlogApi.changeRecord(getContext(), UserSession.instance().getToken(),  renamedTag.getId() + "", inputText, "", 2, new BlogApi.BooleanResultCallback() {
                        @Override
                        public void onResult(boolean ok) {
                            if (ok){
                                ToastUtil.showToast(getContext(), "标签重命名成功");
                                // Only the local copy is renamed on success; the list is not
                                // reloaded.
                                renamedTag.setName(inputText);
                                tagAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (dialogNumber == 1) {
                    // Create passes an empty id, the typed name, "0" and operation 0; on success
                    // pullDown reloads from page 1 so the new tag appears in server order.
                    BlogApi.changeRecord(getContext(), UserSession.instance().getToken(), "", inputText, "0", 0, new BlogApi.BooleanResultCallback() {
                        @Override
                        public void onResult(boolean ok) {
                            if (ok){
                                ToastUtil.showToast(getContext(), "标签创建成功");
                                pullDown();
                            }
                        }
                    });
                }
            }

        });
    }

}
