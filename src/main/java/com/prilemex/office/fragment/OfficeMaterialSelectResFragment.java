/*
 * Shows a paged, searchable list of materials and lets the user tick items and pick a quantity for
 * each, keeping the picks in selectResList. selectResList starts from the "res_list" argument and
 * is handed back through getResList. pullDown and pullUp both call doRequest, whose result arrives
 * in onGetMaterialListData. That callback rebuilds each row, marking it selected and restoring its
 * count when its id is already in selectResList. The callback writes to mListView, mListData and
 * mAdapter, which initView creates, so a response must not arrive before initView has run.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialSelectResAdapter;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialSelectResItemBean;
import com.prilemex.office.helper.OfficeMaterialApiHelper;
import com.prilemex.office.itf.OfficeMaterialSelectResImpl;
import com.prilemex.office.itf.OfficeMaterialSelectResItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.WheelPopup;

public class OfficeMaterialSelectResFragment extends BaseFragment2 implements
		View.OnClickListener, OfficeMaterialApiHelper.GetMaterialListCallback,
		OfficeMaterialSelectResItemClickListener,
		OfficeMaterialSelectResImpl, WheelPopup.OnWheelListener {

	// 搜索
	private LinearLayout llEdit;
	private ClearEditText cetSearch;
	private TextView tvCancel;
	// 搜索按钮
	private FrameLayout flSearch;
	// 物品列表
	private PullToRefreshListView mListView;
	/**
	 * The adapter is given this same list instance, so rows are cleared and added in place and
	 * then announced with notifyDataSetChanged, never replaced by a new list.
	 */
	private List<OfficeMaterialSelectResItemBean> mListData;
	private OfficeMaterialSelectResAdapter mAdapter;
	// 分页与搜索
	private int curPage = 1;
	/**
	 * Page size sent with every list request.
	 */
	private int pageNum = 40;
	/**
	 * Starts empty and is reset to empty by the cancel button; compared with the typed text so
	 * that repeating the same search does not reload.
	 */
	private String kw = "";
	private WheelPopup wheelSelectView;
	// 资源
	private int dealPosition = -1;
	/**
	 * One bean per ticked material, holding its id, name and chosen count; this list is what
	 * getResList returns.
	 */
	private ArrayList<BaseIdNameBean> selectResList = new ArrayList<>();
	/**
	 * Filled in initView with "1" to "1000", so wheel index i always means quantity i + 1.
	 */
	private String[] numList = new String[1000];


	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_material_select_res_layout;
	}

	@Override
	public void initData() {
		// 参数
		Bundle bundle = getArguments();
		if (bundle != null) {
			selectResList = bundle.getParcelableArrayList("res_list");
		}
		// getParcelableArrayList gives null when the key is absent, so the field falls back to an
		// empty list.
		if (selectResList == null) {
			selectResList = new ArrayList<>();
		}

		pullDown();
	}

	@Override
	public void initView(View view) {
		// 搜索
		llEdit = view.findViewById(R.id.ll_edit);
		cetSearch = view.findViewById(R.id.cet_search);
		tvCancel = view.findViewById(R.id.tv_cancel);
		flSearch = view.findViewById(R.id.fl_search);

		// The search starts collapsed: only the search button shows until it is tapped.
		llEdit.setVisibility(View.GONE);
		flSearch.setVisibility(View.VISIBLE);

		tvCancel.setOnClickListener(this);
		flSearch.setOnClickListener(this);

		cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Only the keyboard's search action is handled and consumed; any other action
				// returns false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					triggerSelectHideKeyboard(OfficeMaterialSelectResFragment.this);
					// 查询
					String keyword = cetSearch.getText().toString();
					if (!kw.equals(keyword)) {
						kw = keyword;
						triggerSelectPullDown(OfficeMaterialSelectResFragment.this);
					}

					return true;
				}
				return false;
			}
		});

		// 列表
		mListView = view.findViewById(R.id.pullListView);
		mListData = new ArrayList<>();
		mAdapter = new OfficeMaterialSelectResAdapter(getActivity(), mListData,this);
		mListView.setAdapter(mAdapter);
		// Pull-down reloads from page 1; pull-up asks for curPage, the next page not yet loaded.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				triggerSelectPullDown(OfficeMaterialSelectResFragment.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				triggerSelectPullUp(OfficeMaterialSelectResFragment.this);
			}
		});
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		mListView.setEmptyView(emptyView);

		int numLen = numList.length;
		// For example, i = 0 stores "1" and i = 999 stores "1000".
		for (int i = 0; i < numLen; i++) {
			int temp = i + 1;
			numList[i] = "" + temp;
		}
		// This fragment is the wheel listener, so the chosen index comes back through onWheel.
		wheelSelectView = new WheelPopup(getContext(), "选择物品数量", numList, null,this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fl_search:
				flSearch.setVisibility(View.GONE);
				llEdit.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_cancel:
				llEdit.setVisibility(View.GONE);
				flSearch.setVisibility(View.VISIBLE);
				// Clearing kw before pullDown reloads page 1 without a keyword filter.
				kw = "";
				pullDown();
				break;
		}
	}


	@Override
	public void onGetMaterialListData(List<OfficeMaterialBean> list) {
		// The refresh indicator is stopped first, whether or not rows came back.
		mListView.onRefreshComplete();

		// curPage is 1 only right after pullDown, so this response replaces the rows instead of
		// appending.
		if (curPage == 1) {
			mListData.clear();
		}
		if (list != null && list.size() > 0) {
			for (OfficeMaterialBean bean : list) {
				OfficeMaterialSelectResItemBean itemBean = new OfficeMaterialSelectResItemBean();
				itemBean.viewType = OfficeMaterialSelectResItemBean.VIEW_TYPE_INFO;
				itemBean.info = bean;
				// allNum keeps the count the server sent, because num is overwritten below with
				// the chosen quantity.
				bean.allNum = bean.num;
				itemBean.enableSelect = true;
				itemBean.isSelect = false;
				if (selectResList == null) {
					selectResList = new ArrayList<>();
				}
				// The default quantity is 1; if the id is already picked, the saved count replaces
				// it, e.g. a saved count of 3 gives num 3 and a ticked row.
				itemBean.info.num = 1;
				for (BaseIdNameBean baseBean : selectResList) {

					if ((int) itemBean.info.id == baseBean.getId()) {
						itemBean.isSelect = true;
						itemBean.info.num = baseBean.getCount();
						break;
					}
				}
				mListData.add(itemBean);
			}
			// The page only advances when rows arrived, so after an empty page the next pull-up
			// asks for the same page again.
			curPage++;
		}
		mAdapter.notifyDataSetChanged();
	}


	@Override
	public void onItemClickSelect(int position) {
		// Stored so that a later onWheel knows which row to update.
		dealPosition = position;
		OfficeMaterialSelectResItemBean selectBean = mListData.get(position);
		mListData.get(position).isSelect = !mListData.get(position).isSelect;
		if (selectResList == null) {
			selectResList = new ArrayList<>();
		}

		// 删除
		if (!mListData.get(position).isSelect) {
			// Stays -1 if the id is not in the list, and then nothing is removed.
			int deleteIndex = -1;
			for (int i = 0; i < selectResList.size(); i++) {
				BaseIdNameBean iNeedBean = selectResList.get(i);

				if (selectBean.info.id == iNeedBean.getId()) {
					deleteIndex = i;
					break;
				}
			}
			if (deleteIndex >= 0) {
				selectResList.remove(deleteIndex);
			}
		}
		// 添加
		else {
			// If the id is already picked, only its count is refreshed, and the method returns
			// before notifyDataSetChanged.
			for (BaseIdNameBean baseBean : selectResList) {
				// 存在直接返回
				if ((int)selectBean.info.id == baseBean.getId()) {
					baseBean.setCount(selectBean.info.num);
					return;
				}
			}
			// The new entry copies the id (cast to int), the name and the quantity currently on
			// the row.
			BaseIdNameBean resBean = new BaseIdNameBean();
			resBean.setId((int)selectBean.info.id);
			resBean.setName(selectBean.info.name);
			resBean.setCount(selectBean.info.num);
			selectResList.add(resBean);
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClickSetNum(int position) {
		dealPosition = position;
		OfficeMaterialSelectResItemBean materialSelectResItemBean = mListData.get(position);
		// Unticked rows ignore the quantity tap; the wheel opens preset to the row's current num,
		// e.g. 3 as "3".
		if (!materialSelectResItemBean.isSelect) {
			return;
		}
		wheelSelectView.selectItems(numList, null,""+materialSelectResItemBean.info.num, null);
		wheelSelectView.show(mView);
	}

	@Override
	public ArrayList<BaseIdNameBean> getResList() {
		return selectResList;
	}

	@Override
	public void onWheel(int itemId1, int itemId2) {
		// The index maps back through numList: itemId1 = 4 reads "5", so num = 5; itemId2 is not
		// used.
		long num = Long.parseLong(numList[itemId1]);
		mListData.get(dealPosition).info.num = num;
		mAdapter.notifyDataSetChanged();
		// Every picked entry with this row's id gets the new count, keeping selectResList in step
		// with the row.
		for (BaseIdNameBean baseBean : selectResList) {
			if (mListData.get(dealPosition).info.id == baseBean.getId()) {
				baseBean.setCount(num);
			}
		}
	}

	private void doRequest() {
		// Sends the current kw, curPage and pageNum, with this fragment as the callback that
		// receives onGetMaterialListData.
		OfficeMaterialApiHelper.getMaterialList(getContext(), true, UserSession.getInstance().getToken(), 0, kw, curPage, pageNum, this);
	}

	private void pullDown() {
		curPage = 1;
		doRequest();
	}

	private void pullUp() {
		doRequest();
	}

	private void hideSoftKeyboard() {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) cetSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of whichever view currently has focus in the activity.
		imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * The static triggers only forward to the private methods, and the anonymous listeners above
	 * call them.
	 */
	public static void triggerSelectPullDown(OfficeMaterialSelectResFragment fragment) {
		fragment.pullDown();
	}

	public static void triggerSelectPullUp(OfficeMaterialSelectResFragment fragment) {
		fragment.pullUp();
	}

	public static void triggerSelectHideKeyboard(OfficeMaterialSelectResFragment fragment) {
		fragment.hideSoftKeyboard();
	}

}
