/*
 * Shows one class's evaluation records in a paged pull-to-refresh list, filtered by a time
 * category and a score type, with summary lines for points and ranks. initData reads the class id,
 * fills the category popup and loads the first page. doRequest sends the current filters and page
 * and fills evaluateList for the adapter, putting line items between info items. Picking a
 * category or tapping one of the three type views resets to page 1 and reloads.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyClassEvaluateRetBean;
import com.prilemex.teach.bean.TeachClassEvaluateBean;
import com.prilemex.teach.bean.TeachClassEvaluateItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachClassEvaluateRecordFragment extends BaseFragment2 implements ClassWeekPopup.ItemClickListener, View.OnClickListener {
    public PullToRefreshListView listView;
    public BlogEvaluateAdapter evaluateAdapter;
    public List<TeachClassEvaluateItemBean> evaluateList = new ArrayList<>();

    public List<BaseIdNameBean> categoryList = new ArrayList<>();

    /**
     * Parallel with categoryNames, six entries each; the chosen id becomes categoryId and also
     * indexes categoryLabels, so id 2 gives the label "本周" and id 9 gives "本学年".
     */
    public int[] categoryIds = new int[]{0, 1, 2, 4, 6, 9};
    public String[] categoryNames = new String[]{"全部", "按日查看", "按周查看", "按月查看", "按学期查看", "按学年查看"};
    public String[] categoryLabels = new String[]{"", "今日", "本周", "上周", "本月", "上月", "本学期", "上学期", "昨日", "本学年", "上学年", ""};

    public TextView timeCategoryView;
    public TextView allView;
    public TextView reduceView;
    public TextView addView;

    public TextView rankTopView;

    public TextView rankBottomView;

    public ClassWeekPopup categoryPicker;

    public int categoryId = 0;

    /**
     * Score filter set by the three type views: 0 for all, 1 for added points, 2 for deducted
     * points.
     */
    public int type = 0;

    public String startDate = "";
    public String endDate = "";

    /**
     * Zero means no class, and doRequest then sends nothing.
     */
    public long classId = 0;
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_class_evaluate_record_fragment;
    }

    @Override
    public void initData() {
        BaseBundle extra = getArguments();
        if (extra != null) {
            // Bundle.getLong returns 0 when the key is absent, which leaves loading disabled.
            classId = extra.getLong("class_id");
        }
        // Relies on categoryNames and categoryIds having the same length.
        for (int i = 0; i < categoryNames.length; i++) {
            BaseIdNameBean item = new BaseIdNameBean();
            item.setName(categoryNames[i]);
            item.setId(categoryIds[i]);
            categoryList.add(item);
        }
        categoryPicker = new ClassWeekPopup(getContext(), categoryList, this);
        // Index 0 matches the starting categoryId of 0.
        categoryPicker.setSelectedIndex(0);
        doRequest();
    }


    @Override
    public void initView(View view) {
        timeCategoryView = (TextView) view.findViewById(R.id.tv_time_category);
        rankTopView = (TextView) view.findViewById(R.id.tv_evaluate_rak_top);
        rankBottomView = (TextView) view.findViewById(R.id.tv_evaluate_rak_bottom);

        addView = (TextView) view.findViewById(R.id.tv_evaluate_add);
        reduceView = (TextView) view.findViewById(R.id.tv_evaluate_reduce);
        allView = (TextView) view.findViewById(R.id.tv_evaluate_all);


        listView = (PullToRefreshListView) view.findViewById(R.id.teach_class_pulllist);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        evaluateAdapter = new BlogEvaluateAdapter(getContext(), evaluateList);
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setAdapter(evaluateAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
        timeCategoryView.setOnClickListener(this);
        allView.setOnClickListener(this);
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        if (classId == 0) {
            return;
        }
        TeachApi.loadClassEvaluate(getContext(), true, UserSession.instance().getToken(), classId, pageIndex, pageSize, type, categoryId, startDate, endDate, new TeachApi.EvaluateCallback() {
            @Override
            public void onResult(GetMyClassEvaluateRetBean body) {
                // Ends the refresh indicator before any result handling.
                listView.onRefreshComplete();
                if (pageIndex == 1) {
                    evaluateList.clear();
                }
                if (body != null) {
                    LogUtil.debug("XYZ", (body.getAdd_count() + body.getReduce_count() + body.getTotal_count()) + "");
                    LogUtil.debug("XYZ", (body.getGrade_rank() + body.getSchool_rank()) + "");
                    // The summary prefix is chosen by categoryId, so it follows the last picked
                    // category.
                    rankTopView.setText(categoryLabels[categoryId] + "累计加分 " + body.getAdd_count() + "分 扣分 " + body.getReduce_count() + "分 总得分 " + body.getTotal_count() + "分");
                    rankBottomView.setText("年级排名第 " + body.getGrade_rank() + "名 学校排名第 " + body.getSchool_rank() + "名");
                    List<TeachClassEvaluateBean> data = body.getData();
                    if (data != null && data.size() > 0) {
                        for (TeachClassEvaluateBean item : data) {

                            // Adds a line item before each info item unless the list is empty or
                            // already ends in a line. For example, an empty list and three records
                            // give info, line, info, line, info, and the next page starts with a
                            // line.
                            if (evaluateList.size() > 0 && evaluateList.get(evaluateList.size() - 1).getViewType() != TeachClassEvaluateItemBean.VIEW_TYPE_LINE) {
                                TeachClassEvaluateItemBean middleView = new TeachClassEvaluateItemBean();
                                middleView.setViewType(TeachClassEvaluateItemBean.VIEW_TYPE_LINE);
                                evaluateList.add(middleView);
                            }
                            TeachClassEvaluateItemBean blogEvaluateItemBean = new TeachClassEvaluateItemBean();
                            blogEvaluateItemBean.setViewType(TeachClassEvaluateItemBean.VIEW_TYPE_INFO);
                            blogEvaluateItemBean.setData(item);
                            evaluateList.add(blogEvaluateItemBean);
                        }
                        // Advances only when the page had records, so after an empty page a
                        // pull-up asks for the same page again.
                        pageIndex++;
                    }
                } else {
                    // With no body, fixed zero-point and first-rank text is shown and the cleared
                    // list stays empty.
                    rankTopView.setText("本周累计加分 0分 扣分 0分 总得分 0分");
                    rankBottomView.setText("年级排名第 1名 学校排名第 1名");
                }
                evaluateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemSelected(int group, int position, BaseIdNameBean item) {
        // Reset even when the selection is ignored below.
        pageIndex = 1;
        // Only position 0 is acted on; group is not read.
        if (position == 0) {
            categoryId = item.getId();
            timeCategoryView.setText(item.getName());
            doRequest();
            categoryPicker.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_time_category) {
            categoryPicker.show(timeCategoryView);
        } else if (view.getId() == R.id.tv_evaluate_reduce) {
            // Each type view sets its filter and reloads from page 1, leaving the category
            // unchanged.
            type = 2;
            pageIndex = 1;
            doRequest();
        } else if (view.getId() == R.id.tv_evaluate_add) {
            type = 1;
            pageIndex = 1;
            doRequest();
        } else if (view.getId() == R.id.tv_evaluate_all) {
            type = 0;
            pageIndex = 1;
            doRequest();
        }
    }
}
