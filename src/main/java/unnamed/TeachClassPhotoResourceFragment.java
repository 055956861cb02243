/*
 * Loads class photo and video resources page by page into a pull-to-refresh grid and lets its host
 * switch the grid into a selection mode. initData reads the class, tab name and admin flag, then
 * loads the first page. doRequest picks one of four list requests by tab name, and the results
 * come back to onResourceListLoaded on this fragment. pageIndex is shared by the pull actions and
 * that callback: pulling down resets it to 1, each non-empty page advances it, and page 1 replaces
 * the list. selectMode decides whether a tap toggles a tile or opens the detail screen.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.library.bean.ClassInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;
import com.prilemex.teach.bean.TeachClassPhotoResourceItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachClassPhotoResourceFragment extends BaseFragment2 implements TeachClassApi.PhotoResourceCallback, SelectableResourcePage {
    public final String TAG = "TeachClassPhotoResourceFragment";
    public PullToRefreshGridView pullGridView;
    public List<TeachClassPhotoResourceItemBean> photoItems;
    public ClassPhotoGridAdapter photoAdapter;
    /**
     * The next page to request. For example, after a pull down returns 15 items it becomes 2, and
     * a pull up then appends page 2. An empty page leaves it unchanged.
     */
    public int pageIndex = 1;
    public int pageSize = 15;
    public long classId;
    /**
     * Only passed through to the detail screen.
     */
    public long adminFlag;
    /**
     * Chooses the request in doRequest; this default matches none of the named tabs there, so it
     * gets the ranged request.
     */
    public String tabName;
    /**
     * When true, the next onResume reloads from page 1 and clears the flag.
     */
    public boolean pendingRefresh = false;
    public boolean selectMode = false;


    @Override
    public int getLayoutResId() {
        return R.layout.base_pull_grid_view_layout;
    }

    @Override
    public void initData() {
        initParam();
        pullDown();
    }

    public final void initParam() {
        BaseBundle bundle = getArguments();
        tabName = "自己上传";
        adminFlag = 0;
        try {
            // The default class is the session's first class; if this throws, classId keeps its
            // field value of 0 unless the bundle supplies one.
            classId = Long.parseLong(UserSession.getInstance().getClasses().get(0).getClass_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle != null) {
            // Each bundle key overrides its default only when present; a missing admin_flag gives
            // 0.
            classId = bundle.getLong("class_id", classId);
            tabName = bundle.getString("tab_name", tabName);
            adminFlag = bundle.getLong("admin_flag", 0);
        }
    }

    @Override
    public void initView(View view) {
        pullGridView = (PullToRefreshGridView) view.findViewById(R.id.pullGridView);
        // BOTH enables pull down to reload and pull up to load more.
        pullGridView.setMode(PullToRefreshBase.Mode.BOTH);
        pullGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                pullUp();
            }
        });
        photoItems = new ArrayList<>();
        photoAdapter = new ClassPhotoGridAdapter(getContext(), photoItems);
        View empty = View.inflate(getContext(), R.layout.empty_layout, null);
        pullGridView.setEmptyView(empty);
        pullGridView.setAdapter(photoAdapter);
        pullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (selectMode) {
                    // In select mode a tap only flips that tile's selection.
                    photoItems.get(position).isSelect = !photoItems.get(position).isSelect;
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // Every item this fragment adds is an info item, so the tapped position
                    // indexes the same resource in this list.
                    ArrayList<TeachClassPhotoAlbumResourceBean> list = new ArrayList<>();
                    for (TeachClassPhotoResourceItemBean item :
                            photoItems) {
                        if (item.viewType == TeachClassPhotoResourceItemBean.VIEW_TYPE_INFO) {
                            list.add(item.info);
                        }
                    }
                    ActivityNavigator2.openClassPhotoResourceDetail(getActivity(), list, position, classId, 0, adminFlag);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result handlers reload from page 1 when they report success.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });
        ActivityNavigator2.handlePhotoUploadResult(requestCode, resultCode, data, new ActivityNavigator2.PhotoUploadListener() {
            @Override
            public void onPhotoUploaded() {
                pullDown();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pullDown();
            pendingRefresh = false;
        }
    }

    @Override
    public void onRefreshRequested() {
        // Select mode is turned off before the reload so that new items arrive unselectable.
        selectMode = false;
        pullDown();
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }


    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        // The photo and video tabs use the paged request with a type of 1 or 2; the parent-sync
        // tab and every other name each use a request of their own.
        if (tabName.equals("相片")) {
            TeachClassApi.fetchClassResourceListPaged(getContext(), true, UserSession.getInstance().getToken(), classId, 1, 0, pageIndex, pageSize, this);
        } else if (tabName.equals("视频")) {
            TeachClassApi.fetchClassResourceListPaged(getContext(), true, UserSession.getInstance().getToken(), classId, 2, 0, pageIndex, pageSize, this);
        } else if (tabName.equals("家长同步")) {
            TeachClassApi.fetchClassResourceList(getContext(), true, UserSession.getInstance().getToken(), classId, pageIndex, pageSize, this);
        } else {
            TeachClassApi.fetchClassResourceListInRange(getContext(), true, UserSession.getInstance().getToken(), classId, pageIndex, pageSize, this);
        }
    }

    @Override
    public void onResourceListLoaded(List<TeachClassPhotoAlbumResourceBean> list) {
        // The refresh indicator is stopped first, so it also ends on empty or last pages.
        pullGridView.onRefreshComplete();
        if (pageIndex == 1) {
            photoItems.clear();
        }
        if (list != null && list.size() > 0) {
            for (TeachClassPhotoAlbumResourceBean bean : list) {
                TeachClassPhotoResourceItemBean itemBean = new TeachClassPhotoResourceItemBean();
                itemBean.viewType = TeachClassPhotoResourceItemBean.VIEW_TYPE_INFO;
                itemBean.info = bean;
                // New items follow the current mode and always start unselected.
                itemBean.enableSelect = selectMode;
                itemBean.isSelect = false;
                photoItems.add(itemBean);
            }
            pageIndex++;
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnterSelectMode() {
        selectMode = true;
        refreshView();
    }

    @Override
    public void onExitSelectMode() {
        selectMode = false;
        refreshView();
    }

    @Override
    public List<TeachClassPhotoAlbumResourceBean> getSelectedResources() {
        List<TeachClassPhotoAlbumResourceBean> resources = new ArrayList<>();
        for (TeachClassPhotoResourceItemBean itemBean : photoItems) {
            // Items with no info object are skipped, so the result only holds real resources.
            if (itemBean.viewType == TeachClassPhotoResourceItemBean.VIEW_TYPE_INFO && itemBean.isSelect && itemBean.info != null) {
                resources.add(itemBean.info);
            }
        }
        return resources;
    }

    /**
     * Any change of mode also clears every existing selection.
     */
    public final void refreshView() {
        for (TeachClassPhotoResourceItemBean itemBean : photoItems) {
            if (itemBean.viewType == TeachClassPhotoResourceItemBean.VIEW_TYPE_INFO) {
                itemBean.enableSelect = selectMode;
                itemBean.isSelect = false;
            }
        }
        photoAdapter.notifyDataSetChanged();
    }
}
