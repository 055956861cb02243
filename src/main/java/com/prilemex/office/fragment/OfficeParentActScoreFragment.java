/*
 * Shows a paged list of one user's activity scores from the server, with pull-to-refresh and a
 * header giving the total score and activity count. The user id comes from the fragment arguments
 * or the session. Every load goes from pullDown or pullUp through doRequest to
 * doGetActivityScoreListRequest, and all three of its callbacks end in
 * doGetActivityScoreListCallback. That callback shares curPage with the pull handlers: page 1
 * replaces the list, later pages append, and a failed later page rolls curPage back so the same
 * page is requested again.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeActivityScoreListAdapter;
import com.prilemex.office.bean.GetMyActivityScoreListRetBean;
import com.prilemex.office.bean.OfficeActivityScoreListBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class OfficeParentActScoreFragment extends BaseFragment2 {
    private PullToRefreshListView pullListView;
    private OfficeActivityScoreListAdapter mAdapter;
    private List<OfficeActivityScoreListBean> listData;
    /**
     * 1-based page for the request in flight; pullUp raises it before sending, and a failed
     * non-first page lowers it again.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * The user whose scores are requested; it is sent as the uid parameter rather than the
     * session's own id.
     */
    private long userId;
    private TextView tvScore;
    private TextView tvActNrDesc;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_parent_act_score_layout;
    }

    @Override
    public void initData() {
        Bundle bundle  = this.getArguments();
        if(bundle != null){
            // A missing "user_id" argument falls back to the logged-in user's id, so the list
            // defaults to the current user.
            userId = bundle.getLong("user_id",Long.parseLong(UserSession.getInstance().getUid()));
        }
        else{
            userId = Long.parseLong(UserSession.getInstance().getUid());
        }
        pullDown();
    }

    @Override
    public void initView(View view) {
        pullListView = view.findViewById(R.id.pullListView);
        listData = new ArrayList<>();
        mAdapter = new OfficeActivityScoreListAdapter(getActivity(), listData);
        // BOTH turns on pull-down and pull-up, which the listener below maps to pullDown and
        // pullUp.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnPullRefreshListener<ListView>() {

            @Override
            public void onPullDown(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUp(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(view1);

        tvScore = view.findViewById(R.id.tv_score);
        tvActNrDesc = view.findViewById(R.id.tv_act_nr_desc);

        // Puts 0 in both header fields until the first successful response replaces them.
        setTopView(0,0);
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        curPage++;
        doRequest();
    }

    private void doRequest() {
        // All four request values are turned into strings here, so the parameter builder gets text
        // only.
        String token = UserSession.getInstance().getToken();
        String uid = "" + userId;
        String page = "" + curPage;
        String ps = "" + pageSize;
        doGetActivityScoreListRequest(token,uid,page,ps);
    }

    private void doGetActivityScoreListRequest(String token,String uid,String page,String ps){
        ApiRequest<GetMyActivityScoreListRetBean> apiRequest =
                new ApiRequest<>(new JsonCallback<GetMyActivityScoreListRetBean>() {
                    @Override
                    public void onSuccess(GetMyActivityScoreListRetBean object) {
                        // The refresh spinner is stopped first in each callback, so it ends
                        // whether the load works, errors or fails.
                        pullListView.onRefreshComplete();
                        doGetActivityScoreListCallback(object);
                    }

                    @Override
                    public void onError(String errCode, GetMyActivityScoreListRetBean object) {
                        pullListView.onRefreshComplete();
                        // Passing null makes the shared callback apply its failure rules: clear on
                        // page 1, roll back on later pages.
                        doGetActivityScoreListCallback(null);
                        try {
                            if (errCode != null) {
                                if (errCode.equals(ApiConstants.SILENT_ERROR_CODE)) {
                                    //should not show toast
                                    return;
                                }
                                // Throwing and catching at once hands the code to
                                // ErrorHandler.showException.
                                throw new ServerFailedException("201", errCode);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }

                    @Override
                    public void onFailure(String tag, GetMyActivityScoreListRetBean object) {
                        pullListView.onRefreshComplete();
                        doGetActivityScoreListCallback(null);
                        try {
                            throw new ServerFailedException("202", tag);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, GetMyActivityScoreListRetBean.class);

        // Each load is a POST to /index.php that skips the cache read, so every pull fetches fresh
        // data.
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getMyActivityScoreList(token,uid,page,ps),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void doGetActivityScoreListCallback(GetMyActivityScoreListRetBean object) {
        // Page 1 is cleared before the result is checked, so a failed refresh leaves an empty list
        // and the empty view shows.
        if (curPage == 1) {
            listData.clear();
        }
        if (object == null) {
            if (curPage == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                // Example: curPage is 2 after a pull-up; the request fails, curPage goes back to
                // 1, and the next pull-up asks for page 2 again.
                curPage--;
            }
            return;
        }

        // The header is refreshed from every successful response, whichever page it is for.
        setTopView(object.getTotal_score(),object.getCount());

        // An empty page only needs a redraw on page 1, where the list was just cleared; on later
        // pages the rows already shown stay as they are.
        if(object.getData() == null || object.getData().size() == 0){
            if (curPage == 1) {
                mAdapter.notifyDataSetChanged();
            }
        }
        else {
            listData.addAll(object.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The score goes in as plain text; the count is put into a sentence saying how many activities
     * were taken part in.
     */
    private void setTopView(long score,long count){
        tvScore.setText(score + "");
        tvActNrDesc.setText("共参与" + count + "个活动");
    }
}
