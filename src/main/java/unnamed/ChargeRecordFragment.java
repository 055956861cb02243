package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGetStudentWealthVirtualRecordRetBean;
import com.prilemex.teach.bean.TeachStudentWealthRecordListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "收币记录": the coins the signed-in user has collected (getVirtualWealthRecord), with the total
 * amount and number of collections on top and one line per record below.
 */
public class ChargeRecordFragment extends BaseFragment2 {

    public static final long FIRST_PAGE = 1;
    public static final long PAGE_SIZE = 100;

    public TextView nameView;
    public TextView valueView;
    public TextView descView;
    public ArrayAdapter<String> recordAdapter;
    public List<String> records = new ArrayList<>();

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
        ListView recordList = (ListView) view.findViewById(R.id.lv_records);
        recordAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, records);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    public void initData() {
        long userId = Long.parseLong(UserSession.getInstance().getUid());
        StudentWealthApi.getVirtualRecord(getContext(), true, UserSession.getInstance().getToken(), userId,
                FIRST_PAGE, PAGE_SIZE, new StudentWealthApi.VirtualRecordCallback() {
                    @Override
                    public void onResult(TeachGetStudentWealthVirtualRecordRetBean bean) {
                        records.clear();
                        if (bean != null) {
                            nameView.setText(bean.school_wealth_currency == null ? "" : bean.school_wealth_currency.name);
                            valueView.setText(String.valueOf(bean.money));
                            descView.setText("共收币" + bean.count + "次");
                            if (bean.data != null) {
                                for (TeachStudentWealthRecordListBean record : bean.data) {
                                    String what = record.detail == null || record.detail.description == null
                                            ? "" : record.detail.description;
                                    String who = record.userName == null ? "" : record.userName + "  ";
                                    records.add(who + what + "  " + record.wealth_count + "  " + record.format_ctime);
                                }
                            }
                        }
                        recordAdapter.notifyDataSetChanged();
                    }
                });
    }
}
