/*
 * Shows the detail of one evaluation sheet in a pull-to-refresh list. initData reads the sheet id
 * from the fragment arguments and requests the detail through EvaluationFormApi, passing this
 * fragment as the callback. onSheetDetail rebuilds the items list into rows for the name,
 * description, period and deadline, adds a class performance row for class admins, and then
 * notifies the adapter. The callback writes into the list and adapter that initView creates.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormClassPerformanceBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMetaBean;

import java.util.ArrayList;
import java.util.List;

public class TeachEvaluateSheetFragment extends BaseFragment2 implements EvaluationFormApi.SheetDetailCallback {
    public PullToRefreshListView listView;
    public EvaluationAdapter adapter;
    public List<TeachEvaluateFormDetailItemBean2> items;
    public long sheetId;
    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        initParam();
        // The id is sent as a decimal string. It is "0" when no id argument was given.
        EvaluationFormApi.getSheetDetail(getContext(),true,UserSession.getInstance().getToken(),sheetId+"",null,this);
    }

    public final void initParam() {
        // Resetting to 0 first means a missing bundle and a missing "id" key both give 0.
        sheetId = 0;
        Bundle bundle = getArguments();
        if (bundle!=null){
            sheetId = bundle.getLong("id",0);
        }
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new EvaluationAdapter(getActivity(), items);

        listView.setAdapter(adapter);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View emptyView = inflater.inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onSheetDetail(TeachEvaluateSheetMetaBean bean) {
        // The list is cleared even when the bean is null. A null result therefore leaves an empty
        // list, and the empty view is shown.
        items.clear();
        if (bean!=null) {
            TeachEvaluateFormDetailItemBean2 sheetSemesterItem = new TeachEvaluateFormDetailItemBean2();
            sheetSemesterItem.viewType = 4;
            sheetSemesterItem.title = "";
            sheetSemesterItem.content = bean.name;
            items.add(sheetSemesterItem);

            TeachEvaluateFormDetailItemBean2 sheetNameItem = new TeachEvaluateFormDetailItemBean2();
            sheetNameItem.title = "";
            sheetNameItem.viewType = 5;
            // An empty description is replaced by a fixed notice, 暂无任务简介 ("no task description
            // yet").
            if (bean.description.equals("")) {
                sheetNameItem.content = "暂无任务简介";
            } else {
                sheetNameItem.content = bean.description;
            }
            items.add(sheetNameItem);

            TeachEvaluateFormDetailItemBean2 startTimeItem = new TeachEvaluateFormDetailItemBean2();
            startTimeItem.viewType = TeachEvaluateFormDetailItemBean2.VIEW_TYPE_INFO;
            // sheet_type 2 shows the year label with sheet_value, and 1 shows the semester label
            // with format_sheet_value. Any other value shows the month label with sheet_value.
            if (bean.sheet_type == 2) {
                startTimeItem.title = "所属学年:";
                startTimeItem.content = bean.sheet_value;
            }else if (bean.sheet_type == 1){
                startTimeItem.title = "所属学期:";
                startTimeItem.content = bean.format_sheet_value;
            }else {
                startTimeItem.title = "所属月份:";
                startTimeItem.content = bean.sheet_value;
            }
            items.add(startTimeItem);



            TeachEvaluateFormDetailItemBean2 endTimeItem = new TeachEvaluateFormDetailItemBean2();
            endTimeItem.viewType = TeachEvaluateFormDetailItemBean2.VIEW_TYPE_INFO;
            endTimeItem.title = "截止时间:";
            // A fixed suffix is appended to the formatted end time.
            endTimeItem.content = bean.format_day_end_time+"点截止采集";
            items.add(endTimeItem);

            //是否为班级管理员
            if (bean.class_admin_flag == 1) {
                TeachEvaluateFormDetailItemBean2 performanceItem = new TeachEvaluateFormDetailItemBean2();
                performanceItem.viewType = 6;
                performanceItem.title = "";
                performanceItem.content = "";
                String classs = "";
                // Names are joined with "、", which is skipped after the last name. For example, A,
                // B and C give "A、B、C".
                for (int i = 0; i < bean.class_data.size(); i++) {
                    classs += bean.class_data.get(i).getName();
                    if (i < bean.class_data.size() - 1) {
                        classs += "、";
                    }
                }
                List<TeachEvaluateFormClassPerformanceBean> performanceBeans = new ArrayList<>();
                // Four rows are inserted at indexes 0 to 3 in a fixed order, each with its own
                // type number.
                performanceBeans.add(0,new TeachEvaluateFormClassPerformanceBean("班主任评语",""
                        ,6));
                performanceBeans.add(1,new TeachEvaluateFormClassPerformanceBean("完成进度"
                        ,bean.evaluate_count+"/"+bean.all_count,5));
                performanceBeans.add(2,new TeachEvaluateFormClassPerformanceBean("评价班级: "+classs,""
                        ,4));
                performanceBeans.add(3,new TeachEvaluateFormClassPerformanceBean("请前往电脑端登录账号进行评价",""
                        ,7));
                performanceItem.setClassPerformanceBean(performanceBeans);
                items.add(performanceItem);
            }
        }
        // The adapter is notified on every path, including a null bean.
        adapter.notifyDataSetChanged();
    }
}
