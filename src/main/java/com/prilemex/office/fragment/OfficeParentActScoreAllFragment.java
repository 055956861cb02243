/*
 * Lists every user's activity score ten per page, with a search box and pull-to-refresh paging,
 * and opens a user's detail screen on tap. Search, first load and pull-down reset curPage to 1,
 * while pull-up reuses it. Both send a POST built from the token, the search text and the page
 * values. Each request gets a sequence number, and answers from any request but the newest are
 * dropped before they touch the list. Every accepted answer, success or not, goes through
 * doGetAllActivityScoreListCallback, which clears the list on page 1 and appends otherwise.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeParentActUserDetalActivity;
import com.prilemex.office.adapter.OfficeParentActScoreAllAdapter;
import com.prilemex.office.bean.GetAllActivityScoreListRetBean;
import com.prilemex.office.bean.OfficeUserActivityScoreBean;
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
import unnamed.KeyboardVisibilityWatcher;

public class OfficeParentActScoreAllFragment extends BaseFragment2 {

    private PullToRefreshListView pullListView;
    private OfficeParentActScoreAllAdapter mAdapter;
    private List<OfficeUserActivityScoreBean> listData;
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Search text captured on Enter. It is null until the first search and stays in force for
     * later pulls until Enter is pressed again.
     */
    private String searchName;
    private EditText etSearch;
    /**
     * Incremented for each request; only callbacks carrying the current value may change the list.
     */
    private int requestSeq;

    
    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_parent_act_score_all_layout;
    }
    
    @Override
    public void initView(View view) {

        etSearch = (EditText)view.findViewById(R.id.et_search);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search, so one press sends one request;
                // returning true marks the key as handled.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){

                    KeyboardVisibilityWatcher.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView());

                    searchName = etSearch.getText().toString();
                    pullDown();
                    return true;
                }
                return false;
            }
        });

        pullListView = (PullToRefreshListView)view.findViewById(R.id.pullListView);
        listData = new ArrayList<>();
        mAdapter = new OfficeParentActScoreAllAdapter(getActivity(), listData);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position;
                // Position 1 maps to item 0, and position 0 stays 0.
                if (pos > 0) {
                    pos = pos - 1;
                }
                OfficeUserActivityScoreBean bean = listData.get(pos);
                doClickItem(bean);
            }
        });
    }

    /**
     * Opens the user detail screen, passing the user's name as its title along with the user id.
     */
    private void doClickItem(OfficeUserActivityScoreBean bean) {
        Intent intent = new Intent(getActivity(), OfficeParentActUserDetalActivity.class);
        intent.putExtra("title", bean.getName());
        intent.putExtra("user_id", bean.getUser_id());
        startActivity(intent);
    }

    @Override
    public void initData() {
        pullDown();
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void doRequest() {
        String token = UserSession.getInstance().getToken();
        doGetAllActivityScoreListRequest(token, searchName, ""+curPage, ""+pageSize);
    }

    private void doGetAllActivityScoreListRequest(String token, String search, String page_no, String page_num) {
        // Example: a pull-up sends seq 1 and then a search sends seq 2. If the pull-up answer
        // arrives last, it sees 1 != 2 and returns, so a page of the old query is not appended to
        // the new results.
        final int seq = ++requestSeq;
        ApiRequest<GetAllActivityScoreListRetBean> request = new ApiRequest<>(new JsonCallback<GetAllActivityScoreListRetBean>() {
            @Override
            public void onError(String s, GetAllActivityScoreListRetBean getAllActivityScoreListRetBean) {
                if (seq != requestSeq) return;
                // The refresh spinner is stopped before the list update, so it ends even when no
                // items come back.
                pullListView.onRefreshComplete();
                // Passing null clears the list on page 1 and keeps loaded pages otherwise, without
                // advancing curPage.
                doGetAllActivityScoreListCallback(null);
                if (s != null) {
                    try {
                        // IGNORED_ERROR suppresses the message. Any other text is thrown only to
                        // be caught below and shown by ErrorHandler with code "201". A null text
                        // shows nothing.
                        if (s.equals(ApiConstants.IGNORED_ERROR)) {
                            // do nothing
                        } else {
                            throw new ServerFailedException("201", s);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(getActivity(), e);
                    }
                }
            }

            @Override
            public void onSuccess(GetAllActivityScoreListRetBean getAllActivityScoreListRetBean) {
                if (seq != requestSeq) return;
                pullListView.onRefreshComplete();

                List<OfficeUserActivityScoreBean> listData =
                        getAllActivityScoreListRetBean.getData();
                doGetAllActivityScoreListCallback(listData);
            }

            @Override
            public void onFailure(String s, GetAllActivityScoreListRetBean getAllActivityScoreListRetBean) {
                if (seq != requestSeq) return;
                pullListView.onRefreshComplete();
                doGetAllActivityScoreListCallback(null);
                try {
                    // Failures are always shown through ErrorHandler, tagged with code 202.
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetAllActivityScoreListRetBean.class);
        // Sent as a POST to index.php under the configured base URL, with parameters built from
        // the four values.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getAllActivityScoreList(token, search, page_no, page_num),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void doGetAllActivityScoreListCallback(List<OfficeUserActivityScoreBean> listResult) {

        // curPage is still the page this answer was for. It changes only here or on a reset, and a
        // reset also starts a newer request that makes this answer stale.
        if (curPage == 1) {
            listData.clear();
        }
        if (listResult != null && listResult.size() > 0) {
            listData.addAll(listResult);
            // An empty page leaves curPage unchanged, so the next pull-up retries the same page.
            curPage ++;
        }

        mAdapter.notifyDataSetChanged();

    }

    private void pullUp() {
        doRequest();
    }
}
