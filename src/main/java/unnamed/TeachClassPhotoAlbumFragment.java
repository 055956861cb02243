package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumSelectItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "相册" tab of a class's photos: the class's albums ("class_id" of the host's intent), page by
 * page. A class admin ("admin_flag" 1) gets a create entry first; a tap on an album opens it.
 */
public class TeachClassPhotoAlbumFragment extends BaseFragment2 implements TeachClassApi.PhotoListCallback {

    public PullToRefreshListView listView;
    public PhotoAlbumSelectAdapter adapter;
    public List<TeachClassPhotoAlbumSelectItemBean> albums = new ArrayList<>();
    public long classId = 0;
    public long adminFlag = 0;
    public int page = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.pullListView);
        adapter = new PhotoAlbumSelectAdapter(getContext(), albums);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position > 0 ? position - 1 : position;
                if (pos >= albums.size()) {
                    return;
                }
                TeachClassPhotoAlbumSelectItemBean album = albums.get(pos);
                if (album.viewType == TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_CREATE) {
                    ActivityNavigator2.openClassPhotoAlbumCreate(getActivity(), classId);
                } else if (album.info != null) {
                    ActivityNavigator2.openClassPhotoAlbumDetail(getActivity(), album.info.id, album.info.name, adminFlag);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        classId = intent.getLongExtra("class_id", 0);
        adminFlag = intent.getLongExtra("admin_flag", 0);
        page = 1;
        doRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.OnResultListener() {
            @Override
            public void onResultOk() {
                page = 1;
                doRequest();
            }
        });
    }

    public final void doRequest() {
        TeachClassApi.fetchClassPhotoList(getContext(), true, UserSession.getInstance().getToken(),
                classId, page, pageSize, this);
    }

    @Override
    public void onPhotoListLoaded(List<TeachClassPhotoAlbumBean> list) {
        listView.onRefreshComplete();
        if (page == 1) {
            albums.clear();
        }
        if (albums.size() == 0 && adminFlag == 1) {
            TeachClassPhotoAlbumSelectItemBean create = new TeachClassPhotoAlbumSelectItemBean();
            create.viewType = TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_CREATE;
            albums.add(create);
        }
        if (list != null && list.size() > 0) {
            for (TeachClassPhotoAlbumBean bean : list) {
                TeachClassPhotoAlbumSelectItemBean item = new TeachClassPhotoAlbumSelectItemBean();
                item.viewType = TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_INFO;
                item.info = bean;
                albums.add(item);
            }
            page++;
        }
        adapter.notifyDataSetChanged();
    }
}
