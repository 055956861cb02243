/*
 * Shows a drag-reorderable list of operation links fetched from the server. initView builds the
 * RecyclerView around an adapter backed by the items list and attaches an ItemTouchHelper.
 * initData, an OK activity result and a successful sort all reload through doRequest, which
 * refills that same list in place. Item actions either delete a link after confirmation or open
 * its web page. A finished move sends the whole new id order to the server, and the add text opens
 * a popup of pages for adding links.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.applibrary.R;
import com.prilemex.applibrary.bean.GetOperationLinksRetBean;
import com.prilemex.applibrary.bean.OperationLinkBean;
import com.prilemex.applibrary.bean.OperationManageItemBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperationManageFragment extends BaseFragment2 implements ItemActionListener, View.OnClickListener {
    private static final String TAG = LogUtil.buildTag(OperationManageFragment.class);
    private RecyclerView recyclerView;

    private List<OperationManageItemBean> items;

    private OperationManageAdapter adapter;

    private ItemTouchHelper itemTouchHelper;
    private TextView addDataText;
    /**
     * Same object as this. It lets the nested anonymous listeners in onItemAction pass the
     * fragment to deleteLink, where this would mean the listener.
     */
    private OperationManageFragment self = this;

    public OperationManageFragment() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.operation_manage_fragment;
    }

    @Override
    public void initView(View mView) {
        recyclerView = mView.findViewById(R.id.rv_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps this exact list instance, so later updates must change its contents
        // rather than assign a new list to the field.
        items = new ArrayList<>();
        adapter = new OperationManageAdapter(getActivity(), items, this);
        recyclerView.setAdapter(adapter);
        // Drag handling comes from DragAdapterHelper, wrapped in the ItemTouchHelper that is
        // attached to the list below.
        DragAdapterHelper helper = new DragAdapterHelper(adapter);

        itemTouchHelper = new ItemTouchHelper(helper);

        itemTouchHelper.attachToRecyclerView(recyclerView);
        addDataText =  mView.findViewById(R.id.tv_add_data);
        addDataText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ActivityCallbacks reports success through onResultOk, the list is reloaded from the
        // server.
        ActivityCallbacks.onSubFinishResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                // 更新数据
                doRequest();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_data) {
            showAddPopup();
        }
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void onItemAction(final int position, View view) {
        if (view.getId() == R.id.tv_del) {
            // Deletion asks for confirmation first and only the second listener calls the server.
            // The row is removed locally only in onSuccess, so a failed request leaves the list
            // unchanged.
            LogUtil.showConfirm(getContext(), "提示", "确定删除该内容？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id of the item at position is sent as link_ids, and onSuccess removes
                    // that same captured index before redrawing the whole adapter.
                    ClassDutyApi.getInstance(getContext()).deleteLink(self, buildLinkOrderParams(String.valueOf(items.get(position).info.id)), new NoBaseObserver<IllegalArgumentBean>(getContext(), true) {
                        @Override
                        public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
                            items.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        } else if (view.getId() == R.id.iv_face) {
            // Opens the link's webapp_url only when both the link and its nested info are present;
            // otherwise the tap does nothing.
            OperationLinkBean info = items.get(position).info;
            if (info != null && info.info != null) {
                SchemeRouter.openBetterWebview(getContext(), info.info.webapp_url);
            }
        }
    }

    @Override
    public void onItemChanged(int from, int to) {
        String linkIds = "";
        for (OperationManageItemBean bean : items) {
            if (!TextUtils.isEmpty(linkIds)) {
                linkIds += ",";
            }
            linkIds += bean.info.id;
        }
        LogUtil.debug(TAG, "linkIds = " + linkIds);
        // onEmptyRequest checks the response before the inner onSuccess reloads the list and shows
        // a toast confirming the drag.
        ClassDutyApi.getInstance(getContext()).sortLinks(this, buildOrderParams(linkIds), new NoBaseObserver<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean apiResponse) {
                SchoolApi.onEmptyRequest(OperationManageFragment.this.getActivity(), apiResponse, new SchoolApi.EmptyRequestCallback() {
                    @Override
                    public void onSuccess() {
                        doRequest();
                        LogUtil.showToast(OperationManageFragment.this.getContext(), "拖动成功");
                    }
                });
            }
        });
    }

    private void doRequest() {
        ClassDutyApi.getInstance(getContext()).fetchLinks(this, buildListParams(), new NoBaseObserver<GetOperationLinksRetBean>() {
            @Override
            public void onSuccess(GetOperationLinksRetBean ret) {
                // This local list shadows the field, which is why the field is reached as
                // OperationManageFragment.this.items below.
                List<OperationLinkBean> items = ret.data;
                // 更新数据
                OperationManageFragment.this.items.clear();
                // The old rows are cleared before this check, so null or empty data leaves the
                // list empty and the adapter shows no rows.
                if (items != null && items.size() > 0) {
                    for (OperationLinkBean item : items) {
                        OperationManageItemBean data = new OperationManageItemBean();
                        data.info = item;
                        OperationManageFragment.this.items.add(data);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Body for sortLinks: the base params plus the session token, a fixed operation_id and the
     * ordered link ids.
     */
    private Map<String, String> buildOrderParams(String linkIds) {
        Map<String, String> map = BaseParams.getBaseParams();
        map.put("token", UserSession.getInstance().getToken());
        map.put("operation_id", "100");
        map.put("link_ids", linkIds);
        return map;
    }

    /**
     * Same keys as buildOrderParams; deleteLink receives a single item id as link_ids.
     */
    private Map<String, String> buildLinkOrderParams(String linkIds) {
        Map<String, String> map = BaseParams.getBaseParams();
        map.put("token", UserSession.getInstance().getToken());
        map.put("operation_id", "100");
        map.put("link_ids", linkIds);
        return map;
    }

    private Map<String, String> buildListParams() {
        Map<String, String> map = BaseParams.getBaseParams();
        map.put("token", UserSession.getInstance().getToken());
        map.put("operation_id", String.valueOf(AppConfig2.defaultLimit));
        return map;
    }

    private void showAddPopup() {
        // The first entry has id -1, so it matches neither branch in refushData and choosing it
        // opens nothing. Ids 1 and 2 open add pages under ApiConfig.baseUrl.
        List<SettingListBean> menuList = new ArrayList<>();
        SettingListBean listBean = new SettingListBean();
        listBean.setValue("添加方式");
        listBean.setId(-1);
        menuList.add(listBean);
        listBean = new SettingListBean();
        listBean.setValue("从应用添加");
        listBean.setId(1);
        menuList.add(listBean);
        listBean = new SettingListBean();
        listBean.setValue("从推荐添加");
        listBean.setId(2);
        menuList.add(listBean);
        new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean listBean, int position) {
                if (listBean.getId() == 1) {
                    AppNavigator.openDataChange(getActivity(), "应用添加", ApiConfig.baseUrl + "/wsvd/index/indexWebapp/chooseOperationReplay");
                } else if (listBean.getId() == 2) {
                    AppNavigator.openDataChange(getActivity(), "推荐添加", ApiConfig.baseUrl + "/wsvd/index/indexWebapp/chooseOperationRecom");
                }
            }
        }).showPopu(mView, menuList, 0);
    }

}
