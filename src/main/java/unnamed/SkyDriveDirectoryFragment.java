/*
 * Browses a remote drive's folder tree in a pull-to-refresh list, lets the user pick an entry to
 * hand back to the launching activity, and creates, renames, moves or deletes entries.
 * directoryStack holds the folder ids walked so far, with the root "0" at the bottom. Opening a
 * folder pushes its id, and back or toolbar navigation pops it. Each of these sets page to 1 and
 * calls doRequest, which builds the filters from the saved preferences and useType and calls
 * loadDirectoryList. That method fills directoryList in place for the adapter. initData relies on
 * the views that initView assigns, and doRequest and onPageRefresh read the preferences object
 * that initData creates. Every server call posts to the same "/index.php" endpoint and reports
 * errors through ErrorHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.FilesMoveActivity;
import com.ixmeno.attach.activity.SkyDriveFileDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the list's navigation callback and as the handler for the rename, move, delete and
 * detail buttons on each row; its own View.OnClickListener body is empty.
 */
public class SkyDriveDirectoryFragment extends BaseFragment2 implements NavigationCallback, View.OnClickListener, ItemActionListener2 {

    public Context context;
    /**
     * Same host object as context, cast in initView; used as owner for every request, dialog and
     * returned result.
     */
    public SkyDriveFragmentActivity activity;

    /**
     * Passed to the adapter in initView and then cleared and appended in place by
     * loadDirectoryList, so the instance is never replaced.
     */
    public List<DirectoryBean> directoryList = null;
    public PullToRefreshListView listView = null;
    public SkyDriveAdapter adapter = null;
    /**
     * Folder ids as strings; the last element is the folder being listed. initView seeds it with
     * "0", and the pops in onBackPressed and the toolbar handler only happen while size > 1, so it
     * is never empty after initView.
     */
    public List<String> directoryStack = null;

    public LinearLayout sortTypeLayout;
    public LinearLayout fileTypeLayout;
    public LinearLayout filterLayout;
    public LinearLayout createFolderLayout;

    public TextView sortTypeText;
    public TextView fileTypeText;
    public TextView createFolderText;
    public SkyDriveSortPopup sortTypePopup = null;
    public FileTypePopup fileTypePopup = null;

    /**
     * Read from the "use_type" extra; chooses the resource_type list in doRequest and the
     * FileTypePopup mode, and values 3 and 4 also overwrite the saved file type in initData.
     */
    public int useType = 0;
    /**
     * From the "file_type" extra; only used when useType is -1, appended after "0," and passed to
     * the file type popup.
     */
    public String fileTypes = "";
    /**
     * 1 marks every loaded entry selectable and hides create-folder; 2 hides create-folder and the
     * options menu.
     */
    public int selectMode = 0;  /*判断是否直接选择*/
    /**
     * From the "parent_id" extra: 0 makes onPageSelected2 fetch full details and return a
     * ResourceInfoBean; any other value returns just the chosen id.
     */
    public int parentId = 0;
    /**
     * Next page to request. It is set to 1 before a fresh listing and incremented only on a
     * successful load, so a failed pull-up retries the same page.
     */
    public int page = 1;
    public int pageSize = 10;
    /*默认可选择数量*/
    public int selectLimit = 1;
    /**
     * Created in initData; onPageRefresh, doRequest and loadPreferenceLabels all dereference it,
     * so none of them may run before initData.
     */
    public UserPreferenceSettingRealm preferences = null;

    /**
     * sortTypeId through fileTypeName hold the preference values used by the last doRequest;
     * onPageRefresh compares the stored ids against them to decide whether to reload.
     */
    public int sortTypeId = 0;
    public String sortName = "";
    public String fileTypeIds = "";
    public String fileTypeName = "";
    /**
     * Latest text of the new-folder dialog, written on every keystroke by its TextWatcher; stays
     * null until the user first types.
     */
    public String searchName = null;
    /**
     * Latest text of the rename dialog, set the same way as searchName.
     */
    public String renameText = null;

