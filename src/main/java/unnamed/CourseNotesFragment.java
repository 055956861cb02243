/*
 * Shows a pageable list of notes for one course, which is taken from the fragment arguments.
 * Pull-down reloads the list and pull-up loads the next page. Requests go through
 * CourseApi2.getNoteList, and showNotes wraps each returned note in a CourseNotesInfoBean and
 * appends it to the list the adapter shares. pageNo is the shared paging state: a reload resets it
 * to 1 and clears the list, and each non-null reply advances it. A note's more action opens a
 * popup whose delete path asks for confirmation, deletes through ApiClient2 and reloads from page
 * 1.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseDetailInfoBean;
import com.prilemex.task.bean.course.CourseNoteListRetBean;
import com.prilemex.task.bean.course.CourseNotesInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 微课详情-笔记
 *
 */
public class CourseNotesFragment extends BaseFragment2 implements
        CourseNotesAdapter.NoteActionListener,IndexSelectionListener {

    public PullToRefreshListView listView;

    public CourseNotesAdapter adapter;

    public List<CourseNotesInfoBean> notes;

    public CourseDetailInfoBean courseDetail;

    /**
     * Next page to request. Example: a reload sends 1 and a successful reply makes it 2, so the
     * next pull-up asks for page 2 and leaves it at 3.
     */
    public int pageNo = 1;

    public int pageSize = 10;

    public int startIndex = 0;

    public int sortType = 1;

    /**
     * Passed to the CourseApi2 constructor; initData sets it back to 0.
     */
    public int lastId = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_weike_detail_note;
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        lastId = 0;
        sortType = 1;
        // Arguments are read and the first request sent only while courseDetail is still null.
        // Later calls from setUserVisibleHint therefore reset lastId and sortType without
        // reloading.
        if (courseDetail == null) {
            courseDetail =
                    getArguments().getParcelable(CourseDetailFragment2.WEIKE_DATA_ARG);
            if (courseDetail != null) {
                doRequest();
            }
        }
    }

    public final void doRequest() {
        if (courseDetail == null) {
            // Without a course no request is sent; the refresh indicator is ended through the main
            // looper after 100 ms instead.
            Handler handler = new Handler(getActivity().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }

            }, 100);
            return;
        }
        CourseApi2 api = new CourseApi2(lastId);
        // sortType, pageNo, pageSize and startIndex are sent as decimal strings, so page 2 goes
        // out as "2".
        api.getNoteList(getActivity(), UserSession.getInstance().getToken(), sortType + "", courseDetail
                .getId(), pageNo + "", pageSize + "", startIndex + "", new CourseApi2.NoteListCallback() {
            @Override
            public void onSuccess5(CourseNoteListRetBean list) {
                showNotes(list);
            }

            @Override
            public void onFailure() {
                // A failed request only stops the indicator. pageNo and the list stay as they
                // were, so a retry asks for the same page.
                listView.onRefreshComplete();
            }
        });

    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_course_notes);
        notes = new ArrayList<>();
        adapter = new CourseNotesAdapter(getActivity(), notes, this);
        listView.setAdapter(adapter);
        // BOTH enables both pull directions, which the listener below maps to pullDown and pullUp.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshview) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshview) {
                pullUp();
            }

        });
        listView.setEmptyView(View.inflate(getContext(),R.layout.empty_layout,null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public final void pullDown() {
        pageNo = 1;
        // Clearing and notifying before the request empties the view at once, not when the reply
        // arrives.
        notes.clear();
        adapter.notifyDataSetChanged();
        doRequest();
    }

    public final void pullUp() {
        // No reset here: pageNo already points past the last page shown.
        doRequest();
    }

    public final void showNotes(CourseNoteListRetBean list) {
        listView.onRefreshComplete();
        // On page 1 the old rows are dropped so that the reply replaces them; later pages append.
        if (pageNo == 1) {
            notes.clear();
        }
        // A null reply leaves pageNo unchanged but still refreshes the view below.
        if (list != null) {
            pageNo++;
            List<CourseNoteListRetBean.CourseNoteListInfo> infoList = list.getData();
            for (CourseNoteListRetBean.CourseNoteListInfo listInfo : infoList) {
                CourseNotesInfoBean bean = new CourseNotesInfoBean();
                // Every row gets view type ACTION_VIEWTYPE_0 and keeps the raw note info for the
                // adapter.
                bean.setViewType(CourseNotesInfoBean.ACTION_VIEWTYPE_0);
                bean.setNoteInfo(listInfo);
                notes.add(bean);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoteMoreClick(final CourseNoteListRetBean.CourseNoteListInfo info) {
        CourseNotePopup pop = new CourseNotePopup(getContext(),
                new CourseNotePopup.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        final MessageDialogFragment deleteDialog =
                                MessageDialogFragment.newInstanceWithCancelOption
                                        ("提醒", "是否确认删除?", true);
                        // The listener set through setCancelListener is the one that deletes the
                        // note and closes the dialog.
                        deleteDialog.setCancelListener(() -> {
                            deleteNote(info.getId());
                            deleteDialog.dismiss();
                        });
                        deleteDialog.show(getFragmentManager(), "dialog");
                    }
                }, info);
        pop.showAtBottom(getView());

    }

    public final void deleteNote(String noteId) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("note_id", noteId);
        ApiClient2.create(getContext()).
                loadFragmentDetail(this, params, new ResponseObserver(getContext(), true) {
                    @Override
                    public void onSuccess(BaseResult2 bean) {
                        // Only error code "0" counts as success, and the list then reloads from
                        // page 1 so the deleted note drops out. Any other code does nothing here.
                        if (bean.getError_code().equals("0")) {
                            ToastUtil.showToast(getContext(), "删除成功");
                            pullDown();
                        }
                    }
                });
    }

    @Override
    public void onIndexSelected(int position) {
        // Reloads from page 1. As in pullDown, the adapter is notified before the request.
        notes.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        doRequest();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData runs each time the page becomes visible; see initData for why only the first
        // call loads.
        if (isVisibleToUser) {
            initData();
        }
    }



}
