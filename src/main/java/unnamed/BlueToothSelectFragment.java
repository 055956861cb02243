/*
 * Lets the user pick devices from a fetched equipment list and returns the picks to the calling
 * activity. initView builds the list and its adapter over the shared items list. initData reads
 * the limit and the preselected ids from the bundle, then fills items when the equipment callback
 * arrives, so initView must have run by then. Taps toggle an item's isSelect within the limit, and
 * the submit row packs the selected items into BaseIdNameBean results, sets RESULT_OK and finishes
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.EquipmentMetaBean;
import com.ixmeno.attach.bean.SelectBlueToothItemBean;

import java.util.ArrayList;
import java.util.List;

public class BlueToothSelectFragment extends BaseFragment2 implements View.OnClickListener {

    public SelectBlueToothAdapter adapter;
    public List<SelectBlueToothItemBean> items;
    public PullToRefreshListView listView;

    public LinearLayout submitLayout;

    /**
     * Upper bound on how many items may be selected. Zero or less means no limit, because the
     * click handler checks it only when it is above zero.
     */
    public long maxCount = 0;

    /**
     * Comma-separated ids to preselect, matched as exact strings against each equipment id.
     */
    public String selectedIds = "";

    @Override
    public int getLayoutResId() {
        return R.layout.select_blue_tooth_fragment;
    }

    @Override
    public void initData() {
        maxCount = 0;
        selectedIds = "";
        if (getBundle() != null) {
            // A missing "max_nr" leaves the limit at zero, which means unlimited. "select_ids" may
            // come back null, and the empty check in the callback handles that.
            maxCount = getBundle().getLong("max_nr", 0l);
            selectedIds = getBundle().getString("select_ids");
        }

        //获取设备列表
        SchoolApi2.getEquipments(getContext(), true, UserSession.getInstance().getToken(), "3", null, new SchoolApi2.EquipmentCallback() {
            @Override
            public void onEquipmentsLoaded(List<EquipmentMetaBean> equipments) {
                // Clearing first means a repeated load replaces the list rather than appending to
                // it.
                items.clear();
                if (equipments != null && equipments.size() > 0) {
                    String[] selected = null;
                    if (!TextUtils.isEmpty(selectedIds)) {
                        selected = selectedIds.split(",");
                    }
                    for (EquipmentMetaBean equipment : equipments) {
                        if (equipment.status != 2 && equipment.status != 4) {//跳过状态为2和4的设备
                            SelectBlueToothItemBean bean = new SelectBlueToothItemBean();
                            bean.info = equipment;
                            if (selected != null && selected.length > 0) {
                                for (String id : selected) {
                                    // This is an exact string match: with selectedIds "5,12",
                                    // equipment id 12 gives "12" and is preselected, while " 12"
                                    // with a leading space would not match.
                                    if (id.equals("" + equipment.id)) {
                                        bean.isSelect = true;
                                        break;
                                    }
                                }
                            }
                            items.add(bean);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
        items = new ArrayList<SelectBlueToothItemBean>();
        adapter = new SelectBlueToothAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above zero shift down by one, so clicked position 1 reads items index
                // 0, while position 0 is used unchanged.
                if (position > 0) {
                    --position;
                }
                items.get(position).isSelect = !items.get(position).isSelect;
                // The limit is checked only when an item becomes selected. With maxCount 2 and two
                // items already chosen, a third tap counts 3, which exceeds 2, so the tap is
                // undone and a toast shows the limit. Deselecting is never blocked.
                if (maxCount > 0 && items.get(position).isSelect) {
                    int count = 0;
                    for (SelectBlueToothItemBean bean : items) {
                        if (bean.isSelect) {
                            count++;
                        }
                    }
                    if (count > maxCount) {
                        items.get(position).isSelect = false;
                        LogUtil.showToast(getContext(), "最多选择" + maxCount + "项");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        submitLayout = (LinearLayout) v.findViewById(R.id.ll_submit);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_submit) {
            ArrayList<BaseIdNameBean> result = new ArrayList<BaseIdNameBean>();
            for (SelectBlueToothItemBean bean : items) {
                if (bean.isSelect) {
                    BaseIdNameBean temp = new BaseIdNameBean();
                    temp.setId((int) bean.info.id);
                    temp.setName(bean.info.name);
                    result.add(temp);
                }
            }
            // With nothing selected, a confirm dialog with a no-op button is shown and the
            // activity stays open.
            if (result.size() == 0) {
                LogUtil.showConfirm(getContext(), "提示", "至少选择一台设备", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return;
            }
            // The result is placed on the activity's own launching intent under "select_list"
            // rather than on a new Intent.
            Intent intent = getActivity().getIntent();
            intent.putParcelableArrayListExtra("select_list", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
