/*
 * Shows a grid of class-week medals and opens a time-selection screen for the medal that is
 * tapped. initView binds the shared medalItems list to the grid through MedalGridAdapter2, and
 * initData fetches the list. The fetch callback appends into that same list and refreshes adapter,
 * so adapter must already exist when the callback runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachClassWeekHonorTimeSelectActivity;
import com.prilemex.teach.bean.ClassWeekMedalItemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassWeekMedalFragment extends BaseFragment2 {

    public MedalGridAdapter2 adapter;
    public List<ClassWeekMedalItemBean> medalItems = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_classweek_all_medal;
    }

    @Override
    public void initView(View rootView) {
        GridView gridView = (GridView) rootView.findViewById(R.id.grid_medal);
        adapter = new MedalGridAdapter2(getContext(), medalItems);
        gridView.setAdapter(adapter);

        //设置 GridView 为空时显示的 View
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        gridView.setEmptyView(emptyView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes medalItems directly because the adapter was built over that
                // same list.
                openTimeSelect(medalItems.get(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        doRequest();
    }

    public final void openTimeSelect(String medalId) {
        Activity activity = getActivity();
        // The target id comes from the host activity's launching intent and is passed on
        // unchanged, null if it is absent.
        String targetId  = activity.getIntent().getStringExtra("ARG_TARGET_ID");
        Intent intent = new Intent(getContext(), TeachClassWeekHonorTimeSelectActivity.class);
        intent.putExtra("ARG_MEDAL_ID", medalId);
        intent.putExtra("ARG_TARGET_ID", targetId);

        startActivity(intent);
    }

    public final void doRequest() {
        // The session token is sent as the fromSchoole argument, and only page one is requested.
        String fromSchoole = UserSession.instance().getToken();
        String pageNo = "1";


        TeachApi.requestMedalList(getContext(), fromSchoole, pageNo,
                new TeachApi.MedalItemListCallback() {
                    @Override
                    public void onResult(List<ClassWeekMedalItemBean> data) {
                        // A null result leaves the list as it is; non-null data is appended
                        // without clearing, so each call adds to what is already shown.
                        if (data != null) {
                            medalItems.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
