package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.prilemex.office.R;
import com.prilemex.office.adapter.ImLessonAttendanceAdapter;
import com.prilemex.office.bean.LessonAttendanceBean;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The "lesson_attendance_admin" page of ImMessageListActivity: the teachers' lesson attendance
 * messages from the server, one row per count, through ImLessonAttendanceAdapter.
 */
public class LessonAttendanceFragment extends BaseFragment2 {
    private RecyclerView mRecyclerView;
    private ImLessonAttendanceAdapter mAdapter;
    private final List<LessonAttendanceBean> mData = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.im_lesson_attendance_fragment;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.im_lesson_attendance_rlv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        mAdapter = new ImLessonAttendanceAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        mAdapter.setEmptyView(emptyView);
        OfficeApi2Helper.getInstance(getContext()).getLessonAttendanceMsgList(this, BaseParams.getBaseParams(),
                new BaseObserver<List<LessonAttendanceBean>>(getContext(), true) {
                    @Override
                    public void onSuccess(List<LessonAttendanceBean> beans) {
                        mData.clear();
                        if (beans != null) {
                            mData.addAll(beans);
                        }
                        mAdapter.setNewData(mData);
                    }
                });
    }
}