    /**
     * setRetainInstance(true) keeps this fragment object across configuration changes, so the
     * stack, list and page counter survive the activity being recreated.
     */
    public SkyDriveDirectoryFragment(){
        super();
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sky_drive;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * cur_id is the chosen entry's id. With parentId 0 the reply comes later from
     * fetchDirectoryDetail; otherwise the result is set and the activity finishes here.
     */
    @Override
    public void onPageSelected2(int cur_id) {
        //将选择的文件夹信息返回
        LogUtil.debug("sky_drive", "fragment cur_id = "+cur_id+" parentDirectory_id = "+parentId);
        if(parentId==0){
            // The session token is passed as the user_id parameter.
            fetchDirectoryDetail(UserSession.instance().getToken(),cur_id+"");
        }else {
            // Reuses the activity's own launch intent, so the result carries the incoming extras
            // plus "directory_id".
            Intent intent = activity.getIntent();
            Serializable data = activity.getIntent().getSerializableExtra("data");
            intent.putExtra("directory_id", cur_id);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

    }

    /**
     * Posts a create request for a new entry under parent_id; the create-folder dialog passes type
     * "0" and null resource id and md. Success is ignored, and the caller refreshes the list
     * straight after sending, not after this response.
     */
    public final void createResource(String userid,String name,String parent_id,String resource_type,String resourceId,String resourceMd){
        ApiRequest<AbstractBaseBean> getDirectoryDetail = new ApiRequest<>(new ResponseCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean bean) {

            }

            // A null code or the success code is ignored. Any other code is wrapped in a
            // ServerFailedException "201" and thrown into the local catch so ErrorHandler shows
            // it.
            @Override
            public void onError(String retCode, AbstractBaseBean data) {
                try {
                    if (retCode == null) {

                    } else if (retCode.equals(ApiConstants.SUCCESS_CODE)) {

                    } else {
                        throw (new ServerFailedException("201", retCode));
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(activity, e);
                }
            }

            // Transport failures are wrapped as ServerFailedException "202" and shown the same
            // way.
            @Override
            public void onFailure(String failureReason, AbstractBaseBean data) {
                try {
                    throw (new ServerFailedException("202", failureReason));
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(activity, e);
                }
            }
        }, AbstractBaseBean.class);

        getDirectoryDetail.request(activity, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder.createResourceParams(userid,name,parent_id,resource_type,resourceId,resourceMd,"0","0"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Fetches one entry's details, copies them into a ResourceInfoBean and returns it as the
     * "data" extra with RESULT_OK, ending the picking flow.
     */
    public final void fetchDirectoryDetail(String user_id,String directory_id){
        ApiRequest<GetDirectoryDetailRetBean> getDirectoryDetail = new ApiRequest<>(new ResponseCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onSuccess(GetDirectoryDetailRetBean bean) {
                DirectoryBean directoryBean=bean.getData();

                ResourceInfoBean resourceInfoBean=new ResourceInfoBean();
                // id takes the entry's resource_id, while directory_id below takes the entry's own
                // id.
                resourceInfoBean.setId(directoryBean.getResource_id());
                resourceInfoBean.setType(directoryBean.getResource_type());
                resourceInfoBean.setName(directoryBean.getName());
                resourceInfoBean.setUrl(directoryBean.getUrl());
                resourceInfoBean.setMd(directoryBean.getResource_md());
                resourceInfoBean.setFace(directoryBean.getFace());
                resourceInfoBean.setFace_url(directoryBean.getFace());
                resourceInfoBean.setDirectory_id(directoryBean.getId());
                resourceInfoBean.setSize(directoryBean.getSize());
                resourceInfoBean.setView_url(directoryBean.getView_url());



                Intent intent = activity.getIntent();
                // Overwrites any incoming "data" extra on the reused launch intent.
                intent.putExtra("data", resourceInfoBean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            // Same error handling as createResource; failures leave the activity open.
            @Override
            public void onError(String retCode, GetDirectoryDetailRetBean data) {
                try {
                    if (retCode == null) {

                    } else if (retCode.equals(ApiConstants.SUCCESS_CODE)) {

                    } else {
                        throw (new ServerFailedException("201", retCode));
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(activity, e);
                }
            }

            @Override
            public void onFailure(String failureReason, GetDirectoryDetailRetBean data) {
                try {
                    throw (new ServerFailedException("202", failureReason));
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(activity, e);
                }
            }
        }, GetDirectoryDetailRetBean.class);

        getDirectoryDetail.request(activity, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder.directoryDetailParams(user_id,directory_id),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests one page of the folder parent_id with the given sort, resource types, filter, page
     * and size; the success handler merges it into directoryList.
     */
    public final void loadDirectoryList(String user_id,String parent_id,String sort,String resource_type,String filter,String pageIndex,String limit){

        ApiRequest<GetDirectoryListRetBean> getUserList = new ApiRequest<>(new ResponseCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean bean) {
                // The pull indicator is stopped on success, error and failure alike.
                listView.onRefreshComplete();
                // On page 1 the list is cleared first, so a fresh listing replaces the old
                // folder's items and later pages append. For example, page 1 loads 10 items and
                // sets page to 2; a pull-up then appends page 2's items.
                if(page==1){
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                for (DirectoryBean directoryBean : bean.getData()) {
                    // Selectability is decided per item from selectMode here, not by the adapter.
                    if(selectMode==1){
                        directoryBean.setEnable_select(1);
                    }else {
                        directoryBean.setEnable_select(0);
                    }
                    directoryList.add(directoryBean);

                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
                // Advanced only after a successful load, so the next pull-up asks for the
                // following page.
                page++;
            }

            @Override
            public void onError(String retCode, GetDirectoryListRetBean data) {
                listView.onRefreshComplete();
                // A failed first page still clears the list, so after entering a folder the
                // previous folder's items are not left showing.
                if(page==1){
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    if (retCode == null) {

                    } else if (retCode.equals(ApiConstants.SUCCESS_CODE)) {

                    } else {
                        throw (new ServerFailedException("201", retCode));
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(activity, e);
                }
            }

            @Override
            public void onFailure(String failureReason, GetDirectoryListRetBean data) {
                listView.onRefreshComplete();
                if(page==1){
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    throw (new ServerFailedException("202", failureReason));
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(activity, e);
                }
            }
        }, GetDirectoryListRetBean.class);

        // Sort, types, filter and paging all travel as strings; the fourth and last arguments are
        // fixed.
        getUserList.request(activity, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder.directoryListParams(user_id,parent_id,sort,"-1",resource_type,filter,pageIndex,limit,null),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends a rename for entry id; the result is not applied locally, and the caller's refresh
     * picks up the change.
     */
    public final void requestRename(String user_id, String id, String name) {
        ApiRequest<AbstractBaseBean> getDirectoryDetail = new ApiRequest<>(new ResponseCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean bean) {

            }

            @Override
            public void onError(String retCode, AbstractBaseBean data) {
                try {
                    if (retCode == null) {

                    } else if (retCode.equals(ApiConstants.SUCCESS_CODE)) {

                    } else {
                        throw (new ServerFailedException("201", retCode));
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(activity, e);
                }
            }

            @Override
            public void onFailure(String failureReason, AbstractBaseBean data) {
                try {
                    throw (new ServerFailedException("202", failureReason));
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(activity, e);
                }
            }
        }, AbstractBaseBean.class);
        getDirectoryDetail.request(activity, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder.renameParams(user_id, id, name),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends a delete for the given entry id, with the same ignored success and shared error
     * handling.
     */
    public final void requestDelete(String user_id, String directory_id) {
        ApiRequest<AbstractBaseBean> getDirectoryDetail = new ApiRequest<>(new ResponseCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean bean) {

            }

            @Override
            public void onError(String retCode, AbstractBaseBean data) {
                try {
                    if (retCode == null) {

                    } else if (retCode.equals(ApiConstants.SUCCESS_CODE)) {

                    } else {
                        throw (new ServerFailedException("201", retCode));
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(activity, e);
                }
            }

            @Override
            public void onFailure(String failureReason, AbstractBaseBean data) {
                try {
                    throw (new ServerFailedException("202", failureReason));
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(activity, e);
                }
            }
        }, AbstractBaseBean.class);

        getDirectoryDetail.request(activity, ApiConfig.baseUrl,
                "/index.php",
                ParamBuilder.deleteParams(user_id, directory_id),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Opens the preferences, copies the saved sort and file type names into the fields, then
     * closes them. A label only changes when its name is non-empty, so an unset preference keeps
     * the layout's default text.
     */
    public final void loadPreferenceLabels() {
        preferences.open();
        fileTypeName = preferences.getSkyDriveFileTypeName();
        sortName = preferences.getSkyDriveSortYypeName();
        preferences.close();
        if(sortName!=null&&sortName.length()>0){
            sortTypeText.setText(sortName);
        }
        if(fileTypeName!=null&&fileTypeName.length()>0){
            fileTypeText.setText(fileTypeName);
        }
    }

    /**
     * Labels are refreshed every time, but the list reloads from page 1 only when the stored sort
     * id or file type ids differ from the ones used by the last doRequest. For example, if
     * sortTypeId holds 0 and the stored id is now 1, page is reset and doRequest runs.
     */
    @Override
    public void onPageRefresh() {
        int prefSortTypeId = preferences.getSkyDriveSortYypeId();
        String prefFileTypeIds = preferences.getSkyDriveFileTypeIds();
        loadPreferenceLabels();
        if (prefSortTypeId != sortTypeId || !prefFileTypeIds.equals(fileTypeIds)) {
            this.page = 1;
            doRequest();
        }
    }

    /**
     * Scans in list order and takes only the first entry with is_selected 1; later selected
     * entries are ignored. With none selected it shows a short toast and stays on the page.
     */
    public final void doFinish(){
        Iterator<DirectoryBean> iterator = directoryList.iterator();
        DirectoryBean selectDir = null;
        while (iterator.hasNext()) {
            DirectoryBean directoryBean = iterator.next();
            if(directoryBean.getIs_selected()==1){
                selectDir = directoryBean;
                break;
            }
        }
        if(selectDir==null){
            Toast.makeText(activity,"尚未完成选择",Toast.LENGTH_SHORT).show();
            return;
        }
        onPageSelected2(selectDir.getId());
    }

    /**
     * Snapshots the current preferences into the fields that onPageRefresh compares, then builds
     * the request for the folder on top of directoryStack.
     */
    public final void doRequest() {
        sortTypeId = preferences.getSkyDriveSortYypeId();
        sortName = preferences.getSkyDriveSortYypeName();
        fileTypeIds = preferences.getSkyDriveFileTypeIds();
        fileTypeName = preferences.getSkyDriveFileTypeName();
        String resource_type="0";
        // Maps useType to a type list, e.g. 2 gives "0,2,4" and -1 with fileTypes "3" gives "0,3".
        // Any value not handled here, including 0, gives "0,1,2,3,4,5".
        if(useType==-1){
            resource_type="0,"+fileTypes;
        }else if (useType==1) {
            resource_type="0,1,2";
        }else if(useType==2) {
            resource_type="0,2,4";
        }else if (useType==3){
            resource_type="0,1";
        }else if(useType==4){
            resource_type="0,2,3,4";
        }else {
            resource_type="0,1,2,3,4,5";
        }

        String filterTypeId = "";
        // A saved file type replaces the resource_type list outright. If its name contains "其他",
        // the ids go into the filter argument instead and the useType list is kept.
        if(fileTypeIds!=null && fileTypeIds.length()>0){
            if(fileTypeName.contains("其他")){
                filterTypeId = fileTypeIds;
            }else {
                resource_type = fileTypeIds;
            }
        }

        // Only sort id 0 sends "0"; every other id, e.g. 2, collapses to "1".
        String sort = "1";
        if(sortTypeId==0){
            sort = "0";
        }
        // Before initView the stack is null and no request is made.
        if(directoryStack!=null&&directoryStack.size()>0) {
            String curDirectoryId = directoryStack.get(directoryStack.size() - 1);
            loadDirectoryList(UserSession.instance().getToken(), curDirectoryId + "",
                    sort, resource_type, filterTypeId, page + "", pageSize + "");
        }
    }

    /**
     * Runs the first load. Select modes hide create-folder first, and mode 2 also turns the menu
     * off, which overrides the setHasOptionsMenu(true) in initView.
     */
    @Override
    public void initData() {
        if(selectMode==1){
            createFolderLayout.setVisibility(View.GONE);
        }else if(selectMode==2) {
            createFolderLayout.setVisibility(View.GONE);
            setHasOptionsMenu(false);
        }
        preferences = new UserPreferenceSettingRealm();
        preferences.open();
        // useType 3 and 4 overwrite the saved file type on every start, so doRequest below filters
        // by that forced type and not the user's last choice.
        if(useType==3){
            preferences.setSkyDriveFileType("0,1","图片");
        }else if(useType==4) {
            preferences.setSkyDriveFileType("0,2,3,4","全部");
        }

        loadPreferenceLabels();
        doRequest();
    }

    @Override
    public void initView(View rootview) {
        setHasOptionsMenu(true);
        // The list and the root-seeded stack are created before any listener or request can use
        // them.
        directoryList= new ArrayList<>();
        directoryStack= new ArrayList<>();
        directoryStack.add("0");
        context = getContext();
        activity= (SkyDriveFragmentActivity) getActivity();
        // The row button listener is the tab host's current fragment, cast to ItemActionListener2,
        // not necessarily this instance.
        adapter=new SkyDriveAdapter(context,directoryList,(ItemActionListener2)activity.getmTabHost().getCurFragment());
        // Defaults when an extra is absent: parent_id 0, is_select 0, use_type 0, limit_nr 1;
        // file_type stays null.
        parentId = activity.getIntent().getIntExtra("parent_id",0);
        selectMode = activity.getIntent().getIntExtra("is_select",0);
        useType = activity.getIntent().getIntExtra("use_type",0);
        fileTypes = activity.getIntent().getStringExtra("file_type");
        selectLimit = activity.getIntent().getIntExtra("limit_nr",1);

        listView=(PullToRefreshListView)rootview.findViewById(R.id.sky_drive_pullListView);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        final SkyDriveFragmentActivity fragmentActivity = (SkyDriveFragmentActivity) context;
        ((SkyDriveFragmentActivity) context).getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int dirStackCount = directoryStack.size();
                if (dirStackCount > 1){
                    directoryStack.remove(dirStackCount-1);
                    page = 1;
                    doRequest();
                    // Runs right after the request is sent, before its response; the response
                    // callback notifies the adapter again itself.
                    adapter.updateData(directoryList);
                } else {
                    fragmentActivity.finish();
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView){
                page=1;
                doRequest();
                adapter.updateData(directoryList);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not reset here, so the next page after the last successful one is
                // requested.
                doRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 点击查看文件夹内容
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Shifts the list position down by one to index directoryList: position 1 maps to
                // the first entry, and position 0 also stays on the first entry.
                if(position>0) position--;
                DirectoryBean directoryBean = directoryList.get(position);
                // Type 0 entries are opened as folders by pushing their id; any other type opens
                // the detail screen with file operations disabled, for result code 9998.
                if(directoryBean.getType()==0){
                    directoryStack.add(directoryBean.getId()+"");
                    page = 1;
                    doRequest();
                }else {
                    Intent intent = new Intent(context, SkyDriveFileDetailActivity.class);
                    intent.putExtra("directory_id",directoryBean.getId());
                    intent.putExtra("enable_file_op",false);
                    startActivityForResult(intent,9998);
                }
            }
        });
        sortTypeLayout=(LinearLayout)rootview.findViewById(R.id.sort_type_ll);
        fileTypeLayout=(LinearLayout)rootview.findViewById(R.id.file_type_ll);
        createFolderLayout=(LinearLayout)rootview.findViewById(R.id.create_folder_ll);
        filterLayout = (LinearLayout)rootview.findViewById(R.id.filter_ll);

        sortTypeText = (TextView)rootview.findViewById(R.id.sort_type_tv);
        fileTypeText = (TextView)rootview.findViewById(R.id.file_type_tv);
        createFolderText = (TextView)rootview.findViewById(R.id.create_folder_tv);

        sortTypePopup = new SkyDriveSortPopup(activity,sortTypeText);
        // useType 4, 3, 0 and -1 pass through as the popup mode, and any other value, e.g. 1 or 2,
        // uses mode 1. Only -1 hands fileTypes to the popup.
        if(useType==4) {
            fileTypePopup = new FileTypePopup(activity,4,null,fileTypeText);
        }else if (useType== 3) {
            fileTypePopup = new FileTypePopup(activity,3,null,fileTypeText);
        }else if (useType== 0) {
            fileTypePopup = new FileTypePopup(activity,0,null,fileTypeText);
        }else if(useType== -1){
            fileTypePopup = new FileTypePopup(activity,-1,fileTypes,fileTypeText);
        }else {
            fileTypePopup = new FileTypePopup(activity,1,null,fileTypeText);
        }

        sortTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening either popup dismisses the other, so at most one is showing.
                sortTypePopup.togglePopup(filterLayout);
                fileTypePopup.dismiss();
            }
        });

        fileTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileTypePopup.togglePopup(filterLayout);
                sortTypePopup.dismissPopup();
            }
        });

        // Create-folder opens an input dialog; its confirm button creates the folder named by
        // searchName and refreshes the list.
        createFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showInputDialog(activity,
                        R.drawable.file_icon_audio, "新建文件夹",
                        "请输入文件夹名称", "关闭", "确定",new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissInputDialog();
                    }
                },new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.dismissInputDialog();
                                // searchName stays null until the user types, so confirming an
                                // untouched dialog creates nothing. It keeps the last typed text
                                // across dialogs. The new folder goes under the top of the stack,
                                // the folder being listed.
                                if(searchName!=null){
                                    createResource(UserSession.instance().getToken(),searchName,directoryStack.get(directoryStack.size() - 1),"0",null,null);
                                    fileTypePopup.dismiss();
                                    sortTypePopup.dismissPopup();
                                    page = 1;
                                    listView.autoRefresh();
                                }

                            }
                        },new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Every keystroke replaces searchName, which the confirm handler
                                // reads.
                                setSearchName(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
            }
        });

    }
    @Override
    public void onClick(View v) {
    }
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setRenameText(String renameText) {
        this.renameText = renameText;
    }

