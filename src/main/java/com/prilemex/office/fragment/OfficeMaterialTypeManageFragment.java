/*
 * Manages material types: it loads them with getMaterialTypeList, shows them through
 * OfficeMaterialTypeManageAdapter, and offers add, rename and delete through DialogUtil dialogs.
 * The adapter reports row taps by position through onItemClickDelete and onItemClickEdit. Each
 * change is sent to the server, and only a result with code 0 dismisses the dialog and calls
 * triggerTypePullDown. The rows therefore always come from a fresh reload and are never edited
 * locally.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialTypeManageAdapter;
import com.prilemex.office.bean.OfficeMaterialTypeBean;
import com.prilemex.office.bean.OfficeMaterialTypeManageItemBean;
import com.prilemex.office.helper.OfficeMaterialApiHelper;
import com.prilemex.office.itf.OfficeMaterialTypeManageItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeMaterialTypeManageFragment extends BaseFragment2 implements
		View.OnClickListener, OfficeMaterialApiHelper.GetMaterialTypeListCallback,
		OfficeMaterialTypeManageItemClickListener {

	// 添加
	private TextView tvAdd;
	// 物品类型列表
	private PullToRefreshListView mListView;
	private List<OfficeMaterialTypeManageItemBean> mListData;
	private OfficeMaterialTypeManageAdapter mAdapter;
	// 分页
	private int curPage = 1;
	/**
	 * Not passed to the type list request.
	 */
	private int pageNum = 40;

	@Override
	public int getLayoutResId() {
		return R.layout.office_fragment_material_type_manage_layout;
	}

	@Override
	public void initData() {

		pullDown();
	}

	@Override
	public void initView(View view) {
		// 列表
		mListView = view.findViewById(R.id.pullListView);
		mListData = new ArrayList<>();
		mAdapter = new OfficeMaterialTypeManageAdapter(getActivity(), mListData,this);
		mListView.setAdapter(mAdapter);
		// Only pull-down is enabled; the pull-up handler is still wired to pullUp.
		mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				triggerTypePullDown(OfficeMaterialTypeManageFragment.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				triggerTypePullUp(OfficeMaterialTypeManageFragment.this);
			}
		});
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		mListView.setEmptyView(emptyView);
		tvAdd = view.findViewById(R.id.tv_add);
		tvAdd.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_add:
				// Opens a text dialog with an empty initial value; cancel just dismisses, and
				// confirm checks the text and then sends it.
				DialogUtil.showMessageDialog(getContext(), "新建物品类型", "", "填写物品类型",
						"取消", "确定", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								DialogUtil.dismissMessageDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								String typeName = DialogUtil.getMessageText();
								// An empty name shows a toast and leaves the dialog open so the
								// user can type one.
								if (TextUtils.isEmpty(typeName)) {
									ToastUtil.show(getActivity(), "物品类型不得为空");
									return;
								}
								OfficeMaterialApiHelper.addMaterialType(getActivity(), true, UserSession.getInstance().getToken(),
										typeName, new SchoolApi.ResultCallback() {
											@Override
											public void onBeanResult(IllegalArgumentBean bean) {
												// A null result shows a generic failure toast, and a
												// non-zero code shows the server's message; in both
												// cases the dialog stays open for another try.
												if (bean != null) {
													if (bean.getCode() == 0) {
														// 取消对话框
														DialogUtil.dismissMessageDialog();
														// 刷新
														triggerTypePullDown(OfficeMaterialTypeManageFragment.this);
													} else {
														ToastUtil.show(getActivity(), bean.getMessage());
													}
												} else {
													ToastUtil.show(getActivity(), "数据提交失败，请稍后重试");
												}
											}
										});

							}
						});

				break;
		}
	}

	@Override
	public void onGetMaterialTypeListData(List<OfficeMaterialTypeBean> list) {
		mListView.onRefreshComplete();

		// The request carries no page number, so curPage only decides whether a response replaces
		// the rows (1) or is appended to them.
		if (curPage == 1) {
			mListData.clear();
		}
		// 列表数据
		if (list != null && list.size() > 0) {
			for (OfficeMaterialTypeBean bean : list) {
				OfficeMaterialTypeManageItemBean itemBean = new OfficeMaterialTypeManageItemBean();
				itemBean.viewType = OfficeMaterialTypeManageItemBean.VIEW_TYPE_INFO;
				itemBean.info = bean;
				mListData.add(itemBean);
			}
			curPage++;
		}
		mAdapter.notifyDataSetChanged();
	}


	@Override
	public void onItemClickDelete(int position) {
		OfficeMaterialTypeManageItemBean manageItemBean = mListData.get(position);
		// Only info rows with a loaded type can be deleted; any other row is ignored.
		if (manageItemBean.viewType != OfficeMaterialTypeManageItemBean.VIEW_TYPE_INFO || manageItemBean.info == null) {
			return;
		}
		// 删除二次确认
		DialogUtil.showWarningDialog(getContext(), "确定删除该类型？操作将无法恢复",
				"取消", "确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DialogUtil.dismissWarningDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Deletes by the id of the row bean captured when the row was tapped, not
						// by a position looked up again later.
						OfficeMaterialApiHelper.deleteMaterialType(getActivity(), true, UserSession.getInstance().getToken(),
								manageItemBean.info.id, new SchoolApi.ResultCallback() {
									@Override
									public void onBeanResult(IllegalArgumentBean bean) {
										if (bean != null) {
											if (bean.getCode() == 0) {
												// 取消对话框
												DialogUtil.dismissWarningDialog();
												// 刷新
												triggerTypePullDown(OfficeMaterialTypeManageFragment.this);
											} else {
												ToastUtil.show(getActivity(), bean.getMessage());
											}
										} else {
											ToastUtil.show(getActivity(), "数据提交失败，请稍后重试");
										}
									}
								});
					}
				});
	}

	@Override
	public void onItemClickEdit(int position) {
		OfficeMaterialTypeManageItemBean manageItemBean = mListData.get(position);
		if (manageItemBean.viewType != OfficeMaterialTypeManageItemBean.VIEW_TYPE_INFO || manageItemBean.info == null) {
			return;
		}
		// 编辑类型名称
		DialogUtil.showMessageDialog(getContext(), "编辑物品类型",manageItemBean.info.name, "填写物品类型",
				"取消", "确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DialogUtil.dismissMessageDialog();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String typeName = DialogUtil.getMessageText();
						if (TextUtils.isEmpty(typeName)) {
							ToastUtil.show(getActivity(), "类型名称不得为空");
							return;
						}
						// An unchanged name is rejected before any request is sent.
						if (typeName.equals(manageItemBean.info.name)) {
							ToastUtil.show(getActivity(), "类型名称未修改");
							return;
						}
						OfficeMaterialApiHelper.updateMaterialType(getActivity(), true, UserSession.getInstance().getToken(),
								manageItemBean.info.id, typeName, new SchoolApi.ResultCallback() {
									@Override
									public void onBeanResult(IllegalArgumentBean bean) {
										if (bean != null) {
											if (bean.getCode() == 0) {
												// 取消对话框
												DialogUtil.dismissMessageDialog();
												// 刷新
												triggerTypePullDown(OfficeMaterialTypeManageFragment.this);
											} else {
												ToastUtil.show(getActivity(), bean.getMessage());
											}
										} else {
											ToastUtil.show(getActivity(), "数据提交失败，请稍后重试");
										}
									}
								});
					}
				});
	}

	private void doRequest() {
		// Always fetches the whole type list; no paging values are sent.
		OfficeMaterialApiHelper.getMaterialTypeList(getContext(), true, UserSession.getInstance().getToken(), this);
	}

	private void pullDown() {
		curPage = 1;
		doRequest();
	}

	private void pullUp() {
		doRequest();
	}

	/**
	 * Static forwards let the anonymous listeners and callbacks reach the private pullDown and
	 * pullUp.
	 */
	public static void triggerTypePullDown(OfficeMaterialTypeManageFragment fragment) {
		fragment.pullDown();
	}

	public static void triggerTypePullUp(OfficeMaterialTypeManageFragment fragment) {
		fragment.pullUp();
	}

}
