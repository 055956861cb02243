/*
 * Shows a paged list of venues filtered by a search keyword, and opens the venue detail screen
 * with the tapped venue's id. initView wires the list, pull-to-refresh and search box, and
 * initData loads the first page. Searching, emptying the search box and pulling down restart at
 * page one, while pulling up requests the page after the last one that brought rows. doRequest
 * numbers each call and applies only the newest response, using the page captured when that call
 * was made.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueDetailActivity;
import com.prilemex.office.adapter.OfficeVenueScheduleAdapter;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeVenueScheduleFragment extends BaseFragment2 {
    private PullToRefreshListView mListView;
    private ClearEditText edtSearch;
    private View emptyView;
    private OfficeVenueScheduleAdapter mAdapter;
    private List<OfficeVenueSelectItemBean> mListData;
    /**
     * Holds the keyword sent with every request. It is changed only by the search action or by
     * emptying the box.
     */
    private String kw = "";
    /**
     * Holds the next page to request. It only moves past a page that returned rows.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Each request takes the next number, and a callback whose number is no longer current does
     * nothing.
     */
    private int requestSeq = 0;

    @Override
    public void initView(View rootView) {
        mListData = new ArrayList<>();
        edtSearch = rootView.findViewById(R.id.edt_search);
        mListView = rootView.findViewById(R.id.pullListView);
        emptyView = rootView.findViewById(R.id.empty_view);
        mAdapter = new OfficeVenueScheduleAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OfficeVenueDetailActivity.class);
                // Position 1 is the first data row, so subtracting one gives the mListData index.
                intent.putExtra("venue_id", mListData.get(position - 1).getId());
                startActivity(intent);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        initEdit();
    }

    private void initEdit() {
        // Sets the search IME action, so the keyboard sends the action the listener below checks
        // for.
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String text = edtSearch.getText().toString();
                    // Searching for the text already in use sends no new request.
                    if (!kw.equals(text)) {
                        kw = text;
                        pullDown();
                    }
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box reloads the unfiltered list at once, even when kw was already
                // empty.
                if (s.toString().equals("")) {
                    kw = "";
                    pullDown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    private void pullDown() {
        page = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_schedule_layout;
    }

    @Override
    public void initData() {
        pullDown();
    }

    private void doRequest() {
        final int seq = ++requestSeq;
        // Fixes the page this call is for, so a later change to page cannot alter how the response
        // is applied.
        final int requestPage = page;
        OfficeApiHelper.getVenuesBookList(getContext(), UserSession.getInstance().getToken(),
                true, kw, page + "", num + "", new OfficeApiHelper.GetVenueBookListCallback() {
                    @Override
                    public void callback(List<OfficeVenueSelectItemBean> listData) {
                        // Only the response to the most recent request is applied, using the
                        // page it was requested for.
                        if (seq != requestSeq) {
                            return;
                        }
                        mListView.onRefreshComplete();
                        // A first-page response replaces the list, while any later page is
                        // appended to it.
                        if (requestPage == 1) {
                            mListData.clear();
                        }
                        if (listData != null && listData.size() > 0) {
                            mListData.addAll(listData);
                            // Derived from the captured page, not from the field. For example, if
                            // page 3 returns rows, page becomes 4. If it returns none, page keeps
                            // its value and pull-up retries page 3.
                            page = requestPage + 1;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
