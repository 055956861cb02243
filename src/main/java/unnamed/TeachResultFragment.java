/*
 * Shows a paged, pull-to-refresh list of score entries, filtered by semester and an optional
 * keyword. Startup loads the semester list first, picks a default semester and builds the picker,
 * then loads page 1. Picking a semester, searching, cancelling a search and pulling down all
 * restart at page 1 through pullDown, while pulling up fetches the next page. A generation counter
 * shared by pullDown and loadResults drops responses from requests started before the latest
 * restart. Tapping an entry opens its report page, with the URL chosen by user type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.view.OfficeCarApplicationStatuesPopWindow;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachResultReportWebActivity;
import com.prilemex.teach.bean.TeachResultDataBean;
import com.prilemex.teach.bean.TeachSchoolSemesterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：成绩
 */
public class TeachResultFragment extends BaseFragment2{

    public PullToRefreshListView listView;

    public List<TeachResultDataBean> results;

    public LinearLayout searchLayout;
    public LinearLayout searchSelectLayout;
    public TextView selectText;
    public TextView searchButton;
    public TextView cancelButton;
    public EditText searchEdit;

    public List<BaseIdNameBean> selectItems;
    public OfficeCarApplicationStatuesPopWindow selectPopWindow;


    /**
     * Next page to request, starting at 1. It advances only when a page returns entries, so an
     * empty page is requested again on the next pull-up.
     */
    public int pageIndex = 1;
    /**
     * Raised by each pullDown. A response whose captured value no longer matches is discarded, so
     * an old page cannot mix into a restarted list.
     */
    private int loadGeneration = 0;
    public String pageSize = "10";
    /**
     * Sent with every request; set from the search box and reset to empty when the search is
     * cancelled.
     */
    public String keyword = "";
    public TeachResultAdapter adapter;

