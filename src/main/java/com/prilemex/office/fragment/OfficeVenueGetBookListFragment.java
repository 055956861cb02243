/*
 * Lists bookable venues page by page, with a keyword search, and lets the user select at most one
 * venue. Clicking a venue records its id, display name, copy users and admin data. ensureSelected
 * returns these on the activity's intent with RESULT_OK. page and kw are shared by every load
 * path: a reset or new keyword sets page to 1, and each non-empty response moves page forward. The
 * venue_id passed in by the caller is re-checked on every response, so the selection survives
 * reloads and paging.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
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

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVenueSelectAdapter;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

public class OfficeVenueGetBookListFragment extends BaseFragment2{

    private ClearEditText editText;

    private OfficeVenueSelectAdapter adapter;
    private List<OfficeVenueSelectItemBean> mListData;
    private PullToRefreshListView mListView;

    private SelectUserHelper selectUserhelper;
    private String venue_id = "";
    private String venue_name = "";
    /**
     * Copy users of the selected venue, converted by the helper. The list is cleared on every
     * selection change.
     */
    private ArrayList<SelectedUserBean> copy_users = new ArrayList<>();
    private OfficeVenueSelectItemBean.AdminBean mAdminData;

    private String kw = "";
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 10;


    private void initparams() {
        // A venue passed in by the caller becomes the starting selection, and deRequest marks it
        // as checked when it appears in results.
        venue_id = getActivity().getIntent().getStringExtra("venue_id");
        venue_name = getActivity().getIntent().getStringExtra("venue_name");
    }

    private void pullDown() {
        // Resetting to page 1 makes the response callback clear the old rows before adding new
        // ones.
        page = 1;
        deRequest();
    }


    public void ensureSelected() {
        if (venue_id == null || venue_id.equals("")) {
            ToastUtil.showErrorToast(getActivity(),"请选择预约场馆");
            return;
        }
        // Reuses the activity's own launching intent as the result, with the selection added as
        // extras.
        Intent intent = getActivity().getIntent();
        intent.putExtra("venue_id",venue_id);
        intent.putExtra("venue_name",venue_name);
        intent.putParcelableArrayListExtra("copy_users",copy_users);
        intent.putExtra("admin",mAdminData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void initData() {
        initparams();
        pullDown();
    }

    @Override
    public void initView(View view) {
        // The list adapter wraps mListData itself, so only that list is ever changed and then
        // refreshed.
        editText = view.findViewById(R.id.edt_search_venues);

        mListData = new ArrayList<>();
        adapter = new OfficeVenueSelectAdapter(getActivity(), mListData);
        mListView = view.findViewById(R.id.list_venues);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(adapter);

        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyLayout);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                pullDown();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row maps to mListData at position - 1. A venue with status "1" is
                // rejected with a toast and its selection does not change.
                if (mListData.get(position - 1).getStatus().equals("1")){
                    ToastUtil.showErrorToast(getActivity(),"该场馆暂不提供预约服务");
                    return;
                }

                // Unchecks every other venue so at most one stays selected.
                for(OfficeVenueSelectItemBean bean:mListData){
                    if (bean != mListData.get(position - 1)) bean.setChecked(false);
                }
                // Clicking the checked venue again clears the selection, and venue_id becomes ""
                // so ensureSelected will refuse it.
                if (mListData.get(position - 1).isChecked()) {
                    venue_id = "";
                    venue_name = "";
                    copy_users.clear();
                    mListData.get(position - 1).setChecked(false);
                }else {
                    mListData.get(position-1).setChecked(true);
                    venue_id = mListData.get(position-1).getId();
                    venue_name = mListData.get(position-1).getBuilding_data().getAlias();
                    copy_users.clear();
                    for (UserInfoBean bean:mListData.get(position - 1).getCopy_user_data()){
                        copy_users.add(selectUserhelper.toSelectedUser(bean));
                    }
                }
                // Takes the clicked venue's admin data whether this click selected or deselected
                // it.
                mAdminData = mListData.get(position-1).admin_data;
                adapter.notifyDataSetChanged();
            }
        });

        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = editText.getText().toString();
                    // Reloads only when the keyword has changed, so pressing search twice with the
                    // same text sends one request.
                    if (!kw.equals(keyword)) {
                        kw = keyword;
                        pullDown();
                    }
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets the keyword and reloads page 1 right away, without
                // waiting for the search key.
                if (s.toString().equals("")) {
                    kw = "";
                    pullDown();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Created here at the end of initView. It is first used only when an item is clicked,
        // which happens after setup.
        selectUserhelper = new SelectUserHelper(getActivity());
    }

    private void deRequest() {
        // Sends the current kw, page and num as strings and handles the response in the callback.
        OfficeApiHelper.getVenuesBookList(getContext(), UserSession.getInstance().getToken(), true, kw,
                page + "", num + "", new OfficeApiHelper.GetVenueBookListCallback() {
                    @Override
                    public void callback(List<OfficeVenueSelectItemBean> list) {
                        mListView.onRefreshComplete();
                        // On page 1 the old rows are cleared even when the response is empty, so a
                        // search with no matches shows the empty layout.
                        if (page == 1) {
                            mListData.clear();
                        }
                        if (list != null && list.size() > 0) {
                            mListData.addAll(list);
                            // Moves to the next page only on a non-empty response. Example: page 1
                            // returns 10 rows, page becomes 2, and the next pull-up asks for page
                            // 2; an empty page leaves page unchanged.
                            page++;
                            for (OfficeVenueSelectItemBean bean : list){
                                // Marks the new rows checked only if their id matches the
                                // remembered venue_id, so the selection stays visible across
                                // reloads.
                                if (bean.getId().equals(venue_id)) {
                                    bean.setChecked(true);
                                }else {
                                    bean.setChecked(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void pullUp() {
        // Asks for the current value of page without resetting it, so the new rows are added after
        // the existing ones.
        deRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_venue_get_book_list;
    }
}
