/*
 * Shows one tab of transfer history, downloads when tabType is 0 and uploads when it is 1, as a
 * pull-to-refresh list backed by realm stores. Each reload clears the list and rebuilds it as
 * section header rows followed by records. Download headers have id 0 and upload headers an empty
 * path, and the selection, delete and click code tests for these markers to skip headers. The same
 * list objects are given to the adapters, so every change is followed by notifyDataSetChanged.
 * initView must create the lists and adapters before any reload or selection call.
 */
package com.ixmeno.attach.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.db.SkyDriveInfoRealm;
import com.base.library.db.SkyDriveUploadRealm;
import com.base.library.db.domain.SkyDriveInfo;
import com.base.library.db.domain.SkyDriveUploadInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDirectoryDetailActivity;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.FileUtil;
import unnamed.LogUtil;
import unnamed.SkyDriveListAdapter;
import unnamed.FileOperateListener;
import unnamed.SkyDownloadHelper;
import unnamed.SkyDriveTransferAdapter;
import unnamed.SkyUploadHelper;
import unnamed.ToastUtil;
import unnamed.ToggleListener;

/**
 * 传输记录
 */
public class SkyTransferTabFragment extends BaseFragment2 implements FileOperateListener {

    /**
     * Indexes into this list are passed around by the adapter and the selection methods, so they
     * stay valid only until the next reload.
     */
    public List<SkyDriveInfo> downloadList = null; //下载列表
    /**
     * After each reload this list holds an "in progress" header, those records, a second header,
     * then the finished records.
     */
    public List<SkyDriveUploadInfo> uploadList = null;  //上传列表
    public PullToRefreshListView listView = null;
    public SkyDriveListAdapter downloadAdapter = null;
    public SkyDriveTransferAdapter uploadAdapter = null;

    /**
     * Gets the selected count through onSelect and the all-checked flag through onToggle.
     */
    public ToggleListener selectionListener;
    public Context context;
    /**
     * 0 chooses the download list and adapter, 1 the upload ones. With any other value, both
     * branches in most methods are skipped.
     */
    public int tabType;

    public SkyDriveInfoRealm downloadRealm = null; //下载的数据库
    public SkyDriveUploadRealm uploadRealm = null; // 上传的数据库


    /**
     * When true, tapping a record toggles its selection instead of opening it.
     */
    public boolean selectMode = false;
    /**
     * Time of the last reload triggered by a broadcast, starting at construction. ProgressReceiver
     * uses it to throttle reloads.
     */
    public long lastRefreshTime = System.currentTimeMillis();

    public ResourceHelper resourceHelper; // 资源打开

    /**
     * Kept so onDestroy can unregister it; it is null once unregistered.
     */
    private ProgressReceiver progressReceiver = null;

    public SkyTransferTabFragment() {
        super();
        // Only this constructor retains the instance across configuration changes; the
        // two-argument one keeps the default.
        setRetainInstance(true);
    }

    @SuppressLint("ValidFragment")
    public SkyTransferTabFragment(int type, ToggleListener listener) {
        // When the system recreates a fragment it uses the no-argument constructor. tabType then
        // falls back to 0 and selectionListener to null.
        super();
        tabType = type;
        selectionListener = listener;
    }


    /**
     * selectionListener must be set. Subtracting the header rows discounts them: with 5 rows and
     * two headers, "all checked" turns on at 3 selected.
     */
    public final void updateCheckAllState(int selCount) {
        selectionListener.onSelect(selCount);
        if(tabType == 0) {
            if (selCount == downloadList.size() - countDownloadHeaders())
                selectionListener.onToggle(true);
            else
                selectionListener.onToggle(false);
        }
        else if (tabType == 1){
            // loadUploadList always adds exactly two header rows, so the fixed 2 matches. With 6
            // rows, all checked turns on at 4 selected.
            if (selCount == uploadList.size()- 2)
                selectionListener.onToggle(true);
            else
                selectionListener.onToggle(false);
        }
    }

    private int countDownloadHeaders() {
        // loadDownloadList always adds two headers and adds a third only when failures exist, so
        // the count is taken from the id 0 rows each time.
        int n = 0;
        for (SkyDriveInfo info : downloadList) {
            if (info.getId() == 0)
                n++;
        }
        return n;
    }

    /**
     * 删除本地文件
     * @param mData 数据
     */
    public final void deleteDownloadFile(SkyDriveInfo mData) {
        // A null path skips the file step. The result of delete is ignored, so the download record
        // below is removed even if the file stays.
        if (mData.getDownload_path() != null) {
            File file = new File(mData.getDownload_path());
            if (file.exists()) {
                file.delete();
            }
        }
        // 下载文件删除数据
        SkyDownloadHelper db = new SkyDownloadHelper(getContext());
        // This runs even when the path was null or the file did not exist.
        db.deleteDownload(mData.getDownload_id());

    }


