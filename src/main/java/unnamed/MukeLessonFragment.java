/*
 * Shows a paged, pull-to-refresh list of lesson items, fetched with subject, stage and grade
 * filters, and lets the user act on one item through a popup menu. Tapping an item's more button
 * opens the menu through showSettingDialog, which stores the item id in selectedId. refushData
 * stores the chosen menu id in settingId and either sends a request at once or starts a user
 * selection; that selection comes back through onActivityResult, which acts on settingId and
 * isTimed. After each action the list restarts at page 1; pullDown resets page, and handleList
 * advances it only when a page returned items.
 */
package unnamed;

import io.reactivex.schedulers.Timed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.base.library.view.BaseWebviewActivity;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskWeikeListTeActivity;
import com.prilemex.task.bean.GetWeikeListRetBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.task.bean.WeikeListItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the adapter's more-button listener and the popup's callback (refushData), so both
 * menu steps route back into this fragment's shared state.
 */
public class MukeLessonFragment extends BaseFragment2 implements WeikeListAdapter.OnMoreClickListener, ListPageCallback {

    public PullToRefreshListView listView;
    public WeikeListAdapter adapter;
    public List<WeikeListItemBean> items;
    /**
     * The three-argument constructor keeps this within 1 to 7; the no-argument constructor leaves
     * it at 0.
     */
    public int type = 0;
    public Boolean isTimed = false;//是否为慕课（微课专辑）列表
    /**
     * Next page number to request; while it is 1, the response replaces the list instead of being
     * appended.
     */
    public int page = 1;
    /**
     * Sent as the num parameter on every list request.
     */
    public int pageSize = 10;
    /**
     * Filter ids sent with every list request; initData sets all three to "0" before the first
     * load.
     */
    public String subjectId, gradeId, stageId;
    /**
     * Type id passed to shareWeike and cancelShare for the non-isTimed list; albumType below is
     * passed instead when isTimed is true.
     */
    public final String weikeType = "501";//微课类型的
    public final String albumType = "502";//微课专辑
    public LinearLayout parentView;
    public WheelDatePopup timePicker;
    public SelectUserHelper shareHelper;
    /**
     * Set by showSettingDialog and read by every later action, including shareWeike, which takes
     * the item id from here rather than from a parameter.
     */
    public String selectedId;//选中的项目的id
    /**
     * Menu id of the last popup choice; onActivityResult reads it after user selection to tell
     * share from publish.
     */
    public int settingId;//选中的设置项目
    /**
     * Filled by the date picker in refushData case 6 and cleared in case 2, then passed as the
     * timer argument of publishWeike.
     */
    public String shareUsers = "";//定时发布的时间
    public int loadCount = 0;
    /**
     * Together with loaded, lets setUserVisibleHint trigger one reload, the first time the
     * fragment becomes visible.
     */
    public boolean loadOnVisible;
    public boolean loaded = false;

    public MukeLessonFragment(){
        // This constructor leaves isTimed false, so the menu offers the timed-publish entries.
        setRetainInstance(true);
    }

    @SuppressLint("ValidFragment")
    public MukeLessonFragment(int type, Boolean isTimed, boolean mc){
        this.type = type;
        // Out-of-range types fall back to 1: type 0 or 9 both become 1, while type 4 stays 4.
        if(type < 1 || type > 7){
            this.type = 1;
        }
        this.isTimed = isTimed;
        this.loadOnVisible = mc;
    }

