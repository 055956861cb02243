/*
 * Shows one evaluation form's details in a pull-to-refresh list and lets the user start or close
 * score collection for it. initData reads the id, type and title from the fragment arguments,
 * derives mode from the title, and requests the detail with the fragment as callback; pulling down
 * repeats that request. onFormDetail stores the response in formMeta, rebuilds items as fixed
 * header rows plus one row per evaluation item, and notifies the adapter created in initView. The
 * status button uses formMeta to choose a dialog, and after a successful status change the
 * fragment opens the web detail and finishes its activity.
 */
package unnamed;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormClassPerformanceBean;
import com.prilemex.teach.bean.TeachEvaluateFormDetailItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormLinkBean;
import com.prilemex.teach.bean.TeachEvaluateFormLinkClassBean;
import com.prilemex.teach.bean.TeachEvaluateFormLinkDetailBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 班级测评详情
 * */
public class TeachEvaluateFormDetailFragment extends BaseFragment2 implements TeachEvaluateApi.FormDetailCallback, View.OnClickListener {
    /**
     * Taken from the "type" argument; 0 when the argument or the bundle is absent.
     */
    public long bundleType;
    public String title;//fragment标签
    public long formId;//测评id

    public LinearLayout statusLayout;//状态
    public TextView statusText;
    /**
     * Set from each detail response and passed to the start-collection dialog as its initial text.
     */
    public String endTime;//测评结束时间
    public TeachEvaluateFormMetaBean formMeta;//测评详情数据
    public List<TeachEvaluateFormDetailItemBean> items;//展现列表数据
    public EvaluateFormDetailAdapter adapter;//展现列表数据适配器
    public PullToRefreshListView listView;//列表
    /**
     * Passed as a fixed parameter in every detail request.
     */
    private static final String USER_MODE = "1";
    public int mode = 0;// 1待我评价 2协同管理任务


    @Override
    public void initData() {
        // Parameters are parsed first because doRequest sends formId and mode.
        initParam();
        doRequest();
    }