    /**
     * 退出选择状态
     */
    public void exitSelectMode() {
        selectMode = false;

        if(tabType == 0) {
            downloadAdapter.setEditMode(false);
        }
        else if (tabType == 1){
            uploadAdapter.setSelectMode(false);
        }

        // setAllSelected(0) also passes a zero count to updateCheckAllState, which turns the
        // all-checked state off.
        setAllSelected(0);
        selectionListener.onSelect(0);
    }

    /**
     * 删除选中项
     */
    public boolean deleteSelected() {
        if(tabType == 0) {
            // Collects, in ascending order, the list index of every row whose is_selected is 1.
            List<Integer> pos = new ArrayList<Integer>();
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).getIs_selected() == 1) {
                    pos.add(i);
                }
            }
            // With nothing selected only a toast is shown; the method still returns true.
            if (pos.size() == 0) {
                ToastUtil.show(getActivity(), "至少选择一项");
            } else if (pos.size() == 1) {
                // One selection goes through the adapter's single-item path, several through its
                // batch path.
                downloadAdapter.deleteItem2(pos.get(0));
            } else {
                downloadAdapter.deleteItems(pos);
            }
        } else if(tabType == 1 ){
            List<Integer> pos = new ArrayList<Integer>();
            for (int i = 0; i < uploadList.size(); i++) {
                if (uploadList.get(i).getIs_selected() == 1) {
                    pos.add(i);
                }
            }
            if (pos.size() == 0) {
                ToastUtil.show(getActivity(), "至少选择一项");
            } else if (pos.size() == 1) {
                uploadAdapter.deleteItem3(pos.get(0));
            } else {
                uploadAdapter.deleteItems(pos);
            }
        }

        return true;
    }

    /**
     * 进入选择状态
     */
    public void enterSelectMode() {
        selectMode = true;

        if (tabType == 0) {
            downloadAdapter.setEditMode(true);
        }
        else if (tabType == 1){
            uploadAdapter.setSelectMode(true);
        }

        setAllSelected(0);
        selectionListener.onSelect(0);
    }

    /**
     * 设置选中状态
     * @param on 1 选中, 0 未选中
     */
    public void setAllSelected(int on) {
        // selCount is counted after marking rather than taken from on. It is 0 for on = 0 and the
        // number of record rows for on = 1.
        int selCount = 0;
        if (tabType == 0){
            for (int i = 0; i < downloadList.size(); i++) {
                // Header rows (id 0) are skipped when marking and when counting. With 2 headers
                // and 3 records, on = 1 gives selCount 3, which updateCheckAllState compares with
                // 5 - 2 and reports as all checked.
                if( downloadList.get(i).getId() != 0)
                    downloadList.get(i).setIs_selected(on);
            }

            downloadAdapter.notifyDataSetChanged();
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).getId() != 0 && downloadList.get(i).getIs_selected() == 1) {
                    selCount++;
                }
            }
        } else if (tabType == 1){
            for (int i = 0; i < uploadList.size(); i++) {
                // Upload headers have an empty path, so they are neither marked nor counted.
                if( !TextUtils.isEmpty(uploadList.get(i).getPath()))
                    uploadList.get(i).setIs_selected(on);
            }

            uploadAdapter.notifyDataSetChanged();
            for (int i = 0; i < uploadList.size(); i++) {
                if (!TextUtils.isEmpty(uploadList.get(i).getPath())  && uploadList.get(i).getIs_selected() == 1) {
                    selCount++;
                }
            }
        }


        updateCheckAllState(selCount);
    }

    /**
     * 设置单个item选中状态
     * @param index 要修改的位置
     * @param on 1 选中, 0 未选中
     */
    public void setItemSelected(int index, int on) {
        int selCount = 0;


        if (tabType == 0){
            // Tapping a header returns here, before the listener is told anything, so the reported
            // count does not change.
            if( downloadList.get(index).getId() == 0)
                return;
            downloadList.get(index).setIs_selected(on);

            downloadAdapter.notifyDataSetChanged();
            // Recounts selected rows over the whole list, not just the changed row, so the total
            // matches what setAllSelected reports.
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).getIs_selected() == 1) {
                    selCount++;
                }
            }

        } else if (tabType == 1){
            // Header rows have an empty path and cannot be selected.
            if( TextUtils.isEmpty(uploadList.get(index).getPath()))
                return;


            uploadList.get(index).setIs_selected(on);
            uploadAdapter.notifyDataSetChanged();
            for (int i = 0; i < uploadList.size(); i++) {
                if (uploadList.get(i).getIs_selected() == 1) {
                    selCount++;
                }
            }
        }
        updateCheckAllState(selCount);
    }


    // 传输进度接受者
    public class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("kim", "on broadcast recv " + intent.toString());
            // Allows at most one reload per second. With lastRefreshTime at 10000, a broadcast at
            // 10400 is ignored, and one at 11050 reloads and sets lastRefreshTime to 11050. An
            // ignored broadcast schedules nothing, so its progress shows only on a later
            // broadcast, pull or resume.
            long currentTime = System.currentTimeMillis();
            // A true refreshimmediately extra skips the one-second limit.
            boolean refreshNow = intent.getBooleanExtra("refreshimmediately", false);

            if (currentTime - lastRefreshTime >= 1000 || refreshNow) {
                reloadCurrentList();
                lastRefreshTime = currentTime;
            }
        }
    }

    // 延时结束下拉刷新
    public final void finishRefreshDelayed() {
        // The Handler uses the calling thread's looper. The refresh indicator is closed 500 ms
        // after the reload, which has already finished synchronously.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 500);
    }


    @Override
    public void onShowDetail(int position) {
    }

    @Override
    public void openItemFile(int position) {
        if(tabType == 0) {
            downloadRealm.open();
            // position is used directly as a list index, so callers pass list indexes, not view
            // positions.
            String path = downloadList.get(position).getDownload_path();
            downloadRealm.close();

            // Collapses the adapter's expanded row before the file is opened.
            downloadAdapter.collapseExpanded();
            downloadAdapter.notifyDataSetChanged();
            FileUtil.openFile(getActivity(), path);
        }
        else if (tabType == 1){
            String path = uploadList.get(position).getPath();
            uploadAdapter.clearSelection();
            uploadAdapter.notifyDataSetChanged();

            FileUtil.openFile(getActivity(), path);
        }
    }

    @Override
    public void deleteItems(List<Integer> positions) {
        // 升序排列后从后往前删除, 保证下标有效
        Collections.sort(positions);
        // Store changes run in one pass while the realm is open. The in-memory rows are then
        // removed in a second pass after it closes. Both passes go from the highest index down.
        if (tabType == 0) {
            downloadRealm.open();
            for (int i = positions.size() - 1; i >= 0; i--) {
                int index = positions.get(i);
                SkyDriveInfo info = downloadList.get(index);
                // The record and its local file are removed while info is still in the list.
                downloadRealm.delData(info.getId());
                deleteDownloadFile(info);
            }
            downloadRealm.close();

            downloadAdapter.collapseExpanded();
            for (int i = positions.size() - 1; i >= 0; i--) {
                int index = positions.get(i);
                downloadList.remove(index);
            }
            downloadAdapter.notifyDataSetChanged();
        }
        else if (tabType == 1) {
            uploadRealm.open();
            for (int i = positions.size() - 1; i >= 0; i--) {
                int index = positions.get(i);
                SkyDriveUploadInfo info = uploadList.get(index);
                // Status 1 or 3 deletes the stored record by path. Any other status is set to 2
                // and saved back through addData, so the record is kept.
                int uploadStatus = info.getUpload_status();
                if (uploadStatus != 1 && uploadStatus != 3) {
                    info.setUpload_status(2);
                    uploadRealm.addData(info);
                } else {
                    uploadRealm.delData(uploadList.get(index).getPath());
                }
            }
            uploadRealm.close();

            uploadAdapter.clearSelection();
            for (int i = positions.size() - 1; i >= 0; i--) {
                int index = positions.get(i);
                uploadList.remove(index);
            }
            uploadAdapter.notifyDataSetChanged();
        }

        // The rebuild from the stores replaces the manual removals above and updates the header
        // counts.
        reloadCurrentList();
        // Uses the context saved in initView. The toast shows even when positions was empty.
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteItem(int position) {
        if (tabType == 0) {
            downloadRealm.open();
            // Single-index version of deleteItems. Here the file is deleted after the row leaves
            // the list, using the info read before removal.
            SkyDriveInfo info = downloadList.get(position);
            downloadRealm.delData(info.getId());
            downloadRealm.close();

            downloadAdapter.collapseExpanded();
            downloadList.remove(position);
            downloadAdapter.notifyDataSetChanged();
            deleteDownloadFile(info);
        }
        else if (tabType == 1) {
            SkyDriveUploadInfo info = uploadList.get(position);
            int uploadStatus = info.getUpload_status();
            // Same status rule as deleteItems: 1 or 3 deletes by path, anything else is saved with
            // status 2.
            if (uploadStatus != 1 && uploadStatus != 3) {
                info.setUpload_status(2);
                uploadRealm.open();
                uploadRealm.addData(info);
                uploadRealm.close();
            } else {
                uploadRealm.open();
                uploadRealm.delData(uploadList.get(position).getPath());
                uploadRealm.close();
            }

            uploadAdapter.clearSelection();
            uploadList.remove(position);
            uploadAdapter.notifyDataSetChanged();
        }

        reloadCurrentList();
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * 获取下载已经下载数据
     */
    public final void loadDownloadList() {
        // Clearing and notifying first stops the adapter from showing old rows while the stores
        // are read.
        downloadList.clear();
        downloadAdapter.notifyDataSetChanged();
        downloadRealm.open();

        // 正在下载
        List<SkyDriveInfo> curData = downloadRealm.getCurDownloadData();
        // 成功下载
        List<SkyDriveInfo> successData = downloadRealm.getHistoryDownloadData();
        // 失败下载
        List<SkyDriveInfo> failData = downloadRealm.getHistoryDownloadFailData();


        downloadRealm.getAllData();
        downloadRealm.close();


        // A header is a bare SkyDriveInfo with id 0 and a name that includes the section's count.
        SkyDriveInfo tmpData = new SkyDriveInfo();
        tmpData.setId(0);
        tmpData.setName("正在下载（" + curData.size() + "）");
        downloadList.add(tmpData);

        for (SkyDriveInfo item : curData)
        {

            // Each reload raises in-progress items by one. Status 2 rises while below 20 (7
            // becomes 8, 20 stays 20) and status 0 while below 5. Other statuses are unchanged.
            if (item.getDownload_status() == 2 && item.getDownload_progress() < 20 ) {
                item.setDownload_progress(item.getDownload_progress() + 1);
            } else if (item.getDownload_status() == 0 && item.getDownload_progress() < 5) {
                item.setDownload_progress(item.getDownload_progress() + 1);
            }

            downloadList.add(item);
        }
        // The success header is added even with no successful downloads, so there are always at
        // least two headers.
        tmpData = new SkyDriveInfo();
        tmpData.setId(0);
        tmpData.setName("下载成功（" + successData.size() + "）");
        downloadList.add(tmpData);
        for (SkyDriveInfo item : successData)
        {
            downloadList.add(item);
        }
        // 下载失败
        if(failData.size() > 0) {
            tmpData = new SkyDriveInfo();
            tmpData.setId(0);
            tmpData.setName("下载失败（" + failData.size() + "）");
            downloadList.add(tmpData);
            for (SkyDriveInfo item : failData)
            {
                downloadList.add(item);
            }
        }
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * 重载当前列表
     */
    public final void reloadCurrentList()
    {
        if(tabType == 0)
            loadDownloadList();
        else if (tabType == 1)
            loadUploadList();
    }

    /**
     * 获取下载已经上传的数据
     */
    public final void loadUploadList() {

        // Cleared and notified before the store is read, as in loadDownloadList.
        uploadList.clear();  // 上传列表
        uploadAdapter.notifyDataSetChanged();

        uploadRealm.open();
        // 正在上传
        List<SkyDriveUploadInfo> curData = uploadRealm.getCurUploadData();
        // 历史
        List<SkyDriveUploadInfo> hisData = uploadRealm.getHistoryUploadData();

        uploadRealm.close();


        // Upload headers are marked by an empty path, not an id. Both are always added, so the
        // list never has fewer than two rows.
        SkyDriveUploadInfo tmpData = new SkyDriveUploadInfo();
        tmpData.setPath("");
        tmpData.setName("正在上传（" + curData.size() + "）");
        uploadList.add(tmpData);
        for (SkyDriveUploadInfo item : curData)
        {
            uploadList.add(item);
        }
        tmpData = new SkyDriveUploadInfo();
        tmpData.setPath("");
        tmpData.setName("上传成功（" + hisData.size() + "）");
        uploadList.add(tmpData);
        for (SkyDriveUploadInfo item : hisData)
        {
            uploadList.add(item);
        }
        uploadAdapter.notifyDataSetChanged();

    }



    @Override
    public void initData() {
        // The stores are created here, but each read or write opens and closes its realm around
        // the operation.
        downloadRealm = new SkyDriveInfoRealm();
        uploadRealm = new SkyDriveUploadRealm();

        // One receiver is registered for both the download and the upload progress action. Either
        // broadcast reloads whichever list this tab shows.
        progressReceiver = new ProgressReceiver();
        getActivity().registerReceiver(progressReceiver, new IntentFilter(SkyDownloadHelper.ACTION_PROGRESS));
        getActivity().registerReceiver(progressReceiver, new IntentFilter(SkyUploadHelper.ACTION_PROGRESS));

        reloadCurrentList();
    }


    @Override
    public void initView(View view) {
        // These lists are created here and given to the adapters, so this must run before any
        // reload or selection call.
        downloadList = new ArrayList<>(); //下载列表
        uploadList = new ArrayList<>();  //上传列表

        resourceHelper = new ResourceHelper(getActivity());

        context = getContext();
        downloadAdapter = new SkyDriveListAdapter(context,downloadList,tabType,this);
        uploadAdapter = new SkyDriveTransferAdapter(context,uploadList,tabType,this);


        listView = (PullToRefreshListView) view.findViewById(R.id.transfer_pullListView);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null);


        listView.setEmptyView(emptyView);

        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        // Both callbacks reload and then close the refresh after a delay. Only pull-down is
        // enabled by the mode set above.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadCurrentList();
                finishRefreshDelayed();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadCurrentList();
                finishRefreshDelayed();
            }
        });

        // Only this tab's adapter is attached; any other tabType leaves the list without an
        // adapter.
        if(tabType == 0) {
            listView.setAdapter(downloadAdapter);
        }
        else if (tabType == 1){
            listView.setAdapter(uploadAdapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResourceInfoBean item = new ResourceInfoBean();

                if(tabType == 0) {
                    List<SkyDriveInfo> data = downloadList;
                    // View positions are one ahead of list indexes, so position 1 maps to index 0.
                    int i = position - 1;
                    SkyDriveInfo skyDriveInfo = data.get(i);
                    // 不是有效item
                    if(skyDriveInfo.getId() == 0)
                        return;


                    if(selectMode) {
                        setItemSelected(i, skyDriveInfo.getIs_selected() == 1 ? 0 : 1);
                    }
                    else {
                        // Type 0 rows open a directory screen with the record id as parent_id. Any
                        // other type is opened as a local file.
                        if (skyDriveInfo.getType() == 0) {
                            int folderID = skyDriveInfo.getId();
                            Intent intent = new Intent(getActivity(), SkyDirectoryDetailActivity.class);
                            intent.putExtra("parent_id", folderID);
                            intent.putExtra("parent_name", skyDriveInfo.getName());
                            if (tabType == 0) {
                                intent.putExtra("is_select", 2);
                                intent.putExtra("user_flag", 1);
                                intent.putExtra("self_flag", 0);
                                intent.putExtra("multi_select_flag", 1);
                                intent.putExtra("domain", 4);
                            } else {
                                intent.putExtra("domain", 4);
                            }
                            getActivity().startActivity(intent);
                        } else {
                            String localPath = skyDriveInfo.getDownload_path();
                            item.setName(skyDriveInfo.getName());
                            item.setType(skyDriveInfo.getResource_type());
                            item.setId(skyDriveInfo.getResource_id());

                            Intent intent = FileUtil.getOpenFileIntent(localPath);
                            // A null intent means no open intent could be built for the path, so a
                            // toast is shown instead.
                            if (intent != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(getContext(), "不识别的文件类型", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                else if(tabType == 1) {
                    List<SkyDriveUploadInfo> data = uploadList;
                    int i = position - 1;
                    SkyDriveUploadInfo skyDriveInfo = data.get(i);
                    // 不是有效item
                    if(skyDriveInfo.getPath().isEmpty())
                        return;


                    if(selectMode) {

                        setItemSelected(i, skyDriveInfo.getIs_selected() == 1 ? 0 : 1);
                    }
                    else {
                        String localPath = skyDriveInfo.getPath();
                        item.setName(skyDriveInfo.getName());
                        item.setType(skyDriveInfo.getResource_type());
                        if(item.getType() == 1) {
                            item.setUrl("file://" + localPath);
                        }
                        else {
                            item.setUrl(localPath);
                        }

                        // The upload branch opens items through resourceHelper instead of an
                        // external intent.
                        resourceHelper.showResourceDetail(item, 0);
                    }
                }
            }
        });
   }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sky_transfer_tab;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made while the tab was hidden show up.
        reloadCurrentList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset mean a second onDestroy does not unregister again.
        if (progressReceiver != null) {
            getActivity().unregisterReceiver(progressReceiver);
            progressReceiver = null;
        }
    }
}
