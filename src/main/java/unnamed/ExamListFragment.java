package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachExamExaminationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The exams of the user the host reports (the signed-in user, or the child a parent picked):
 * name, rates and date; a tap opens the exam's result page.
 */
public class ExamListFragment extends BaseFragment2 implements OnReportListener {

    public PullToRefreshListView listView;
    public ExamAdapter adapter;
    public List<TeachExamExaminationBean> exams = new ArrayList<>();
    public long userId;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new ExamAdapter();
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadExams();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                int index = position > 0 ? position - 1 : position;
                if (index < exams.size()) {
                    TeachExamExaminationBean exam = exams.get(index);
                    ActivityNavigator2.openExaminationDetail(getActivity(), exam.name, exam.webapp_detail_url);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /** The host reports whose exams to show: the user's id, name and picture. */
    @Override
    public void onReport(long userId, String userName, String userLogo) {
        this.userId = userId;
        loadExams();
    }

    public final void loadExams() {
        TeachApi.getExaminationListByUser(getContext(), true, UserSession.getInstance().getToken(), userId,
                new TeachApi.ExaminationListCallback() {
                    @Override
                    public void onExaminations(List<TeachExamExaminationBean> data) {
                        listView.onRefreshComplete();
                        exams.clear();
                        if (data != null) {
                            exams.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public class ExamAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return exams.size();
        }

        @Override
        public Object getItem(int position) {
            return exams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.teach_item_info_row, parent, false);
                convertView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            }
            TeachExamExaminationBean exam = exams.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(exam.name);
            ((TextView) convertView.findViewById(R.id.tv_desc)).setText(
                    "及格率 " + (exam.pass_grade_rate == null ? "-" : exam.pass_grade_rate)
                            + "  优秀率 " + (exam.excellent_grade_rate == null ? "-" : exam.excellent_grade_rate));
            ((TextView) convertView.findViewById(R.id.tv_extra)).setText(exam.format_ctime);
            ((TextView) convertView.findViewById(R.id.tv_action)).setText(exam.examination_status == 1 ? "阅卷中" : "");
            return convertView;
        }
    }
}
