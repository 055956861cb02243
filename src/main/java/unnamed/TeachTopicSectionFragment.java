/*
 * Shows a topic's sections as a drag-sortable list built from server data for the topicId read
 * from the fragment bundle. initData reads the id, asks for topic info to set isHost, and calls
 * pullDown, which refills itemList in place and refreshes the adapter; both itemList and the
 * adapter are created in initView. Dragging sends the new id order to the server. Each row's more
 * menu offers upload, edit or delete, and the row tapped is kept in selectedPosition. Picked or
 * uploaded files come back through onActivityResult and are attached to that row's section. Edits
 * made through these actions on the server are followed by a full pullDown rather than by local
 * list changes.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.IllegalArgumentBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicElementBean;
import com.prilemex.teach.bean.TeachTopicElementItemBean;
import com.prilemex.teach.bean.TeachTopicInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TeachTopicSectionFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAG = LogUtil.buildTag(TeachTopicSectionFragment.class);

    /**
     * Comes from the bundle key "id" and stays 0 when there is no bundle; every request sends it
     * as a decimal string.
     */
    public long topicId = 0L;
    /**
     * Becomes true only when the topic-info reply shows that the user owns the topic or that
     * is_host is 1. Until that reply arrives, only per-element ownership grants edit rights.
     */
    public boolean isHost = false;

    public LinearLayout addSectionLayout;
    public RecyclerView recyclerView;
    public TopicElementAdapter adapter;
    /**
     * The adapter shares this list, so pullDown clears and refills it rather than replacing it.
     */
    public List<TeachTopicElementItemBean> itemList;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Row whose more icon or child view was tapped last. Later upload and file-pick results are
     * attached to this row's section.
     */
    public int selectedPosition = -1;

    public ResourceHelper resourceHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_topic_detail_section_fragment;
    }



    @Override
    public void initData() {
        if (getBundle() != null) {
            topicId = getBundle().getLong("id", 0L);
        }
        // The reply can only set isHost to true and never clears it. The uid is compared with
        // user_id as strings.
        TeachTopicApi.getTopicInfo(getContext(), false, false,UserSession.getInstance().getToken(),""+topicId,new TeachTopicApi.TopicInfoCallback() {
            @Override
            public void onTopicInfo(TeachTopicInfoBean bean) {
                if(bean!=null){
                    if(UserSession.getInstance().getUid().equals(bean.user_id)|| bean.is_host ==1 ) {
                        isHost = true;
                    }
                }
            }
        });;

        // Runs at once, without waiting for the topic-info reply.
        pullDown();
    }

    @Override
    public void initView(View view) {
        addSectionLayout = (LinearLayout)view.findViewById(R.id.ll_add_section);
        addSectionLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemList = new ArrayList<>();
        adapter = new TopicElementAdapter(getContext(), itemList, new ItemClickListener() {
            @Override
            public void onItemClickDetail(int position) {
                TeachTopicElementItemBean item = itemList.get(position);
                // The last argument grants edit rights to the host or to the element's creator;
                // user_id is turned into a string to match the uid.
                ActivityNavigator2.openTopicSectionDetail(getActivity(), item.info.id, topicId,isHost|| UserSession.getInstance().getUid().equals(""+item.info.user_id));
            }

            @Override
            public void onItemClickView(int position, View view) {
                // Stored before the view id is checked, so a tap on any child view updates the
                // selection.
                selectedPosition = position;
                int id = view.getId();
                if (id == R.id.iv_more){
                    showMoreMenu(position);
                }
            }
        }, new ItemMoveListener() {
            @Override
            public void onMove(int fromPosition, int toPosition) {
                LogUtil.debug(TAG,"onMoveEnd "+fromPosition+" -> "+toPosition);

                // Build the reordered id list and send it to the server as a comma-separated string
                List<Long> idList = new ArrayList<>();
                for(int i=0;i<itemList.size();i++){
                    idList.add(itemList.get(i).info.id);
                }
                // The new order is worked out from itemList as it stands. For example, with ids
                // [10,20,30] and a move from 0 to 2, removing gives [20,30], inserting at 2 gives
                // [20,30,10], and the string sent is "20,30,10".
                long curId = idList.get(fromPosition);
                idList.remove(fromPosition);
                idList.add(toPosition,curId);
                String ids = "";
                for(Long item : idList){
                    // A comma goes before every id except the first, so the string never starts
                    // with a comma.
                    if(!TextUtils.isEmpty(ids)){
                        ids+=",";
                    }
                    ids+=item;
                }
                TeachTopicApi.sortElements(getContext(), false, false,UserSession.getInstance().getToken(),
                        ""+topicId,ids,new SchoolApi.ResultCallback(){
                            @Override
                            public void onBeanResult(final IllegalArgumentBean bean) {
                                // A successful sort causes no reload, so the list keeps its local
                                // order.
                                SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }
                        });
            }
        });
        recyclerView.setAdapter(adapter);
        // ItemTouchHelper handles drag gestures through a callback built around the adapter; a
        // finished move reaches onMove above.
        DragAdapterHelper callback = new DragAdapterHelper(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // onActivityResult uses this helper, so it has to exist before any picker result comes
        // back.
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed in turn to the file-pick handler, then the local-media handler,
        // and then the navigator's result check.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                if (resource == null){
                    return;
                }
                // A null pick is ignored. Otherwise the resource id is added as type 401 to the
                // section at selectedPosition, the same type used for uploaded local media.
                addSectionItem(selectedPosition,401L,resource.getId());
            }

            @Override
            public void onLocalFileSelected(String path) {

            }
        }, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int id, String name) {

            }
        });
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> resources) {
                // Each selected item is uploaded on its own. Every finished upload adds its own
                // resource, and each add reloads the list.
                for(ResourceInfoBean resource : resources){
                    UploadResource uploadResource = new UploadResource();
                    uploadResource.setUrl(resource.getUrl());

                    ResourceUploader.uploadResource(getContext(), UserSession.getInstance().getToken(), uploadResource, new ResourceUploader.SingleUploadListener() {
                        @Override
                        public void onUploaded(UploadResource resource) {
                            try {
                                // The upload id arrives as a string. If parsing fails, the error
                                // is printed and that file is not attached.
                                addSectionItem(selectedPosition,401L,Long.parseLong(resource.getUploadId()));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });

        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                // An OK return from the create or edit screen reloads the list.
                pullDown();
            }
        });
    }

    /**
     * Adds a resource of the given type and content id to the section at position, then reloads on
     * success. The element is read from itemList when the call is made, which can be after an
     * upload has finished.
     */
    public void addSectionItem(int position,long type,long content){
        TeachTopicElementBean element = itemList.get(position).info;
        TeachTopicApi.addElementResource(getContext(),true,true,UserSession.getInstance().getToken(),""+topicId,""+element.id, ""+type,""+content,new SchoolApi.ResultCallback(){
            @Override
            public void onBeanResult(final IllegalArgumentBean bean) {
                SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                    @Override
                    public void onSuccess() {
                        pullDown();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_add_section){
            // Passing 0 as the element id opens the screen to create a new section; openEditor
            // passes an existing id instead.
            ActivityNavigator2.openTopicSectionCreate(getActivity(), 0L, topicId);
        }
    }

    public final void pullDown() {
        // Asks for every section of topicId and rebuilds the list from the reply.
        TeachTopicApi.getElementList(getContext(), true, true,UserSession.getInstance().getToken(),
                ""+topicId, new TeachTopicApi.TopicListCallback() {
            @Override
            public void onTopicList(List<TeachTopicElementBean> lists) {
                // The list is cleared before the reply is checked, so a null or empty reply leaves
                // it empty.
                itemList.clear();
                if(lists!=null && lists.size()>0){
                    TeachTopicElementItemBean item;
                    for(TeachTopicElementBean info:lists){
                        item = new TeachTopicElementItemBean();
                        // Each row gets the data view type.
                        item.viewType = TeachTopicElementItemBean.VIEW_TYPE_DATA;
                        item.info = info;
                        itemList.add(item);
                    }
                }
                LogUtil.debug(TAG, "mListData.size() = " + itemList.size());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the popup for one row. The entry with id -1 is a header that the listener does not
     * handle; id 1 opens the upload menu, 2 the editor and 3 deletion.
     */
    public final void showMoreMenu(final int position){
        final TeachTopicElementBean info = itemList.get(position).info;
        // This local list hides the itemList field; info has already been read from the field
        // above it.
        List<SettingListBean> itemList = new ArrayList<>();
        SettingListBean item = new SettingListBean();
        item.setValue("更多操作");
        item.setId(-1);
        itemList.add(item);

        item = new SettingListBean();
        item.setValue("上传文件");
        item.setId(1);
        itemList.add(item);

        // Only the host or the creator of the element may edit or delete it
        if(isHost|| UserSession.getInstance().getUid().equals(""+info.user_id)) {
            item = new SettingListBean();
            item.setValue("编辑");
            item.setId(2);
            itemList.add(item);

            item = new SettingListBean();
            item.setValue("删除");
            item.setId(3);
            itemList.add(item);
        }


        // The popup is anchored to the add-section layout, not to the tapped row.
        new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean bean, int accountid) {
                if(bean.getId() == 1) {
                    showUploadMenu();
                }
                else if(bean.getId() == 2){
                    // position is the row captured when the menu was built.
                    openEditor(position);
                }
                else if(bean.getId() == 3){
                    deleteSection(position);
                }
            }
        }).showPopu(addSectionLayout, itemList, 0);
    }

    /**
     * Shows a confirm dialog. The first button only closes it; the second closes it, deletes the
     * element and reloads on success.
     */
    public void deleteSection(final int position){

        DialogUtil.showTipDialog(getContext(), "删除提示", "环节删除后无法恢复，您是否要删除环节？", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissTipDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissTipDialog();
                        // The element id is read from itemList when confirm is pressed, not when
                        // the menu opened.
                        TeachTopicApi.deleteElement(getContext(), true, true, UserSession.getInstance().getToken(), ""+itemList.get(position).info.id, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean) {
                                SchoolApi.onEmptyRequest(getActivity(), bean,new SchoolApi.EmptyRequestCallback() {
                                    @Override
                                    public void onSuccess() {
                                        pullDown();
                                    }
                                });
                            }
                        });

                    }
                });

    }

    /**
     * Opens the same screen as add-section, but with this element's id so that it edits the
     * existing element.
     */
    public void openEditor(final int position){
        TeachTopicElementBean info = itemList.get(position).info;
        ActivityNavigator2.openTopicSectionCreate(getActivity(), info.id,topicId);
    }

    /**
     * Offers the cloud picker (id 1) or the local image and video picker (id 2). Both return
     * through onActivityResult, and the result goes to the section at selectedPosition.
     */
    public final void showUploadMenu(){
        List<SettingListBean> itemList = new ArrayList<>();
        SettingListBean item = new SettingListBean();
        item.setValue("上传文件");
        item.setId(-1);
        itemList.add(item);

        item = new SettingListBean();
        item.setValue("网盘");
        item.setId(1);
        itemList.add(item);

        item = new SettingListBean();
        item.setValue("本地");
        item.setId(2);
        itemList.add(item);


        new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean bean, int accountid) {
                if(bean.getId() == 1){
                    resourceHelper.startSelectFile(0);
                }
                else if(bean.getId() == 2){
                    resourceHelper.startSelectLocalImageAndVideo(getActivity(), "选择文件", 0, 1L);
                }
            }
        }).showPopu(addSectionLayout, itemList, 0);
    }

}
