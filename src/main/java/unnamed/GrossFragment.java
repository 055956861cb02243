package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthRecordListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The general account of a student ("user_id" extra): the currency, the balance and its service
 * rate, and the account's records.
 */
public class GrossFragment extends BaseFragment2 {

    public TextView nameView;
    public TextView valueView;
    public TextView descView;
    public ListView recordList;
    public ArrayAdapter<String> recordAdapter;
    public List<String> records = new ArrayList<>();
    public long userId;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_account;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.tv_account_name);
        valueView = (TextView) view.findViewById(R.id.tv_account_value);
        descView = (TextView) view.findViewById(R.id.tv_account_desc);
        view.findViewById(R.id.tv_account_action).setVisibility(View.GONE);
        recordList = (ListView) view.findViewById(R.id.lv_records);
        recordAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, records);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    public void initData() {
        userId = getActivity().getIntent().getLongExtra("user_id", 0);
        StudentWealthApi.getStudentCenterWealthDetail(getContext(), true, UserSession.getInstance().getToken(),
                "" + userId, new StudentWealthApi.CenterWealthDetailCallback() {
                    @Override
                    public void onResult(TeachStudentCenterWealthDetailBean data) {
                        if (data == null) {
                            return;
                        }
                        nameView.setText(data.currency_name);
                        valueView.setText(String.valueOf(data.wealth_number));
                        descView.setText(data.format_interest_rate == null ? "" : "服务利率 " + data.format_interest_rate);
                    }
                });
        StudentWealthApi.getStudentWealthRecordList(getContext(), false, UserSession.getInstance().getToken(),
                userId, 0, 0, new StudentWealthApi.RecordListCallback() {
                    @Override
                    public void onResult(List<TeachStudentWealthRecordListBean> data) {
                        records.clear();
                        if (data != null) {
                            for (TeachStudentWealthRecordListBean record : data) {
                                String what = record.detail == null || record.detail.description == null ? "" : record.detail.description;
                                records.add(what + "  " + record.wealth_count + "  " + record.format_ctime);
                            }
                        }
                        recordAdapter.notifyDataSetChanged();
                    }
                });
    }
}
