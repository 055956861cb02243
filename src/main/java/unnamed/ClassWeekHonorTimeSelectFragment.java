package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekMedalDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of granting an honour medal to classes: the teacher picks the semester or school
 * year the medal counts for, and the medal (ARG_MEDAL_ID) is granted to the classes
 * (ARG_TARGET_ID, comma separated) for that time.
 */
public class ClassWeekHonorTimeSelectFragment extends BaseFragment2 {

    /** Time types of the class-week filters: 4 a semester, 5 a school year. */
    public static final String TIME_TYPE_SEMESTER = "4";
    public static final String TIME_TYPE_YEAR = "5";
    /** Target type of a class. */
    public static final String TARGET_TYPE_CLASS = "2";

    public ListView timeList;
    public ArrayAdapter<String> adapter;
    public List<String> names = new ArrayList<>();
    public List<String[]> times = new ArrayList<>();
    public String medalId;
    public String targetId;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_honor_time_select;
    }

    @Override
    public void initView(View view) {
        timeList = (ListView) view.findViewById(R.id.lv_time);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names);
        timeList.setAdapter(adapter);
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                grant(times.get(position)[0], times.get(position)[1]);
            }
        });
    }

    @Override
    public void initData() {
        medalId = getActivity().getIntent().getStringExtra("ARG_MEDAL_ID");
        targetId = getActivity().getIntent().getStringExtra("ARG_TARGET_ID");
        TeachApi.getMedalDateList(getContext(), true, UserSession.getInstance().getToken(), "2",
                new TeachApi.MedalDateCallback() {
                    @Override
                    public void onResult(List<ClassWeekMedalDateBean> data) {
                        if (data != null) {
                            for (ClassWeekMedalDateBean bean : data) {
                                names.add(bean.getName());
                                times.add(new String[]{TIME_TYPE_SEMESTER, String.valueOf(bean.getId())});
                            }
                        }
                        loadYears();
                    }
                });
    }

    public final void loadYears() {
        TeachApi.getMedalDateList(getContext(), false, UserSession.getInstance().getToken(), "3",
                new TeachApi.MedalDateCallback() {
                    @Override
                    public void onResult(List<ClassWeekMedalDateBean> data) {
                        if (data != null) {
                            for (ClassWeekMedalDateBean bean : data) {
                                names.add(bean.getYear() + "学年");
                                times.add(new String[]{TIME_TYPE_YEAR, bean.getYear()});
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public final void grant(String timeType, String time) {
        TeachApi.addEvaluateForUser(getContext(), UserSession.getInstance().getToken(), TARGET_TYPE_CLASS,
                targetId, medalId, "", "", timeType, time, new TeachApi.BooleanCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            ToastUtil.show(getActivity(), "授予成功");
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getActivity(), "授予失败");
                        }
                    }
                });
    }
}
