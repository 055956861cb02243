/*
 * Lists resources page by page for the user to pick from, then returns the picks to the host
 * activity. Pull-down reloads page 1 and pull-up asks for the next page; both go through
 * doRequest, and onResourcesLoaded reads the shared pageIndex to decide whether to replace or
 * append. Resource rows (view type 0) are separated by divider rows (view type 1), and only
 * resource rows can be selected. The max_count argument limits the picks, and the finish button
 * returns the selected ResourceInfoBeans with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.SuperTextView;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectWhiteBoardItemBean;

import java.util.ArrayList;
import java.util.List;

public class SelectWhiteBoardFragment extends BaseFragment2 implements View.OnClickListener, SchoolApi2.ResourceCallback{
	public PullToRefreshListView listView;
	public List<SelectWhiteBoardItemBean> items;
	public SelectWhiteBoardAdapter adapter;
	public SuperTextView finishButton;
	public int pageIndex = 1;
	public int pageSize = 10;
    /**
     * A value of 1 makes taps single-choice, 0 means no limit, and any other value caps the number
     * of picks. Without arguments or without the key it stays 1.
     */
    public int maxCount = 1;
	
	public SelectWhiteBoardFragment() {
		super();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.attach_fragment_select_white_board_layout;
	}

	@Override
	public void initData() {
		BaseBundle arguments = getArguments();
		if(arguments != null) {
			maxCount = arguments.getInt("max_count", 1);
		}
		pullDown();
	}

	@Override
	public void initView(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
		items = new ArrayList<>();
		adapter = new SelectWhiteBoardAdapter(getActivity(), items);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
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
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of items indexes, so position 3 maps to item 2;
				// position 0 is kept as 0.
				int adapterClickPos = position;
				if(adapterClickPos > 0) {
					adapterClickPos = adapterClickPos - 1;
				}
				toggleSelect(adapterClickPos);
			}
		});
		finishButton = (SuperTextView) view.findViewById(R.id.stv_finish);
		finishButton.setOnClickListener(this);
	}

	public final void pullDown() {
		pageIndex = 1;
		doRequest();
	}

	public final void pullUp() {
		// Raised before the request; onResourcesLoaded lowers it again when a later page returns
		// null.
		pageIndex++;
		doRequest();
	}

	public final void doRequest() {
		SchoolApi2.getResources(getActivity(), true, UserSession.getInstance().getToken(), pageIndex, pageSize, this);
	}

	@Override
	public void onResourcesLoaded(List<ResourceInfoBean> resultList) {
		// Page 1 replaces the list and later pages append to it, so page 1 is cleared even when
		// the result is null. A later page that failed is asked for again on the next pull-up.
		if(pageIndex == 1) {
			items.clear();
		}
		if(resultList == null) {
			if(pageIndex == 1) {
				adapter.notifyDataSetChanged();
			} else {
				pageIndex--;
			}
			listView.onRefreshComplete();
			return;
		}
		// A divider goes before every resource except the very first row, including the first
		// resource of an appended page. Page 1 with three resources gives R D R D R, and a second
		// page with two then appends D R D R.
		for(ResourceInfoBean resourceInfo : resultList) {
			// 增加内容分割的item
			if(items.size() > 0) {
				SelectWhiteBoardItemBean tmpSelectItem = new SelectWhiteBoardItemBean();
				tmpSelectItem.setViewType(1);
				items.add(tmpSelectItem);
			}
			SelectWhiteBoardItemBean selectItem = new SelectWhiteBoardItemBean();
			selectItem.setResourceInfo(resourceInfo);
			selectItem.setViewType(0);
			selectItem.setSelect(false);
			items.add(selectItem);
		}
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.stv_finish)  {
			doFinish();
		}
	}

	public final void doFinish() {
		ArrayList<ResourceInfoBean> resourceInfoList = new ArrayList<>();
		for(int i = 0; i < items.size(); i ++) {
			if(items.get(i).getViewType() == 0) {
				if(items.get(i).isSelect()) {
					resourceInfoList.add(items.get(i).getResourceInfo());
				}
			}
		}
		if(resourceInfoList.size() == 0) {
			ToastUtil.show(getActivity(), "至少选择一个");
			return;
		}
		// The result reuses the launch intent, so its original extras travel back with the list.
		Intent intent = getActivity().getIntent();
		intent.putParcelableArrayListExtra("resource_list", resourceInfoList);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

    public final void toggleSelect(int position) {
        boolean hasItemChange = false;
        if(items.get(position).getViewType() == 0) {
        	// One pass clears every other selected row and selects the tapped one; tapping the row
        	// already selected changes nothing.
        	if(this.maxCount == 1) {
                for(int i = 0; i < items.size(); i ++) {
                    if(items.get(i).getViewType() == 0) {
                        if(i != position && items.get(i).isSelect()) {
                            items.get(i).setSelect(false);
                            hasItemChange = true;
                        } else if(i == position && !items.get(i).isSelect()) {
                            items.get(i).setSelect(true);
                            hasItemChange = true;
                        }
                    }
                }
            } else {
                // Deselecting is always allowed. Selecting first counts the current picks: with
                // maxCount 3 and three already picked, a toast is shown and nothing changes.
                if (items.get(position).isSelect()) {
                    items.get(position).setSelect(false);
                    hasItemChange = true;
                } else {
                	int selectCount = 0;
		            for (int i = 0; i < items.size(); i ++) {
		                if (items.get(i).getViewType() == 0 && items.get(i).isSelect()) {
		                    selectCount ++;
		                }
		            }
		            if(this.maxCount != 0 && selectCount >= this.maxCount) {
			            ToastUtil.show(getActivity(), "最多选择" + this.maxCount + "个");
		            } else {
			            items.get(position).setSelect(true);
			            hasItemChange = true;
		            }
                }
            }
            // Only a real change refreshes the list.
            if (hasItemChange) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
