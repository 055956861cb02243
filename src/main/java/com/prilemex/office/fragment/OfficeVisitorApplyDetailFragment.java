/*
 * Shows one visitor appointment as a list of typed rows and lets the user approve, reject, or
 * confirm the visitor's entry or exit. initData reads apply_id, draws an empty skeleton, then
 * requests the details; the reply comes back through onGetApplyDetail, which rebuilds the rows and
 * the bottom buttons. The status field holds the action to submit: agree and disagree clicks set
 * it to 2 or 1, and a detail reply with button 2 or 3 presets it to 3 or 4. doRequest sends that
 * status with a comment and, when the server returns code 0, fetches the details again so the
 * screen shows the new state.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorAdapter;
import com.prilemex.office.bean.OfficeVisitorApplyBean;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.bean.OfficeVisitorSelectionBean;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.SchoolApi;
import unnamed.SimpleEnsureDialog;
import unnamed.SimpleInputDialog;
import unnamed.ToastUtil;

/**
 * 访客应用，信息详情
 */

public class OfficeVisitorApplyDetailFragment extends BaseFragment2 implements OfficeVisitorApiHelper.GetApplyDetailCallback
        , View.OnClickListener, OfficeVisitorItemClickListener{

    private PullToRefreshListView mListView;
    private OfficeVisitorAdapter mAdapter;
    private List<OfficeVisitorItemBean> mListData;

    private LinearLayout llBottom;
    private LinearLayout llAgree;
    private LinearLayout llAgreeSpec;
    private LinearLayout llDisagree;
    private LinearLayout llSure;
    private TextView tvSure;

    /**
     * Read from the "apply_id" argument; it stays 0 when no arguments were given, and it is sent
     * to the API as a string.
     */
    private long applyId = 0;

    /**
     * The confirm button's dialog reads this value to build its text, so it relies on
     * refreshViewWithData having set 3 or 4 first.
     */
    private long status = 0; //待提交的状态：1拒绝，2通过，3确认入校，4确认离校

    /**
     * Kept as fields so the anonymous button listeners can dismiss the same dialog; each click
     * builds a new dialog and replaces the reference.
     */
    private SimpleEnsureDialog simpleEnsureDailog;
    private SimpleInputDialog simpleInputDailog;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_apply_detail_layout;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments returns null when the fragment was created without a bundle.
        if(bundle!=null) {
            applyId = bundle.getLong("apply_id", 0);
        }
        // Draws the fixed rows before the reply arrives: with a null bean the list holds the two
        // section headers, empty visitor and reason rows, and a spacer, and the bottom bar stays
        // hidden.
        refreshViewWithData(null);
        // This fragment is the callback, so the reply lands in onGetApplyDetail.
        OfficeVisitorApiHelper.getApplyDetail(getContext(), true, UserSession.getInstance().getToken(), applyId+"", this);
    }

    @Override
    public void initView(View viewBase) {
        mListView = (PullToRefreshListView)viewBase.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        // The fragment is passed as the item click listener, so row taps reach onItemClickDetail.
        mAdapter = new OfficeVisitorAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty_view);

        llBottom = (LinearLayout)viewBase.findViewById(R.id.ll_bottom);
        llAgree = (LinearLayout)viewBase.findViewById(R.id.ll_agree);
        llAgreeSpec = (LinearLayout)viewBase.findViewById(R.id.ll_agree_spec);
        llDisagree = (LinearLayout)viewBase.findViewById(R.id.ll_disagree);
        llSure = (LinearLayout)viewBase.findViewById(R.id.ll_sure);
        tvSure = (TextView) viewBase.findViewById(R.id.tv_sure);
        // The three action buttons all route to onClick, which tells them apart by view id.
        llAgree.setOnClickListener(this);llDisagree.setOnClickListener(this);llSure.setOnClickListener(this);
        // Hidden until a detail reply with button 1, 2 or 3 shows it.
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_agree) {//同意
            // Status is set before the dialog opens, so whatever is typed, confirming sends 2
            // (approve).
            status = 2;
            simpleInputDailog = new SimpleInputDialog(getContext(), "通过预约申请", "", "通过附言（没有可不填）", "取消", "通过",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleInputDailog.dismiss();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment is read before dismissing; it may be empty, since the hint says
                    // it is optional.
                    doRequest(simpleInputDailog.getInputText());
                    simpleInputDailog.dismiss();
                }
            });
            simpleInputDailog.show();
        } else if (viewId == R.id.ll_disagree) {//不同意
            status = 1;
            simpleInputDailog = new SimpleInputDialog(getContext(), "拒绝预约申请", "", "拒绝附言（没有可不填）", "取消", "拒绝",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleInputDailog.dismiss();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRequest(simpleInputDailog.getInputText());
                    simpleInputDailog.dismiss();
                }
            });
            simpleInputDailog.show();
        } else if (viewId == R.id.ll_sure) {
            String msg = "";
            if(status==3) {
                msg = "确认入校";
            }
            if(status==4) {
                msg = "确认离校";
            }
            simpleEnsureDailog = new SimpleEnsureDialog(getContext(), "" + msg, msg + "，该操作无法恢复", "取消", "确定", 0, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleEnsureDailog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entry and exit confirmations send an empty comment.
                    doRequest("");
                    simpleEnsureDailog.dismiss();
                }
            });
            simpleEnsureDailog.show();
        }
    }

    @Override
    public void onItemClickDetail(int position) {
        // Only QR code rows respond: the bean's qrcode_url is opened as a type-1 resource through
        // ResourceHelper, and every other row type is ignored.
        OfficeVisitorItemBean itemBean = mListData.get(position);
        switch (itemBean.viewType) {
            case OfficeVisitorItemBean.VIEW_TYPE_SHOW_QRCODE: {
                ResourceInfoBean imgBean = new ResourceInfoBean();
                imgBean.setType(1);
                imgBean.setUrl(itemBean.apply.qrcode_url);
                new ResourceHelper(getActivity()).showResourceDetail(imgBean, 0, 3);
                break;
            }
        }
    }

    @Override
    public void onItemClickDelete(int position) {

    }

    @Override
    public void onItemClickSelect(int position, boolean isCheck) {

    }



    private void doRequest(String comment) {
        // applyId and status are sent as decimal strings; the server result arrives as an
        // IllegalArgumentBean.
        OfficeVisitorApiHelper.updateApplyStatus(getContext(), true, UserSession.getInstance().getToken(), applyId+"", status+"", comment, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                if(illegalArgumentBean!=null) {
                    // Code 0 means accepted, and the details are fetched again. Any other code
                    // shows the server's message, and a null result shows a generic error toast.
                    if(illegalArgumentBean.getCode()==0) {
                        OfficeVisitorApiHelper.getApplyDetail(getContext(), true, UserSession.getInstance().getToken(), applyId+"", OfficeVisitorApplyDetailFragment.this);
                    }else{
                        ToastUtil.show(getActivity(), "提交失败，"+illegalArgumentBean.getMessage());
                    }
                }else{
                    ToastUtil.show(getActivity(), "提交异常，请稍后再试");
                }
            }
        });
    }

    @Override
    public void onGetApplyDetail(OfficeVisitorApplyBean bean) {
        refreshViewWithData(bean);
    }

    /**
     * Rebuilds mListData from scratch on every call, in this order: info header, visitor name,
     * visit reason, the remaining answers, status, visit header, spacer, timeline, optional QR
     * code. It then sets the bottom bar and redraws once. Accepts null and builds only the fixed
     * rows.
     */
    private void refreshViewWithData(OfficeVisitorApplyBean visitorApplyBean) {
        mListData.clear();

        OfficeVisitorItemBean baseListViewItemBean = null;
        List<OfficeVisitorSelectionBean> userAnserList = null;
        OfficeVisitorSelectionBean selectionBean = null;

        baseListViewItemBean = new OfficeVisitorItemBean();
        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_HINT;
        baseListViewItemBean.title = "预约单信息";
        mListData.add(baseListViewItemBean);

        baseListViewItemBean = new OfficeVisitorItemBean();
        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_TITLE_CONTENT;
        baseListViewItemBean.title = "访问人：";
        baseListViewItemBean.content = "";
        if(visitorApplyBean!=null) {
            UserInfoBean userInfoBean = visitorApplyBean.visitor_user_data;
            if(userInfoBean!=null) {
                baseListViewItemBean.content = userInfoBean.getName();
            }
        }
        mListData.add(baseListViewItemBean);

        baseListViewItemBean = new OfficeVisitorItemBean();
        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_TITLE_CONTENT;
        baseListViewItemBean.title = "访问事由：";
        baseListViewItemBean.content = "";
        if(visitorApplyBean!=null) {
            userAnserList = visitorApplyBean.user_answer;
            if(userAnserList!=null) {
                for(OfficeVisitorSelectionBean bean: userAnserList) {
                    // The answer with id 12 is the visit reason; the first match wins, and the
                    // later loop skips id 12 so it is not shown twice.
                    if(bean.id==12) {
                        baseListViewItemBean.content = bean.user_answer;
                        break;
                    }
                }
            }
        }
        mListData.add(baseListViewItemBean);

        if((visitorApplyBean!=null)&&(visitorApplyBean.user_answer!=null)) {
            for(int i=0; i<visitorApplyBean.user_answer.size(); i++) {
                selectionBean = visitorApplyBean.user_answer.get(i);
                if(selectionBean.id!=12) {
                    baseListViewItemBean = new OfficeVisitorItemBean();
                    baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_TITLE_CONTENT;
                    // Answers with stype 2 use the look-detail row type instead of the plain
                    // title/content row.
                    if(selectionBean.stype==2) {
                        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_LOOK_DETAIL;
                    }
                    baseListViewItemBean.title = selectionBean.name+"：";
                    // Answers 8, 9 and 10 are shown without a title label.
                    if((selectionBean.id==8)||(selectionBean.id==9)||(selectionBean.id==10)) {
                        baseListViewItemBean.title = "";
                    }
                    baseListViewItemBean.content = selectionBean.user_answer;
                    if(selectionBean.id==10) {
                        // Answer 10 is kept only when its value is exactly "1", shown as "不用停车";
                        // null or any other value drops the row through continue. The null check
                        // comes first because equals is called on content.
                        if((baseListViewItemBean.content!=null)&&(baseListViewItemBean.content.equals("1"))) {
                            baseListViewItemBean.content = "不用停车";
                        }else{
                            continue;
                        }
                    }
                    mListData.add(baseListViewItemBean);

                    // A leave-time row is inserted right after answer 5: it shows
                    // format_leave_time when the status is 4, and "暂无" otherwise.
                    if(selectionBean.id==5) {
                        baseListViewItemBean = new OfficeVisitorItemBean();
                        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_TITLE_CONTENT;
                        baseListViewItemBean.title = "离校时间：";
                        if(visitorApplyBean.status==4) { //已完成访问
                            baseListViewItemBean.content = visitorApplyBean.format_leave_time;
                        }else{
                            baseListViewItemBean.content = "暂无";
                        }
                        mListData.add(baseListViewItemBean);
                    }

                }
            }
        }

        if(visitorApplyBean!=null) {
            baseListViewItemBean = new OfficeVisitorItemBean();
            baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_TITLE_CONTENT;
            baseListViewItemBean.title = "预约状态:";
            // Maps status 0 through 6 to labels; any other value shows "未知".
            baseListViewItemBean.content = visitorApplyBean.status == 0 ? "待审批" : (
                                visitorApplyBean.status == 1 ? "未通过" : (
                                        visitorApplyBean.status == 2 ? "待到访" : (
                                                visitorApplyBean.status == 3 ? "访问中" : (
                                                        visitorApplyBean.status == 4 ? "已完成访问" : (
                                                                visitorApplyBean.status == 5 ? "未到访" : (
                                                                        visitorApplyBean.status == 6 ? "部门负责人审核中" : "未知"))))));
            mListData.add(baseListViewItemBean);
        }

        baseListViewItemBean = new OfficeVisitorItemBean();
        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_HINT;
        baseListViewItemBean.title = "预约到访信息";
        mListData.add(baseListViewItemBean);

        baseListViewItemBean = new OfficeVisitorItemBean();
        baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_SPACE_6;
        mListData.add(baseListViewItemBean);

        if(visitorApplyBean!=null) {
            baseListViewItemBean = new OfficeVisitorItemBean();
            baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_PROGRESS;
            baseListViewItemBean.title = "提交预约申请";
            baseListViewItemBean.content = visitorApplyBean.format_ctime;
            mListData.add(baseListViewItemBean);

            baseListViewItemBean = new OfficeVisitorItemBean();
            baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_PROGRESS;
            // Second timeline row, chosen by status. Statuses 1 through 5 also show the
            // modification time, and 0 and 6 show a title only.
            if(visitorApplyBean.status==0) {//0待审批
                baseListViewItemBean.title = "待审批";
            }else
            if(visitorApplyBean.status==1) {//1未通过
                baseListViewItemBean.title = "审核未通过";
                baseListViewItemBean.content = visitorApplyBean.format_mtime;
            }else
            if(visitorApplyBean.status==2 || visitorApplyBean.status==3 || visitorApplyBean.status==4 || visitorApplyBean.status==5) {
                baseListViewItemBean.title = "同意预约申请";
                baseListViewItemBean.content = visitorApplyBean.format_mtime;
            }else
            if(visitorApplyBean.status==6) {//6部门负责人审核中
                baseListViewItemBean.title = "部门负责人审核中";
            }
            mListData.add(baseListViewItemBean);


            List<OfficeVisitorApplyBean.VisitorActionBean> actionBeanList = visitorApplyBean.visitor_actions;
            // Each recorded visitor action is added as a further timeline row, in list order.
            if(actionBeanList!=null&&(actionBeanList.size()>0)) {
                for (OfficeVisitorApplyBean.VisitorActionBean actionBean: visitorApplyBean.visitor_actions) {
                    baseListViewItemBean = new OfficeVisitorItemBean();
                    baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_PROGRESS;
                    baseListViewItemBean.title = actionBean.getName();
                    baseListViewItemBean.content = actionBean.getTime();
                    mListData.add(baseListViewItemBean);
                }
            }

            // Tags the last row added, which is the end of the timeline. For example, with two
            // actions the second action row gets tag 1; with none, the status row does.
            mListData.get(mListData.size()-1).tag = 1;
        }

        // The QR code row is added only when is_hide_qrcode is 0. It carries the whole bean so the
        // click handler can read qrcode_url.
        if((visitorApplyBean!=null)&&(visitorApplyBean.is_hide_qrcode==0)) {
            baseListViewItemBean = new OfficeVisitorItemBean();
            baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
            mListData.add(baseListViewItemBean);

            baseListViewItemBean = new OfficeVisitorItemBean();
            baseListViewItemBean.viewType = OfficeVisitorItemBean.VIEW_TYPE_SHOW_QRCODE;
            baseListViewItemBean.apply = visitorApplyBean;
            mListData.add(baseListViewItemBean);
        }

        // Hidden first, so a null bean or any button value other than 1, 2 or 3 leaves the bar
        // hidden.
        llBottom.setVisibility(View.GONE);
        if(visitorApplyBean!=null) {
            if(visitorApplyBean.button==1) {//1同意,不同意
                llBottom.setVisibility(View.VISIBLE);
                llAgreeSpec.setVisibility(View.VISIBLE);
                llAgree.setVisibility(View.VISIBLE);
                llDisagree.setVisibility(View.VISIBLE);
                llSure.setVisibility(View.GONE);
            }else if(visitorApplyBean.button==2 || visitorApplyBean.button==3) {//2确认入校，3确认离校
                llBottom.setVisibility(View.VISIBLE);
                llAgreeSpec.setVisibility(View.GONE);
                llAgree.setVisibility(View.GONE);
                llDisagree.setVisibility(View.GONE);
                llSure.setVisibility(View.VISIBLE);
                if (visitorApplyBean.button==2) {
                    tvSure.setText("确认入校");
                    status = 3;//2，确认入校
                }else if (visitorApplyBean.button==3) {
                    tvSure.setText("确认离校");
                    status = 4;//3，确认离校
                }
            }
        }

        // A single redraw after all rows and buttons are set.
        mAdapter.notifyDataSetChanged();
    }
}
