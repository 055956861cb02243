/*
 * Shows a class's photo albums in a pull-to-refresh list so the user can pick one for the calling
 * activity. Albums arrive page by page from TeachClassApi into onPhotoListLoaded, which wraps them
 * as selectable items in the albums list the adapter displays. Tapping an album puts its id and
 * name on the activity's intent, sets RESULT_OK and finishes the activity. Tapping the create item
 * opens album creation. When that screen reports back through onActivityResult, the list reloads
 * from page 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class ClassAlbumPickFragment extends BaseFragment2 implements TeachClassApi.PhotoListCallback{
	private PullToRefreshListView listView;
	private PhotoAlbumSelectAdapter adapter;
	private List<TeachClassPhotoAlbumSelectItemBean> albums;
	
	private long classId = 0l;
	private long adminFlag ;

	/**
	 * Next page to request. pullDown resets it to 1, and it advances only after a non-empty page
	 * arrives.
	 */
	private int page = 1;
	private int pageSize = 10;
	
	@Override
	public int getLayoutResId() {
		return R.layout.base_pulllist_view_layout;
	}

	@Override
	public void initData() {
		initParam();
		pullDown();
	}
	private void initParam(){
		Bundle args = getArguments();
		adminFlag = 0l;
		if(args!=null){
			classId = args.getLong("class_id",0l);
			adminFlag = args.getLong("admin_flag", 0l);
		}
	}

	@Override
	public void initView(View contentView) {
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pullListView);
		
		albums = new ArrayList<TeachClassPhotoAlbumSelectItemBean>();
		adapter = new PhotoAlbumSelectAdapter(this.getContext(),albums);
		listView.setAdapter(adapter);
		
		listView.setMode(PullToRefreshBase.Mode.BOTH);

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
		
		//ListView的条目点击事件。
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Index is position minus the one header row, e.g. position 3 reads albums[2].
				// Position 0 stays 0, so it also maps to the first item.
				int pos = position;
				if(pos>0)  pos -= 1;//对于刷新控件我们加了1个空的头
				
				TeachClassPhotoAlbumSelectItemBean album = albums.get(pos);
				if(album.viewType == TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_CREATE){
					ActivityNavigator2.openClassPhotoAlbumCreate(getActivity(), classId);
				}else if(album.viewType == TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_INFO
						&& album.info!=null){
					
					Intent it = getActivity().getIntent();
					it.putExtra("album_id", album.info.id);
					it.putExtra("album_name", album.info.name);
					
					getActivity().setResult(Activity.RESULT_OK, it);
					getActivity().finish();
				}
			}
		});
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityNavigator2.onResult(requestCode, resultCode, data, new ResultCallbacks.CoinCallback() {
			@Override
			public void onRefresh() {
				pullDown();
			}
		});
	}
	private void pullDown() {
		page = 1;
		doRequest();
	}


	/**
	 * Requests the current page without clearing; onPhotoListLoaded appends the results.
	 */
	private void pullUp() {
		doRequest();
	}

	private void doRequest(){
		TeachClassApi.fetchClassPhotoList(getContext(), true, UserSession.instance().getToken(),
				classId, page, pageSize, this);
	}
	@Override
	public void onPhotoListLoaded(List<TeachClassPhotoAlbumBean> list) {
		listView.onRefreshComplete();
		if(page==1){
			albums.clear();//清空原先的数据
		}
		// The create entry is added only while the list is empty, which means at the head of a
		// first page, and only for user type 1.
		if(albums.size()==0 && UserSession.instance().getUserType()==1){
			TeachClassPhotoAlbumSelectItemBean one = new TeachClassPhotoAlbumSelectItemBean();
			one.viewType = TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_CREATE;
			albums.add(one);
		}
		if(list!=null && list.size()>0){
			for(TeachClassPhotoAlbumBean bean : list){
				TeachClassPhotoAlbumSelectItemBean item = new TeachClassPhotoAlbumSelectItemBean();
				item.viewType = TeachClassPhotoAlbumSelectItemBean.VIEW_TYPE_INFO;
				item.info = bean;
				albums.add(item);
			}
			// Only a non-empty result advances page, so after an empty reply a pull-up asks for
			// the same page again. With pageSize 10, a first load of 10 albums sets page to 2.
			page++;
		}
		adapter.notifyDataSetChanged();
	}



	
}
