/*
 * Shows a paged, pull-to-refresh list of evaluation forms whose source depends on the "tab_name"
 * argument: "我的任务" loads the user's own forms, while "国家课程" and "校本社团" load a form list filtered
 * by course type 1 or 2 and a keyword. initData reads the argument, wires the search box and loads
 * page one, and doRequest picks the call from tabName. The shared pageIndex drives paging: resets
 * set it to 1, each callback clears the list on page 1, appends rows and advances the page only
 * when rows arrived. Tapping a row opens the form detail chosen by tab, user type and form flags.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyFormRetBean;
import com.prilemex.teach.bean.TeachAcademicEvaluationListItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.ArrayList;
import java.util.List;

public class AcademicEvaluationFragment extends BaseFragment2 implements View.OnClickListener, TeachEvaluateApi.FormListCallback, TeachEvaluateApi.MyFormCallback {

    public PullToRefreshListView listView;
    /**
     * Backing list shared with the adapter; the callbacks change it in place and then notify the
     * adapter, so it must stay the same instance.
     */
    public List<TeachAcademicEvaluationListItemBean> items;
    public TeachAcademicEvaluationAdapter adapter;
    /**
     * Sent as the first list parameter of the my-form request; initData sets it to 1.
     */
    public long myTasksId;
    public LinearLayout searchHolderLayout;
    public FrameLayout searchButton;
    public TextView searchTipText;
    public FrameLayout filterLayout;
    public EditText searchEdit;
    /**
     * Current search term sent with form-list requests; it is compared with the box text so the
     * same search is not sent again.
     */
    public String keyword = "";
    public LinearLayout editLayout;
    public TextView cancelText;

    /**
     * Sent with form-list requests; initData resets it to 0 and nothing shown here changes it.
     */
    public long paramId;

    /**
     * Next page to request, starting at 1. Example: a first load that returns 40 rows leaves it at
     * 2, so the next pull-up asks for page 2 and appends.
     */
    public int pageIndex = 1;
    public int pageSize = 40;
    public TextView categoryText;

    //由tabName区分由哪个页面进入
    public String tabName = "我的任务";
    /**
     * 1 for "国家课程" and 2 for "校本社团", set in initParam; on the my-task tab it stays 0 and is not
     * sent.
     */
    public long courseType;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_academic_evaluation_main_st_layout;
    }

    @Override
    public void initView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
        items = new ArrayList<>();

        adapter = new TeachAcademicEvaluationAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnPullListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions arrive shifted by one relative to items, so one is subtracted;
                // position 0 is left unchanged.
                position = position > 0 ? position - 1 : position;
                int editable;
                // The row is editable (1) if the user is its editor or its author; only when both
                // flags are 0 is it read-only (0).
                if (items.get(position).info.getIs_editor() == 0 && items.get(position).info.getIs_author() == 0) {
                    editable = 0;
                } else {
                    editable = 1;
                }
                if (tabName.equals("我的任务")) {
                    // User type 1 opens the detail with no URL; other user types open the web form
                    // through its student-form URL.
                    if (UserSession.getInstance().getUserType() == 1) {
                        ActivityNavigator2.openEvaluateFormDetail(getActivity(), tabName + "任务详情", 0L, items.get(position).info.getId(), false, null, 0, editable);
                    } else {
                        String url = items.get(position).info.getWebapp_student_form_url();
                        ActivityNavigator2.openEvaluateFormDetail(getActivity(), tabName + "评价详情", 0L, items.get(position).info.getId(), true, url, 0, editable);
                    }
                } else if (tabName.equals("国家课程")) {
                    // User type 1 with modify status 0 gets a preview; otherwise a web detail is
                    // shown, and user types 2 and 3 get the student-detail URL instead of the
                    // student-form URL.
                    if (UserSession.getInstance().getUserType() == 1 && items.get(position).info.getModify_status() == 0) {
                        ActivityNavigator2.openEvaluateFormDetail(getActivity(), "评价任务预览", 0L, items.get(position).info.getId(), false, null, 0, editable);
                    } else {
                        String url = items.get(position).info.getWebapp_student_form_url();
                        if ((UserSession.getInstance().getUserType() == 2 || UserSession.getInstance().getUserType() == 3)) {
                            url = items.get(position).info.getStudent_detail_url();
                        }
                        ActivityNavigator2.openEvaluateFormDetail(getActivity(), tabName + "评价详情", 0L, items.get(position).info.getId(), true, url, 0, editable);
                    }
                } else if (tabName.equals("校本社团")) {
                    // Same rules as the "国家课程" branch.
                    if (UserSession.getInstance().getUserType() == 1 && items.get(position).info.getModify_status() == 0) {
                        ActivityNavigator2.openEvaluateFormDetail(getActivity(), "评价任务预览", 0L, items.get(position).info.getId(), false, null, 0, editable);
                    } else {
                        String url = items.get(position).info.getWebapp_student_form_url();
                        if ((UserSession.getInstance().getUserType() == 2 || UserSession.getInstance().getUserType() == 3)) {
                            url = items.get(position).info.getStudent_detail_url();
                        }
                        ActivityNavigator2.openEvaluateFormDetail(getActivity(), tabName + "评价详情", 0L, items.get(position).info.getId(), true, url, 0, editable);
                    }
                }
            }
        });

        filterLayout = (FrameLayout) v.findViewById(R.id.fl_filter);
        searchEdit = (EditText) v.findViewById(R.id.edt_search);
        editLayout = (LinearLayout) v.findViewById(R.id.ll_edit);
        searchHolderLayout = (LinearLayout) v.findViewById(R.id.ll_search_holder);
        searchButton = (FrameLayout) v.findViewById(R.id.fl_search);
        searchTipText = (TextView) v.findViewById(R.id.tv_search_tip);
        categoryText = (TextView) v.findViewById(R.id.tv_category);
        cancelText = (TextView) v.findViewById(R.id.tv_cancel);

        searchButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void initData(){
        myTasksId = 1;
        initParam();//解析传入参数判断当前状态
        initEdit();//初始化搜索框监听

        paramId = 0;
        keyword = "";
        pullDown();
    }
    /**
     * Two triggers reload the list: the keyboard search action with a changed term, and the box
     * becoming empty while a term was active.
     */
    public final void initEdit() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String str = searchEdit.getText().toString();
                    // Only a changed term resets to page 1 and reloads; repeating the same search
                    // still consumes the action but sends nothing.
                    if (!keyword.equals(str)) {
                        keyword = str;
                        pullDown();
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box, including the cancel button's setText(""), drops an active
                // keyword and reloads; non-empty edits wait for the search action.
                if (s.length() == 0 && !keyword.equals(s.toString())) {
                    keyword = s.toString();
                    // Goes through the list view's autoRefresh instead of calling doRequest
                    // directly, with pageIndex already reset to 1.
                    refreshList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void initParam() {
        Bundle bundle = getArguments();
        // Without arguments, tabName keeps its default, the my-task tab.
        if (bundle != null) {
            tabName = bundle.getString("tab_name", "我的任务");
        }

        categoryText.setVisibility(View.GONE);

        // The my-task tab hides the search and filter bar because its request sends neither
        // keyword nor paramId.
        if (tabName.equals("我的任务")) {
            filterLayout.setVisibility(View.GONE);
        } else if (tabName.equals("国家课程")) {
            courseType = 1;
            filterLayout.setVisibility(View.VISIBLE);
            searchTipText.setText("输入关键字搜索");
        } else if (tabName.equals("校本社团")) {
            courseType = 2;
            filterLayout.setVisibility(View.VISIBLE);
            searchTipText.setText("输入关键字搜索");
        }
    }

    /**
     * Sends the request for the current pageIndex, and the result arrives in onMyForm or
     * onFormList. A tabName that matches none of the three sends nothing.
     */
    public final void doRequest() {
        if (tabName.equals("我的任务")) {
            TeachEvaluateApi.getMyForm(getContext(), true, UserSession.getInstance().getToken(),
                    myTasksId + "", pageIndex+"", pageSize + "", this);
        } else if (tabName.equals("国家课程")) {
            TeachEvaluateApi.getFormList(getContext(), true, UserSession.getInstance().getToken(),
                    courseType + "",  keyword, paramId + "", pageIndex+"", pageSize + "", this);
        } else if (tabName.equals("校本社团")) {
            TeachEvaluateApi.getFormList(getContext(), true, UserSession.getInstance().getToken(),
                    courseType + "",  keyword, paramId + "", pageIndex+"", pageSize + "", this);
        }
    }

    @Override
    public void onFormList(List<TeachEvaluateFormMetaBean> data) {
        // The refresh indicator is stopped first, so it ends on every response, including null or
        // empty ones.
        listView.onRefreshComplete();
        // Page 1 replaces the list and later pages append.
        if (pageIndex == 1) {
            items.clear();
        }
        if (data != null) {
            // pageIndex advances only when rows arrived, so after an empty page the next pull-up
            // asks for the same page again.
            if (data.size() > 0) {
                for (TeachEvaluateFormMetaBean info : data) {
                    TeachAcademicEvaluationListItemBean item = new TeachAcademicEvaluationListItemBean();
                    item.info = info;
                    // Type 4 tags form-list rows for the adapter; my-form rows get type 3.
                    item.tePaListType = 4;
                    items.add(item);
                }
                pageIndex++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search button swaps the placeholder bar for the edit bar.
        if (id == R.id.fl_search) {
            searchHolderLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_cancel) {
            // Clearing the text fires onTextChanged, which reloads the unfiltered list if a
            // keyword was active.
            searchEdit.setText("");
            searchHolderLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            // Hiding the keyboard is best-effort; any exception, for example when no view has
            // focus, is ignored.
            try {
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    /**
     * Requests pageIndex as the last callback left it.
     */
    public final void pullUp() {
        doRequest();
    }

    public final void refreshList() {
        pageIndex = 1;
        listView.autoRefresh();
    }

    @Override
    public void onMyForm(GetMyFormRetBean result) {
        // Works like onFormList but reads rows from result.data and tags them with type 3.
        listView.onRefreshComplete();
        if (pageIndex == 1) {
            items.clear();
        }
        if (result != null && result.data != null) {
            if (result.data.size() > 0) {
                for (TeachEvaluateFormMetaBean info : result.data) {
                    TeachAcademicEvaluationListItemBean item = new TeachAcademicEvaluationListItemBean();
                    item.info = info;
                    item.tePaListType = 3;
                    items.add(item);
                }
                pageIndex++;
            }
        }
        adapter.notifyDataSetChanged();
    }


}
