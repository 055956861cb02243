/*
 * Shows a paged, pull-to-refresh list of activities fetched by POST to /index.php. Each row has an
 * options popup for editing the activity or switching its status, and a tap on a row opens a
 * detail screen. The pageIndex field is shared state: a pull-down and refreshActivities reset it
 * to 1, each successful load appends the page and advances it, and a load at page 1 replaces the
 * list. onOptionSelected must run before the popup's select handler, because it fills menuItems,
 * stores menuCallback and sets selectedPosition, which that handler and the status request read.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.ActRegisterationDetailActivity;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.act.activity.PublishActiveActivity;
import com.ixmeno.act.bean.IActivityListInfoBean;
import com.ixmeno.act.bean.IActivityListInfoDataBean;
import com.ixmeno.act.bean.SelectMenuListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityListFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, OnOptionSelectedListener
{
	public static final String TAG = LogUtil.buildTag(ActivityListFragment.class);
	/** 内容区域List */
	public PullToRefreshListView listView = null;
	/** 适配器 */
	public ActivityListAdapter adapter = null;
	/** List数据区域 */
	public List<IActivityListInfoDataBean> activities = null;

	/** 每页大小 */
	public int pageSize = 10;
	/** 当前页索引 */
	public int pageIndex = 1;

	public List<SelectMenuListBean> menuItems;
	public SelectMenuPopup popupMenu;
	public ActivityListAdapter.MenuCallback menuCallback = null;

	/**
	 * Row index in activities of the last options press. It is -1 until onOptionSelected runs and
	 * is read by the popup's edit branch.
	 */
	public int selectedPosition = -1;

	public ActivityListFragment()
	{
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.fragment_found;
	}

	@Override
	public void initView(View view)
	{
		listView = (PullToRefreshListView)view.findViewById(R.id.fragment_found_pullListView);
		activities = new ArrayList<IActivityListInfoDataBean>();
		adapter = new ActivityListAdapter(getActivity(), activities, 1, this);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which appends the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Resetting to 1 makes the success callback clear the list before adding, so this
				// replaces the rows instead of appending.
				pageIndex = 1;
				loadActivities(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "", LoadingType.UNSHOW);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// pageIndex already points to the next page because each success increments it;
				// for example, after pages 1 and 2 have loaded it is 3.
				loadActivities(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "", LoadingType.UNSHOW);
			}
		});

		menuItems = new ArrayList<>();
		popupMenu = new SelectMenuPopup(getActivity(), menuItems, new SelectMenuPopup.OnSelectListener()
		{
			@Override
			public void onSelect(SelectMenuListBean bean)
			{
				// Type 2 is the edit entry built in onOptionSelected, and its item value is the
				// activity's target id.
				if(bean.getType() == 2)
				{
					Intent intent = new Intent(getActivity(), PublishActiveActivity.class);
					int in = 0;
					String actType = activities.get(selectedPosition).getType();
					// Activity types "1" to "5" map to an "in" extra one lower, so "3" gives 2. An
					// empty type becomes "0" and, like any other unknown value, adds no "in"
					// extra, so the log reads the default 0.
					if(TextUtils.isEmpty(actType))
					{
						actType = "0";
					}
					if(actType.equals("1"))
					{
						in = 0;
						intent.putExtra("in", in);
					}
					else if (actType.equals("2"))
					{
						in = 1;
						intent.putExtra("in", in);
					}
					else if (actType.equals("3"))
					{
						in = 2;
						intent.putExtra("in", in);
					}
					else if (actType.equals("4"))
					{
						in = 3;
						intent.putExtra("in", in);
					}
					else if (actType.equals("5"))
					{
						in = 4;
						intent.putExtra("in", in);
					}
					// A non-numeric item value makes parseInt throw; the stack trace is printed
					// and the screen opens without an "id" extra.
					try
					{
						intent.putExtra("id", Integer.parseInt(bean.getItemValue()));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					LogUtil.debug(TAG,"actType = " + actType + ", in = " + intent.getIntExtra("in", 0) + ", id = " + bean.getItemValue());
					startActivityForResult(intent, 2002);
				}
				else if(bean.getType() == 6)
				{
					// A menu entry named "关闭" sends status "2" and the "开启" entry sends "1",
					// matching how onOptionSelected names the entry from the row's current status.
					setActivityStatus(UserSession.getInstance().getToken(), bean.getItemValue() + "", bean.getTypeName().equals("关闭") ? "2" : "1");
				}
			}
		});

		listView.setOnItemClickListener(this);
		// The list shows this inflated empty layout when the adapter has no rows.
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void initData()
	{
		// The first load uses the current pageIndex, which is 1 on a new instance.
		loadActivities(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "", LoadingType.UNSHOW);
	}
	public void reload()
	{
		refreshActivities();
	}
	/**
	 * The callbacks read the pageIndex field, not the index argument, to decide whether to replace
	 * the list, so callers must set the field before calling.
	 */
	public final void loadActivities(String token, String index, String pageSize, LoadingType type)
	{
		ApiRequest<IActivityListInfoBean> netRequest = new ApiRequest<IActivityListInfoBean>(new JsonCallback<IActivityListInfoBean>()
		{
			@Override
			public void onError(String st, IActivityListInfoBean t)
			{
				// Every outcome ends the refresh spinner. An error on page 1 empties the list, and
				// a status other than the success code is shown as a ServerFailedException with
				// code 201.
				listView.onRefreshComplete();
				if (pageIndex == 1)
				{
					activities.clear();
				}
				adapter.notifyDataSetChanged();
				if (null != st)
				{
					try
					{
						if (!st.equals(ApiConstants.SUCCESS_CODE))
						{
							throw new ServerFailedException("201", st);
						}
					}
					catch (ServerFailedException e)
					{
						ErrorHandler.showException(getActivity(), e);
					}
				}
			}
			
			@Override
			public void onFailure(String arg0, IActivityListInfoBean t)
			{
				listView.onRefreshComplete();
				try
				{
					// Transport failures are always shown with code 202 and leave the list as it
					// was.
					throw new ServerFailedException("202", arg0);
				}
				catch (ServerFailedException e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}
			
			@Override
			public void onSuccess(IActivityListInfoBean t)
			{
				listView.onRefreshComplete();
				if (pageIndex == 1)
				{
					activities.clear();
				}
				// Adding and then incrementing means the next pull-up asks for the following page.
				activities.addAll(t.getData());
				adapter.notifyDataSetChanged();
				pageIndex++;
			}
		}, IActivityListInfoBean.class);
		netRequest.setLoadingType(type);
		netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", buildListParams(token, index, pageSize), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Request of one page: the activities the user created.
	 */
	public Map<String, String> buildListParams(String token, String index, String pageSize)
	{
		return RequestParamBuilder.getMyActivity(token, index, pageSize);
	}

	/**
	 * Sends the new status for one activity id. On success it writes the statue3 string resource
	 * into the status label of the row stored by onOptionSelected, whatever status was sent.
	 */
	public final void setActivityStatus(String token, String activityId, final String status)
	{
		ApiRequest<AbstractBaseBean> netRequest = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>()
		{
			@Override
			public void onError(String st, AbstractBaseBean t)
			{
				try
				{
					// A null status is ignored; only a non-success status is reported, as code
					// 201.
					if (null != st && !st.equals(ApiConstants.SUCCESS_CODE))
					{
						throw new ServerFailedException("201", st);
					}
				}
				catch (ServerFailedException e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}

			@Override
			public void onFailure(String arg0, AbstractBaseBean t)
			{
				try
				{
					throw new ServerFailedException("202", arg0);
				}
				catch (ServerFailedException e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}

			@Override
			public void onSuccess(AbstractBaseBean t)
			{
				if(menuCallback != null)
				{
					menuCallback.statusText.setText(getResources().getString(R.string.statue3));
				}
			}
		},AbstractBaseBean.class);
		netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams.buildModifyActivityStatusParams(token, activityId, status), TaskType.POST, TaskCacheType.UN_READ_CACHE);

	}

	public final void refreshActivities()
	{
		pageIndex = 1;
		loadActivities(UserSession.getInstance().getToken(), pageIndex + "", pageSize + "", LoadingType.UNSHOW);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions above 0 are shifted down by one to index activities, while 0 stays 0.
		// onOptionSelected passes index + 1 so the click lands back on index; for example, index 3
		// gives position 4 and clickId 3.
		int clickId = position;
		if(position > 0)
		{
			clickId = position -1;
		}
		IActivityListInfoDataBean data = activities.get(clickId);
		String webappUrl = data.getWebapp_detail_url();
		// Rows without a web detail URL cannot be opened and only show a toast.
		if(webappUrl != null && webappUrl.length() > 0)
		{
			Intent intent = null;
			// Type "2" opens the registration detail screen, and every other type opens the web
			// content screen.
			if(data.getType().equals("2"))//1,投票; 2, 签到; 3,讨论; 4,作品展示; 5,问卷
			{
				intent = new Intent(getActivity(), ActRegisterationDetailActivity.class);
			}
			else
			{
				intent = new Intent(getActivity(), ActiveWebContentActivity.class);
			}
	    	SchemeParamsBean scheme_info = new SchemeParamsBean();
	    	scheme_info.setSelf_flag(1);
	    	scheme_info.setUrl(webappUrl);
	    	// Each known type sets its own target type code and title. Type "2" also passes the QR
	    	// code detail URL as url1, and unknown types keep a generic web page title and set no
	    	// target type.
	    	if(data.getType().equals("1"))//1,投票; 2, 签到; 3,讨论; 4,作品展示; 5,问卷
	    	{
	    		scheme_info.setTarget_type(2601);
	    		scheme_info.setTitle("投票详情");
	    	}
	    	else if(data.getType().equals("2"))//1,投票; 2, 签到; 3,讨论; 4,作品展示; 5,问卷
	    	{
	    		scheme_info.setTarget_type(2501);
				scheme_info.setUrl1(data.getQrcode_detail_webapp_url());
				scheme_info.setTitle("签到详情");
	    	}
	    	else if(data.getType().equals("3"))//1,投票; 2, 签到; 3,讨论; 4,作品展示; 5,问卷
	    	{
	    		scheme_info.setTarget_type(2201);
				scheme_info.setTitle("讨论详情");
	    	}
	    	else if(data.getType().equals("4"))//1,投票; 2, 签到; 3,讨论; 4,作品展示; 5,问卷
	    	{
	    		scheme_info.setTarget_type(2301);
				scheme_info.setTitle("作品展示详情");
	    	}
	    	else if(data.getType().equals("5"))//1,投票; 2, 签到; 3,讨论; 4,作品展示; 5,问卷
	    	{
	    		scheme_info.setTarget_type(2401);
				scheme_info.setTitle("问卷详情");
	    	}
	    	else
	    	{
	    		scheme_info.setTitle("网页");
	    	}

	    	scheme_info.setTarget_id(data.getTarget_id());
	    	scheme_info.setType_id(0);
	    	
	    	// The started screen receives the bean as the "scheme_info" extra.
	    	intent.putExtra("scheme_info", scheme_info);
			startActivity(intent);
		}
		else
		{
			Toast.makeText(getActivity(), "该活动不可查看", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onOptionSelected(ActivityListAdapter.MenuCallback menu, int position, int index)
	{
		// index is the row and position picks the option: 0 opens the settings popup and 1 opens
		// the row's detail.
		selectedPosition = index;
		if(position == 0)
		{
			// The menu list is rebuilt on each press, so the popup shows entries for this row
			// only.
			menuItems.clear();
			SelectMenuListBean modify = new SelectMenuListBean();
			modify.setType(2);//编辑类型,"2"
			modify.setItemValue(activities.get(index).getTarget_id());
			modify.setTypeName("编辑");
			menuItems.add(modify);

			SelectMenuListBean stop = new SelectMenuListBean();
			stop.setType(6);//设置活动状态,"6"
			stop.setItemValue(activities.get(index).getId());
			stop.setTypeName("关闭");//默认设置为关闭状态
			// Status "2" names the entry "开启" and any other status leaves it as "关闭"; the popup
			// handler turns that name into the status to send.
			if(!TextUtils.isEmpty(activities.get(index).getStatus()) && activities.get(index).getStatus().equals("2"))
			{
				stop.setTypeName("开启");
			}
			menuItems.add(stop);

			menuCallback = menu;
			// The popup is anchored to the view with id rootView in this fragment's layout.
			popupMenu.show(getView().findViewById(R.id.rootView), "设置状态");
		}
		else if(position == 1)
		{
			// Adds one to offset the shift that onItemClick applies.
			onItemClick(null, null, index + 1, 0);
		}
	}
}