    /**
     * Pops one folder and reloads from page 1, or finishes the host at the root; returns true on
     * both paths.
     */
    @Override
    public boolean onBackPressed() {
        int dirStackCount = directoryStack.size();
        if (dirStackCount > 1){
            directoryStack.remove(dirStackCount-1);
            page = 1;
            doRequest();
            adapter.updateData(directoryList);
        } else {
            ((SkyDriveFragmentActivity) context).finish();
        }
        return true;
    }

    /**
     * Inflates with the activity's inflater rather than the one passed in; tapping the finish item
     * runs doFinish, and the listener returns false.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        activity.getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                return false;
            }
        });

    }

    /**
     * Every resume calls onPageRefresh, so preference changes made while away reload the list;
     * initData must already have created the preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        onPageRefresh();
    }

    /**
     * position indexes directoryList directly, with no header shift as in the item click handler.
     * Each row button is dispatched by its view id.
     */
    @Override
    public void onItemButtonClick(View view, final int position, SkyDriveAdapter.ItemHolder itemHolder) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_pull:
                break;
            case R.id.btn_rename:
                DirectoryBean dirBean = directoryList.get(position);
                // For type 1 entries with resource_type 5, the rename button only shows a toast;
                // others get a rename dialog.
                if (dirBean.getType() == 1 && dirBean.getResource_type() == 5) {
                    ToastUtil.showToast(context, "下载" + position);
                } else {
                    DialogUtil.showInputDialog(activity,
                            R.drawable.file_icon_audio, "重新命名",
                            "请输入文件夹名称", "关闭", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtil.dismissInputDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtil.dismissInputDialog();
                                    // The entry is looked up again by the same position when the
                                    // user confirms.
                                    DirectoryBean bean = directoryList.get(position);
                                    // renameText stays null until the user types and keeps the
                                    // last typed text across dialogs, so confirming an untouched
                                    // dialog after an earlier rename resends that text.
                                    if (renameText != null){
                                        ToastUtil.showToast(context, renameText + "--" + bean.getId());
                                        requestRename(UserSession.instance().getToken(), bean.getId()+"", renameText);
                                        page = 1;
                                        listView.autoRefresh();
                                    }

                                }
                            }, new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    setRenameText(s.toString());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                }

                break;
            case R.id.btn_move:

                DirectoryBean directoryBean2 = directoryList.get(position);
                // The same type 1 and resource_type 5 case shows a toast instead of moving; others
                // open FilesMoveActivity with the entry id, not for a result.
                if (directoryBean2.getType() == 1 && directoryBean2.getResource_type() == 5) {
                    ToastUtil.showToast(context, "更多" + position);
                } else {
                    Intent intent = new Intent(context, FilesMoveActivity.class);
                    intent.putExtra("directory_id",directoryBean2.getId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_delete:
                // Delete asks for confirmation first; confirming sends the delete, resets page and
                // starts a refresh before closing the dialog.
                DialogUtil.showImageDialog(activity, R.drawable.file_icon_audio, "是否确认删除?",
                        "取消删除", "确认删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.dismissImageDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DirectoryBean directoryBean = directoryList.get(position);
                                requestDelete(UserSession.instance().getToken(), directoryBean.getId()+"");
                                page = 1;
                                listView.autoRefresh();
                                DialogUtil.dismissImageDialog();
                            }
                        });
                break;
            // The detail button only shows a toast with the position.
            case R.id.btn_detail:
                ToastUtil.showToast(context, "详情" + position);
                break;
            default:
                break;
        }
    }


}
