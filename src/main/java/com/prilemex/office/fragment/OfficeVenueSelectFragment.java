/*
 * Shows a pull-to-refresh list of venue items with a search box above it, inside the
 * venue-selection activity. initView creates the list, hands it to the adapter and wires the
 * search box and both pull directions. Pulling either way ends in doRequest, which redraws the
 * list from its current data and stops the refresh indicator. onSubmit, called by the hosting
 * activity through its OfficeVenueSelectImpl interface, hands the activity's launch intent back as
 * RESULT_OK and closes the activity.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.prilemex.office.activity.OfficeVenueSelectActivity;
import com.prilemex.office.adapter.OfficeVenueSelectAdapter;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;

/**
 * 场地选择
 */

public class OfficeVenueSelectFragment extends BaseFragment2 implements OfficeVenueSelectActivity.OfficeVenueSelectImpl {

    /**
     * Search box: its keyboard search action hides the soft keyboard and reads the typed text; the
     * text-change callbacks below are empty.
     */
    private ClearEditText edtSearch;
    private PullToRefreshListView mListView;

    /**
     * Created in initView and passed to the adapter's constructor there, so it must exist before
     * the adapter is built.
     */
    private List<OfficeVenueSelectItemBean> mListData;
    private OfficeVenueSelectAdapter mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_select_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * Shared last step for both pull directions: redraw the adapter, then call onRefreshComplete
     * so the list's refresh header stops showing as busy.
     */
    private void doRequest() {
        mAdapter.notifyDataSetChanged();
        mListView.onRefreshComplete();
    }

    private void initEdit() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled; returning true consumes it, and any
                // other action returns false so normal editor handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager)edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the window token of whichever view currently
                    // holds focus in the activity.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchString = edtSearch.getText().toString();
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

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView(View viewBase) {
        // The list is created first because the adapter below is constructed with it.
        mListData = new ArrayList<>();
        edtSearch = (ClearEditText)viewBase.findViewById(R.id.edt_search);
        mListView = (PullToRefreshListView)viewBase.findViewById(R.id.pullListView);
        mAdapter = new OfficeVenueSelectAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Runs after edtSearch is assigned above, since initEdit attaches listeners to it.
        initEdit();
        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up; here both
        // end in doRequest.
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
    }

    @Override
    public void onSubmit() {
        // The activity's own starting intent is returned unchanged as the result data.
        Intent intent = getActivity().getIntent();
        //此处一定要调用setResult方法
        getActivity().setResult(getActivity().RESULT_OK, intent);
        // finish comes after setResult because Android delivers the result to the caller when the
        // activity finishes.
        getActivity().finish();
    }

    private void pullDown() {

        doRequest();
    }

    private void pullUp() {

        doRequest();
    }
}