    /**
     * 收藏微课或者微课专辑
     * @param objTypeId 微课或者微课专辑的类型id
     * @param collectionId 微课或者微课专辑的id
     */
    public final void addCollection(String objTypeId, String collectionId){
        // A null tag or ApiConstants.IGNORED_ERROR is dropped silently. Any other tag becomes a
        // ServerFailedException "201" that is thrown and caught at once, only to route it to
        // ErrorHandler. onFailure always uses "202". Every request method below follows this
        // pattern.
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                // Code 0 counts as success and shows a fixed toast; any other code shows the
                // server's own message. Every request method here uses the same rule.
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"收藏成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);

        // Posts to /index.php with the session token; refushData passes "3" as the type id on an
        // isTimed list and "1" otherwise.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.addCollection(UserSession.getInstance().getToken(), objTypeId, collectionId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 取消微课或者微课专辑共享
     * @param typeId 微课或者微课专辑的类型id
     * @param shareId 微课或者微课专辑的id
     */
    public final void cancelShare(String typeId, String shareId){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"取消共享成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);

        // Posts the type id that refushData picks by isTimed (albumType or weikeType) together
        // with the item id.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.delCourseShareParams(UserSession.getInstance().getToken(), typeId, shareId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 取消慕课发布
     */
    public final void cancelPublishCourse(String weikeId){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"取消慕课发布成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);
        // Called only from the isTimed list's cancel-publish entry; it sends just the item id,
        // with no type id or pubType.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.deleteAlbumAuthParams(UserSession.getInstance().getToken(), weikeId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 取消收藏微课或者微课专辑
     * @param typeId 微课或者微课专辑的类型id
     * @param deleteId 微课或者微课专辑的id
     */
    public final void removeCollection(String typeId, String deleteId){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"取消收藏成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);

        // Uses the same "3" or "1" type ids as addCollection, chosen in refushData by isTimed.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.deleteCollection(UserSession.getInstance().getToken(), typeId, deleteId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 取消微课发布或定时发布
     * @param objId 微课或者微课专辑的id
     * @param pubType 0取消发布，1取消定时发布
     */
    public final void cancelPublishWeike(String objId, int pubType){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"取消微课发布成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);

        // pubType is sent as text, so 0 becomes "0" and 1 becomes "1"; refushData passes 0 from
        // cancel publish and 1 from cancel timed publish.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.deleteWeikeAuthParams(UserSession.getInstance().getToken(), objId, pubType + ""),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 发布慕课
     * @param weikeId 慕课的id
     * @param shareUsers 用户信息（用户id,机构id,机构类型），用|分割
     */
    public final void publishCourse(String weikeId, String shareUsers){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"发布慕课成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);
        // Passes the fixed value "2" and nulls for the other slots of modifyWeikeAlbumAuth; the
        // shareUsers parameter is the userId,orgId,orgType list built in onActivityResult, not the
        // field of the same name.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.modifyWeikeAlbumAuth(UserSession.getInstance().getToken(), weikeId, "2", null, shareUsers, null),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 发布微课
     * @param weikeId 微课的id
     * @param shareUsers 用户信息（用户id,机构id,机构类型），用|分割
     * @param timer 定时发布时间，非定时发布传空
     */
    public final void publishWeike(String weikeId, String shareUsers, String timer){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"发布微课成功！",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);

        // Same call shape as publishCourse but through modifyWeikeAuth with a trailing timer;
        // onActivityResult passes the shareUsers field, which case 2 leaves empty and case 6 fills
        // with the picked time.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.modifyWeikeAuth(UserSession.getInstance().getToken(), weikeId, "2", null, shareUsers, null, timer),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 共享当前选中的微课或者微课专辑
     * @param shareType 分享的微课或者微课专辑的分类id
     * @param shareObjId 共享参数
     * @param userIds 用户ID，用逗号分割
     */
    public final void shareWeike(String shareType, String shareObjId, String userIds){
        ApiRequest<IllegalArgumentBean> netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String tag, IllegalArgumentBean obj) {
                try {
                    if(tag != null){
                        if(!tag.equals(ApiConstants.IGNORED_ERROR)) {
                            throw new ServerFailedException("201", tag);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
                if(data.getCode() == 0){
                    Toast.makeText(getContext(),"共享成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(),e1);
                }
            }
        },IllegalArgumentBean.class);

        // The item id comes from selectedId, not from the arguments; shareObjId is passed on
        // unchanged ("106" from onActivityResult) and userIds is the comma-joined id list.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.courseShareParams(UserSession.getInstance().getToken(), shareType, selectedId, shareObjId, userIds),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }




    @Override
    public void initData() {
        // The filters are set before reload because buildParams reads them into the first request.
        subjectId = "0";
        gradeId = "0";
        stageId = "0";
        reload();
    }

    @Override
    public void initView(View rootView) {
        parentView = (LinearLayout) rootView.findViewById(R.id.parentView);
        shareHelper = new SelectUserHelper(getActivity());
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        // The adapter is given this same list object, so handleList edits it in place and only has
        // to call notifyDataSetChanged.
        items = new ArrayList<>();
        adapter = new WeikeListAdapter(getActivity(), items, this);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null);
        listView.setEmptyView(emptyView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not treated as an item; list position n maps to items index n-1,
                // so position 3 opens items.get(2).
                if(position>0) {
                    doClickItem(position-1);
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_weike_list_te;
    }

    public final void pullUp() {
        // Leaves page alone: handleList already advanced it after the last non-empty response, so
        // this fetches the following page.
        reload();
    }

    public final void pullDown() {
        // Setting page to 1 makes handleList clear the list before adding the response.
        page = 1;
        reload();
    }

    public final void reload() {
        requestPage();
    }

    public final void requestPage() {
        loadWeikeList(String.valueOf(page),String.valueOf(pageSize));
    }

    public final Map<String, String> buildParams(String page, String num){
        // Starts from the shared base parameters and adds paging and the three filter ids as
        // strings.
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("page", page);
        params.put("num", num);
        params.put("subject_id", subjectId);
        params.put("stage_id", stageId);
        params.put("grade_id", gradeId);
        return params;
    }

    public final void loadWeikeList(String page, String num) {
        // Only onSuccess is overridden here; the pull indicator is stopped before the response is
        // merged into the list.
        ApiClient2.create(getContext()).loadFragmentItems(this, buildParams(page, num), new NoBaseObserver<GetWeikeListRetBean>() {
            @Override
            public void onSuccess(GetWeikeListRetBean data) {
                listView.onRefreshComplete();
                handleList(data);
            }
         });
    }

    public final void handleList(GetWeikeListRetBean data){
        // page still holds the number that was just requested, so a page-1 response replaces the
        // list.
        if(page == 1){
            items.clear();
        }
        if(data != null){
            if(data.getData() != null){
                // An empty or missing page leaves page unchanged, so the next pull-up asks for the
                // same page again. Example: page 2 returns 10 items and page becomes 3; page 3
                // returns none and page stays 3.
                if(data.getData().size() > 0){
                    items.addAll(data.getData());
                    page ++;
                }
            }
        }
        // Runs on every response, so a page-1 reload with no data still clears what was shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreClick(int p) {
        // p indexes items directly, with no offset, unlike the row click listener in initView.
        WeikeListItemBean bean = items.get(p);
        showSettingDialog(bean);
    }


    public final void showSettingDialog(WeikeListItemBean bean){
        // Stored before the menu opens because the share, publish and collection actions all read
        // the selected item from this field.
        selectedId = bean.getId();
        SettingPopupHelper popupHelper = new SettingPopupHelper(getContext(),this);
        List<SettingListBean> datas = new ArrayList<>();
        SettingListBean defaultItem = new SettingListBean();
        // The first entry, id -1, is a title row; refushData's switch has no case for it, so
        // choosing it does nothing.
        defaultItem.setValue("操作");
        defaultItem.setId(-1);
        datas.add(defaultItem);

        SettingListBean share = new SettingListBean();
        share.setValue("共享");
        share.setId(0);
        datas.add(share);
        // Resets the stored choice to share (0) until refushData records the actual pick.
        settingId = 0;
        if(bean.share_flag == 1){
            SettingListBean share_cancel = new SettingListBean();
            share_cancel.setValue("取消共享");
            share_cancel.setId(1);
            datas.add(share_cancel);
        }
        SettingListBean publish = new SettingListBean();
        publish.setValue("发布");
        publish.setId(2);
        datas.add(publish);
        if(bean.published_flag == 1){
            SettingListBean publish_cancel = new SettingListBean();
            publish_cancel.setValue("取消发布");
            publish_cancel.setId(3);
            datas.add(publish_cancel);
        }

        // The timed-publish entries (6 and 7) appear only on the non-isTimed list, so
        // onActivityResult sees settingId 6 only there.
        if(!isTimed){
            SettingListBean timed = new SettingListBean();
            timed.setValue("定时发布");
            timed.setId(6);
            datas.add(timed);
            if(bean.active_flag == 1){
                SettingListBean timed_cancel = new SettingListBean();
                timed_cancel.setValue("取消定时发布");
                timed_cancel.setId(7);
                datas.add(timed_cancel);
            }
        }

        if(bean.is_collection == 1){
            SettingListBean collect_cancel = new SettingListBean();
            collect_cancel.setValue("取消收藏");
            collect_cancel.setId(5);
            datas.add(collect_cancel);
        } else {
            SettingListBean collect = new SettingListBean();
            collect.setValue("收藏");
            collect.setId(4);
            datas.add(collect);
        }

        // 6 comes back as refushData's position argument and is the only value it acts on.
        // Example: a non-isTimed bean with share_flag 1 and its other flags 0 gives 操作(-1), 共享(0),
        // 取消共享(1), 发布(2), 定时发布(6), 收藏(4).
        popupHelper.showPopup(parentView, datas, 6);
    }

    public final void doClickItem(int p){
        WeikeListItemBean bean = items.get(p);
        // Type ids "501" and "505" open the detail screen and stop; any other item goes on to the
        // web page URL, and an item with neither does nothing.
        if(!TextUtils.isEmpty(bean.getObj_type_id())){
            if(bean.getObj_type_id().equals("501") || bean.getObj_type_id().equals("505")){
                //501、505类型跳转详情
                TaskNavigator.openWeikeDetail(getActivity(), bean.getId());
                return;
            }
        }
        String url = bean.getWebapp_url();
        if(!TextUtils.isEmpty(url)){
            //当有单页时跳转单页
            Intent intent = new Intent(getActivity(), BaseWebviewActivity.class);
            // The page URL and the item name are sent in a SchemeParamsBean under the schema_info
            // extra, with keep_parent_intent set to 1.
            SchemeParamsBean schemeParams = new SchemeParamsBean();
            schemeParams.setUrl(url);
            schemeParams.setTitle(bean.getName());
            intent.putExtra("schema_info", schemeParams);
            intent.putExtra("keep_parent_intent", 1);
            startActivity(intent);
            return;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so cancelling the user selection sends
        // nothing and leaves settingId and shareUsers as they were.
        if(resultCode == Activity.RESULT_OK){
            LogUtil.debug("WEIKE_LIST","进入回调！");
            shareHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                    // Builds two joined strings from the chosen users. Example: users (id 7, org
                    // 3, type 1) and (id 9, org 4, type 2) give userIds "7,9" and userOrgInfos
                    // "7,3,1|9,4,2".
                    String userIds = "";
                    String userOrgInfos = "";
                    for(SelectedUserBean userBean : selectedUsers){
                        // Separators are added before every user except the first, based on
                        // whether userIds is still empty.
                        if(!userIds.isEmpty()){
                            userIds += ",";
                            userOrgInfos += "|";
                        }
                        userIds += userBean.getUserId();
                        userOrgInfos += userBean.getUserId()+","+userBean.getFromOrgId()+","+userBean.getFromOrgType();
                    }
                    // The action depends on the settingId saved by refushData: 0 shares and 2
                    // publishes; on the non-isTimed list 6 also publishes, with the shareUsers
                    // field carrying the picked time.
                    if(isTimed){//慕课
                        if(settingId == 0){//共享
                            shareWeike(albumType,"106",userIds);
                        } else if(settingId == 2){//发布
                            publishCourse(selectedId, userOrgInfos);
                        }
                    } else {//微课
                        if(settingId == 0){//共享
                            shareWeike(weikeType,"106",userIds);
                        } else if(settingId == 2 || settingId == 6){//发布
                            publishWeike(selectedId, userOrgInfos, shareUsers);
                        }
                    }
                    // Restarts the list at page 1 and sets the static
                    // TaskWeikeListTeActivity.isReset flag, as the other action paths do.
                    pullDown();
                    TaskWeikeListTeActivity.isReset = true;
                }

                @Override
                public void onTargetsSelected(String msg) {
                }
            });
        }
    }

    @Override
    public void refushData(SettingListBean dataBean,int position) {
        // Acts only on the position value 6 that showSettingDialog passes to showPopup.
        if(position == 6){
            int id = dataBean.getId();
            // Stored before the switch so the share and publish paths, which finish in
            // onActivityResult, know which entry was chosen.
            settingId = id;
            switch (id){
                case 0:
                    //共享
                    shareHelper.reset();
                    // Starts user selection; the chosen users arrive in onActivityResult, which
                    // then sends the share request.
                    shareHelper.startSelect("10100001");
                    break;
                case 1:
                    //取消共享
                    if(isTimed){
                        cancelShare(albumType,selectedId);
                    } else {
                        cancelShare(weikeType,selectedId);
                    }
                    // The reload starts right after the cancel request is sent, without waiting
                    // for its response.
                    pullDown();
                    TaskWeikeListTeActivity.isReset = true;
                    break;
                case 2:
                    //发布
                    shareUsers = "";
                    shareHelper.reset();
                    shareHelper.startSelect("800001");
                    break;
                case 3:
                    //取消发布
                    if(isTimed){
                        cancelPublishCourse(selectedId);
                    } else {
                        cancelPublishWeike(selectedId,0);
                    }
                    pullDown();
                    TaskWeikeListTeActivity.isReset = true;
                    break;
                case 4:
                    //收藏
                    if(isTimed){
                        addCollection("3",selectedId);
                    } else {
                        addCollection("1",selectedId);
                    }
                    pullDown();
                    TaskWeikeListTeActivity.isReset = true;
                    break;
                case 5:
                    //取消收藏
                    if(isTimed){
                        removeCollection("3",selectedId);
                    } else {
                        removeCollection("1",selectedId);
                    }
                    pullDown();
                    TaskWeikeListTeActivity.isReset = true;
                    break;
                case 6:
                    //定时发布
                    timePicker = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
                        @Override
                        public void onDateSelected(Boolean flag, String yyString, String mmString, String ddString, String hhString, String mString) {
                            // Joins the picker's strings as year-month-day hour:minute and then
                            // runs the same user selection as a plain publish, so the publish
                            // request is sent from onActivityResult.
                            shareUsers = yyString+"-"+mmString+"-"+ddString+" "+hhString+":"+mString;
                            shareHelper.reset();
                            shareHelper.startSelect("800001");
                        }
                    },true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
                    timePicker.showAtBottom(parentView);
                    break;
                case 7:
                    //取消定时发布
                    if(isTimed){
                        removeCollection("3",selectedId);
                    } else {
                        cancelPublishWeike(selectedId,1);
                    }
                    pullDown();
                    TaskWeikeListTeActivity.isReset = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the constructor set loadOnVisible; loaded limits it to the first time the
        // fragment becomes visible.
        if(loadOnVisible && isVisibleToUser && !loaded){
            loaded = true;
            reload();
        }
    }
}