    /**
     * schoolId, courseId, classId and resultType are never assigned in this class, so requests
     * send whatever value they hold when the request is made.
     */
    public String schoolId;
    public String semesterId;
    public String courseId;
    public String classId;
    public String resultType;



    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragmen_result;
    }

    @Override
    public void initData() {
        // initEdit dereferences searchEdit, so it relies on initView having already run.
        loadSemesters();
        initEdit();
    }

    @Override
    public void initView(View view) {
        results = new ArrayList<>();
        adapter = new TeachResultAdapter(getActivity(), results);
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_result_listview);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(com.prilemex.office.R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        searchLayout = (LinearLayout) view.findViewById(R.id.fragment_result_search_linear);
        searchSelectLayout = (LinearLayout) view.findViewById(R.id.fragment_result_search_select);
        selectText = (TextView) view.findViewById(R.id.fragment_result_select_text);
        searchButton = (TextView) view.findViewById(R.id.fragment_result_search_btn);
        cancelButton = (TextView) view.findViewById(R.id.fragment_result_cancle_btn);
        searchEdit = (EditText) view.findViewById(R.id.fragment_result_search_edit);


        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only after a non-empty semester list has loaded, so taps
                // before that do nothing.
                if (selectPopWindow != null) {
                    selectPopWindow.show(v);
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only swaps in the search bar; the search itself runs from the keyboard's
                // search action set up in initEdit.
                searchLayout.setVisibility(View.VISIBLE);
                searchSelectLayout.setVisibility(View.GONE);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE);
                searchSelectLayout.setVisibility(View.VISIBLE);
                // Clearing the keyword and reloading page 1 removes the search filter from the
                // list.
                keyword = "";
                searchEdit.setText("");
                pullDown();
            }
        });


        // 设置拉动响应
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


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Subtracts one to map the clicked list position onto results, treating position 0
                // as a row that is not data.
                int pos = i - 1;
                // A select_flag of "0" only shows a message; any other value opens the report
                // page.
                if (results.get(pos).getSelect_flag().equals("0")) {

                    ToastUtil.show(getActivity(), "成绩暂无录取");
                } else {
                    Intent intent =new Intent(getActivity(), TeachResultReportWebActivity.class);

                    // User types 3 and 2 both open the detail URL with the current user id
                    // appended, and type 2 also passes the nickname as the student. Every other
                    // type opens the grade-rank URL unchanged.
                    if (UserSession.getInstance().getUserType() == 3) {
                        intent.putExtra("url", results.get(pos).getWebapp_detail_url() + "&user_id=" + UserSession.getInstance().getUid());

                    } else if (UserSession.getInstance().getUserType() == 2) {
                        intent.putExtra("student", UserSession.getInstance().getNickName());
                        intent.putExtra("url", results.get(pos).getWebapp_detail_url() + "&user_id=" + UserSession.getInstance().getUid());

                    }else {
                        intent.putExtra("url", results.get(pos).getWebapp_grade_rank());

                    }
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    public final void initEdit() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here; other actions return false
                // and are left to the system.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    String s = searchEdit.getText().toString();
                    // Searching again for the same keyword is skipped, so repeated presses don't
                    // reload the list.
                    if (!keyword.equals(s)) {
                        keyword = s;
                        pullDown();
                    }
                    return true;
                }

                return false;
            }
        });

    }

    public final void loadSemesters() {
        TeachApi.getSchoolSemesterList
                (getContext(), true, UserSession.getInstance().getToken(), schoolId, new TeachApi.SemesterCallback() {
                    @Override
                    public void onSuccess(List<TeachSchoolSemesterBean> list) {
                        // An empty or null list leaves semesterId unset, builds no picker and
                        // never loads results.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // When the first entry has id "0" and at least one more exists, the second
                        // entry becomes the default. For example, ids [0, 7, 5] select 7, while a
                        // lone [0] selects 0.
                        if (list.size() > 1 && list.get(0).getId().equals("0")) {
                            selectText.setText(list.get(1).getName());
                            semesterId = list.get(1).getId();
                        } else {
                            selectText.setText(list.get(0).getName());
                            semesterId = list.get(0).getId();
                        }
                        selectItems = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            BaseIdNameBean bean = new BaseIdNameBean();
                            bean.setName(list.get(i).getName());
                            // The picker takes int ids, so every semester id must be a numeric
                            // string or parseInt throws.
                            bean.setId(Integer.parseInt(list.get(i).getId()));
                            selectItems.add(bean);
                        }
                        selectPopWindow = new OfficeCarApplicationStatuesPopWindow(getContext(), selectItems,
                                1, new OfficeCarApplicationStatuesPopWindow.OfficeIdNameSelectListener() {
                            @Override
                            public void onSelect(int id, String name) {
                                selectText.setText(name);
                                // The picker's int id is turned back into the string form that
                                // requests use.
                                semesterId = id + "";

                                pullDown();
                            }
                        });

                        // The first page is requested only here, once semesterId has a value.
                        loadResults();
                    }
                });
    }

    public final void loadResults() {
        // Captures the generation at request time so onSuccess can tell whether pullDown ran in
        // the meantime.
        final int generation = loadGeneration;
        TeachApi.getScoreExaminationList
                (getContext(), true, UserSession.getInstance().getToken(), semesterId, courseId, classId, pageIndex + "", pageSize, keyword, resultType, new TeachApi.TeachResultCallback() {
                    @Override
                    public void onSuccess(List<TeachResultDataBean> list) {
                        // Runs before the generation check so the refresh indicator also stops for
                        // discarded responses.
                        listView.onRefreshComplete();
                        if (generation != loadGeneration) {
                            return;
                        }

                        // Page 1 replaces the list and later pages append to it. For example,
                        // after page 2 returns 10 rows the next pull-up asks for page 3, but an
                        // empty page 3 leaves pageIndex at 3.
                        if (pageIndex == 1) {
                            results.clear();
                        }
                        if (list != null && list.size() > 0) {
                            results.addAll(list);
                            pageIndex++;
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public final void pullDown() {
        // Incrementing first invalidates any request still in flight, so its late response cannot
        // clear or extend the restarted list.
        loadGeneration++;
        pageIndex = 1;
        loadResults();
    }

    public final void pullUp() {
        // No generation bump: pageIndex already points at the next page not yet loaded.
        loadResults();
    }
}