    /**
     * 解析页面参数
     */
    public final void initParam() {
        // Defaults are reset before reading, so a missing bundle or key gives type 0, id 0 and an
        // empty title.
        bundleType = 0;
        formId = 0;
        title = "";
        BaseBundle args = getArguments();
        if (args != null) {
            bundleType = args.getLong("type", bundleType);
            formId = args.getLong("id", formId);
            title = args.getString("title", title);
        }
        // Any title other than the two fixed strings, including an empty one, leaves mode at 0.
        mode = 0;
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("待我评价任务详情")) {
                // 待我评价
                mode = 1;
            } else if (title.equals("协同管理任务详情")) {
                // 由我协同管理
                mode = 2;
            }
        }
    }


    @Override
    public void initView(View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.pullListView);
        // onFormDetail clears and refills this list and then calls notifyDataSetChanged on the
        // adapter built from it.
        items = new ArrayList<>();
        adapter = new EvaluateFormDetailAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(view);
        // Only pull-down refresh is enabled; it reloads the whole detail through doRequest.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            }
        });
        statusLayout = (LinearLayout) root.findViewById(R.id.ll_update_modify_status);
        statusText = (TextView) root.findViewById(R.id.tv_update_modify_status);
        statusLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_evaluate_form_detail_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_update_modify_status://是否可编辑
                // A modify_flag of 0 is the state onFormDetail labels "开始采集", so this branch asks
                // for a deadline. Any other flag, or a detail that has not loaded yet, goes to the
                // close-collection dialog.
                if (formMeta != null && (formMeta.getModify_flag() == 0)) {
                    // 开始定时采集
                    DialogUtil.showShareDialog(getContext(), statusLayout,
                            "设置定时关闭采集截止时间",
                            "" + endTime,
                            "到此时间后该评价任务会自动关闭采集，不可再对成绩进行修改",
                            "取消", "确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissShareDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen deadline is read back from the dialog; an empty
                                    // value keeps the dialog open and shows a prompt.
                                    String shareTitle = DialogUtil.getShareTitle();
                                    if (TextUtils.isEmpty(shareTitle)) {
                                        ToastUtil.show(getActivity(), "请选择截止时间");
                                        return;
                                    }
                                    DialogUtil.dismissShareDialog();
                                    // Sends status "1" for this formId together with the chosen
                                    // deadline.
                                    TeachEvaluateApi.getConditionalData(getActivity(), true, UserSession.getInstance().getToken(), 0, "" + formId, "1",
                                            shareTitle, new SchoolApi.ResultCallback() {
                                                @Override
                                                public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                                                    // On success the fragment leaves for the web detail
                                                    // instead of refreshing this list.
                                                    SchoolApi.onEmptyRequest(getActivity(), illegalArgumentBean, new SchoolApi.EmptyRequestCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            openWebDetailAndFinish();
                                                        }
                                                    });
                                                }
                                            });
                                }
                            });
                } else {
                    // 关闭定时采集
                    DialogUtil.showWarningDialog(getContext(), "确定关闭采集？",
                            "取消", "确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissWarningDialog();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.dismissWarningDialog();
                                    // Sends status "0" with no deadline, which closes collection
                                    // for this formId.
                                    TeachEvaluateApi.getConditionalData(getActivity(), true, UserSession.getInstance().getToken(), 0, "" + formId, "0",
                                            null, new SchoolApi.ResultCallback() {
                                                @Override
                                                public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                                                    SchoolApi.onEmptyRequest(getActivity(), illegalArgumentBean, new SchoolApi.EmptyRequestCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            openWebDetailAndFinish();
                                                        }
                                                    });
                                                }
                                            });
                                }
                            });
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFormDetail(TeachEvaluateFormMetaBean data) {
        // Stored even when null, and in that case a later click takes the close-collection branch.
        this.formMeta = data;
        // Stops the refresh indicator whether or not data arrived.
        listView.onRefreshComplete();
        // The list and the status button are reset first, so a null response leaves an empty list
        // and no button.
        items.clear();
        statusLayout.setVisibility(View.GONE);
        if (data != null) {
            // The button shows only to editors or authors, and never in mode 1.
            if (mode != 1 && (data.getIs_editor() == 1 || data.getIs_author() == 1)) {
                statusLayout.setVisibility(View.VISIBLE);
                // A flag of 1 offers closing collection and any other value offers starting it,
                // matching the dialog choice in onClick.
                if (data.getModify_flag() == 1) {
                    statusText.setText("关闭采集");
                } else {
                    statusText.setText("开始采集");
                }
            }
            String endTimeTag = "点截止采集";
            endTime = data.getFormat_end_time();
            TeachEvaluateFormDetailItemBean itemBean;
            //名称
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_TITLE;
            itemBean.title = "";
            itemBean.content = data.getName();
            items.add(itemBean);
            //类型
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_TYPE;
            itemBean.title = "";
            itemBean.content = data.getType_name();
            items.add(itemBean);
            //简介
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_DESC;
            itemBean.title = "";
            // getDescription() must not be null here; an empty string shows the "暂无任务简介"
            // placeholder.
            if (data.getDescription().equals("")) {
                itemBean.content = "暂无任务简介";
            } else {
                itemBean.content = data.getDescription();
            }
            items.add(itemBean);
            //成绩显示类型
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_INFO;
            itemBean.title = "成绩显示:";
            // For example, display_type 2 gives "显示分数".
            itemBean.content = "显示" + H5UrlBuilder.formatScoreMode(data.getDisplay_type());
            items.add(itemBean);
            //所属学期
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_INFO;
            // form_type 1 shows the semester name, 2 the school year and 0 the month from
            // form_value. Any other type still adds a row, with null title and content, and a
            // missing semester_info leaves content null.
            if (data.getForm_type() == 1) {
                itemBean.title = "所属学期:";
                if (data.getSemester_info() != null) {
                    itemBean.content = "" + data.getSemester_info().getName();
                }
            } else if (data.getForm_type() == 2) {
                itemBean.title = "所属学年:";
                itemBean.content = "" + data.getForm_value();
            } else if (data.getForm_type() == 0) {
                itemBean.title = "所属月份:";
                itemBean.content = "" + data.getForm_value();
            }
            items.add(itemBean);
            //截止采集时间
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_INFO;
            itemBean.title = "截止时间:";
            itemBean.content = data.getFormat_end_time() + endTimeTag;
            items.add(itemBean);
            //等级规则
            itemBean = new TeachEvaluateFormDetailItemBean();
            itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_INFO;
            itemBean.title = "等级规则:";
            itemBean.content = "" + data.getScore_desc();
            items.add(itemBean);
            //评价业务列表
            if (data.getEvaluate_items() != null && data.getEvaluate_items().size() > 0) {
                for (TeachEvaluateFormLinkBean evaluateItem : data.getEvaluate_items()) {
                    itemBean = new TeachEvaluateFormDetailItemBean();
                    itemBean.viewType = TeachEvaluateFormDetailItemBean.VIEW_TYPE_EVALUATE_ITEM;
                    itemBean.title = evaluateItem.getName();
                    itemBean.content = "" + evaluateItem.getScore_desc();

                    // Names are joined with "、"; for example, A, B and C give "A、B、C". The
                    // separator is added only once classes is non-empty.
                    String classes = "";
                    if (evaluateItem.getClass_list() != null) {
                        for (TeachEvaluateFormLinkClassBean classBean : evaluateItem.getClass_list()) {
                            if (!TextUtils.isEmpty(classes)) {
                                classes += "、";
                            }
                            classes += classBean.name;
                        }
                    }
                    // count always equals performanceBeans.size(), so each add(count, ...) appends
                    // to the end.
                    List<TeachEvaluateFormClassPerformanceBean> performanceBeans = new ArrayList<>();
                    if (evaluateItem.getDetail() != null) {
                        int count = 0;
                        for (TeachEvaluateFormLinkDetailBean detailBean : evaluateItem.getDetail()) {

                            // A category with children gets one block per child, titled "parent --
                            // child", and no block of its own. Each block has a heading, a score
                            // line, progress, a description and a student-visibility line.
                            if (detailBean.getChild() != null && detailBean.getChild().size() > 0) {
                                //有2级分类时合并名称
                                for (TeachEvaluateFormLinkDetailBean child : detailBean.getChild()) {
                                    performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("" + detailBean.getDir_name() + " -- " + child.getDir_name(),
                                            "", 4));
                                    count++;
                                    // A dir_id of -1 shows only the full score; any other id also
                                    // shows the share of the total, for example full score 20 and
                                    // proportion 40 give "满分20分占总分40%".
                                    if (child.getDir_id() != -1) {
                                        performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("分值及占比", "满分" + child.getFull_score() + "分占总分" + child.getProportion() + "%", 5));
                                        count++;
                                    } else {
                                        performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("分值", "满分" + child.getFull_score() + "分", 5));
                                        count++;
                                    }
                                    // Progress is the child's finished count over the item's
                                    // total; for example, 3 of 10 gives "3/10".
                                    performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("完成进度", child.getDir_finish_count() + "/" + evaluateItem.getAll_count(), 5));
                                    count++;
                                    performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("评价内容描述", child.getDesc(), 8));
                                    count++;
                                    // display_flag goes through the same label mapping as
                                    // display_type, so 0 gives "学生可见该项等级".
                                    performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("学生可见", "学生可见该项" + H5UrlBuilder.formatScoreMode(child.getDisplay_flag()), 5));
                                    count++;
                                }
                            } else {
                                //赋值大分类的信息
                                performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean(detailBean.getDir_name(), "", 4));
                                count++;
                                if (detailBean.getDir_id() != -1) {
                                    performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("分值及占比", "满分" + detailBean.getFull_score() + "分占总分" + detailBean.getProportion() + "%", 5));
                                    count++;
                                } else {
                                    performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("分值", "满分" + detailBean.getFull_score() + "分", 5));
                                    count++;
                                }
                                performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("完成进度", detailBean.getDir_finish_count() + "/" + evaluateItem.getAll_count(), 5));
                                count++;
                                performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("评价内容描述", detailBean.getDesc(), 8));
                                count++;
                                performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("学生可见", "学生可见该项" + H5UrlBuilder.formatScoreMode(detailBean.getDisplay_flag()), 5));
                                count++;
                            }
                        }
                        //评价班级
                        performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("评价班级: " + classes, "", 4));
                        count++;
                        // The collaborator line is added only when synergist_uid is positive and
                        // user info is present; it holds the logo URL and the name.
                        if (evaluateItem.getSynergist_uid() > 0 && evaluateItem.getUser_info() != null) {
                            performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean(evaluateItem.getUser_info().getLogo_url(), evaluateItem.getUser_info().getName(), 9));
                            count++;
                        }
                        // A non-zero modify_status adds a note that sends the user to the desktop
                        // client, naming project configuration in mode 2 and evaluation otherwise.
                        if (data.getModify_status() != 0) {
                            performanceBeans.add(count, new TeachEvaluateFormClassPerformanceBean("请前往电脑端登录账号进行" + (mode == 2 ? "评价项目配置" : "评价"), "", 10));
                            count++;
                        }
                    }
                    itemBean.setClassPerformanceBean(performanceBeans);
                    items.add(itemBean);
                }
            }
        }
        // Runs even for a null response, so the cleared list is shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the web detail only when a detail has loaded, but finishes the activity either way.
     */
    public final void openWebDetailAndFinish() {
        if (formMeta != null) {
            ActivityNavigator2.openEvaluateFormDetail(getActivity(),
                    formMeta.getType_name() + "详情", 0, formId, true, formMeta.getWebapp_student_form_url(),
                    1, 1);
        }
        getActivity().finish();
    }

    /**
     * Sends formId and mode as strings; mode is derived in initParam, so this has to run after
     * initParam.
     */
    public final void doRequest() {
        // 请求详情数据
        TeachEvaluateApi.getNewFormDetail(getContext(), true, UserSession.getInstance().getToken(), formId + "",
                USER_MODE, "" + mode, "1", this);
    }
}
