/*
 * Lists evaluation sheets in a pull-to-refresh list with keyword search, forty per page. initView
 * binds the views and listeners; initData then sets the search prompt, wires up the search box and
 * loads page 1. Pull-down, search and clearing the box all reset pageNo to 1, while pull-up asks
 * for the current page. Each response arrives in onSheetList, which wraps the sheets into the
 * items list that the adapter shares, and tapping a row opens that sheet's detail screen.
 */
package unnamed;

import android.content.Context;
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
import com.prilemex.teach.bean.TeachEvaluateSheetItemBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMetaBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSheetFragment extends BaseFragment2 implements View.OnClickListener, TeachEvaluateApi.SheetListCallback {
    public PullToRefreshListView listView;
    public EvaluateSheetAdapter adapter;

    public LinearLayout editLayout;
    public LinearLayout searchHolderLayout;
    public EditText searchEdit;
    public FrameLayout searchButton;
    public TextView cancelText;
    public TextView categoryText;
    public TextView searchTipText;
    public int pageNo = 1;
    public int pageSize = 40;
    /**
     * Sent as the lastId request field; this class only ever assigns it 0.
     */
    public long lastId = 0;
    /**
     * Current search term. The box text is compared with it, so repeating the same search does not
     * send a new request.
     */
    public String keyword = "";

    public List<TeachEvaluateSheetItemBean> items;

    @Override
    public void initData() {
        searchTipText.setText("输入关键字搜索评价单");
        searchEdit.setHint("输入关键字搜索评价单");
        initEdit();
        keyword = "";
        lastId = 0;
        pullDown();
    }

    public final void initEdit() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here, returning true; other actions
                // return false and are left to default handling. On search the keyboard is hidden,
                // and page 1 is requested only if the text differs from keyword, so searching
                // "math" twice sends one request.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String w = searchEdit.getText().toString();
                    if(!keyword.equals(w)) {
                        keyword = w;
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
                // Fires only when the box becomes empty while a keyword is active, such as after
                // the cancel button clears it, and then starts the list view's refresh on
                // unfiltered results. Typing other text waits for the search action.
                if(s.length() == 0 && !keyword.equals(s.toString())) {
                    keyword = s.toString();
                    autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView)rootView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new EvaluateSheetAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View emptyView = inflater.inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is shifted down by one before indexing items, so position 3
                // reads items[2]; position 0 stays 0.
                if (position > 0) {
                    position --;
                }
                // The detail screen gets the sheet's student uid when it is positive, and
                // otherwise the logged-in user's uid.
                String loginId = UserSession.getInstance().getUid();
                if (items.get(position).info.student_uid > 0) {
                    loginId = "" + items.get(position).info.student_uid;
                }
                ActivityNavigator2.openEvaluationSheetDetail(getActivity(), "评价单详情", items.get(position).info.id,
                        true, items.get(position).info.student_detail_url, items.get(position).info.print_student_url,
                        loginId);
            }
        });

        searchEdit = (EditText) rootView.findViewById(R.id.edt_search);
        editLayout = (LinearLayout) rootView.findViewById(R.id.ll_edit);
        searchHolderLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_holder);
        searchButton = (FrameLayout) rootView.findViewById(R.id.fl_search);
        categoryText = (TextView) rootView.findViewById(R.id.tv_category);
        cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
        searchTipText = (TextView) rootView.findViewById(R.id.tv_search_tip);

        searchButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fl_search) {
            searchHolderLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_cancel) {
            // Clearing the text here triggers the TextWatcher, which reloads unfiltered results if
            // a keyword was active.
            searchEdit.setText("");
            searchHolderLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void pullDown(){
        pageNo = 1;
        doRequest();
    }

    public final void pullUp(){
        doRequest();
    }

    /**
     * Unlike pullDown, this does not call doRequest itself; it resets pageNo to 1 and starts the
     * list view's refresh.
     */
    public final void autoRefresh(){
        pageNo = 1;
        listView.autoRefresh();
    }

    public final void doRequest() {
        // All numeric fields are sent as decimal strings, built by concatenating them with "".
        TeachEvaluateApi.getSheetList(getContext(), true, UserSession.getInstance().getToken(), "" + lastId, keyword, "" + pageNo, "" + pageSize, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_evaluate_sheet_pa_layout;
    }

    @Override
    public void onSheetList(List<TeachEvaluateSheetMetaBean> sheetList) {
        // The indicator is stopped before the data changes, and the adapter is notified on every
        // path, including a null or empty result.
        listView.onRefreshComplete();
        if (pageNo == 1) {
            items.clear();
        }
        // Each sheet is wrapped in an item bean with list type 2. pageNo advances only when
        // something arrived, so an empty later page is requested again on the next pull-up.
        if (sheetList != null && sheetList.size() > 0) {
            for (TeachEvaluateSheetMetaBean item : sheetList) {
                TeachEvaluateSheetItemBean i = new TeachEvaluateSheetItemBean();
                i.info = item;
                i.tePaListType = 2;
                items.add(i);
            }
            pageNo ++;
        }
        adapter.notifyDataSetChanged();
    }
}
