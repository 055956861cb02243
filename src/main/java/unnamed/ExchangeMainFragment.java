package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Currency exchange home of a student ("user_id" extra): the points gathered so far, how much
 * currency they can turn into and at what ratio; "兑换" opens the exchange screen while exchange is
 * open, and the figures reload when it comes back.
 */
public class ExchangeMainFragment extends BaseFragment2 implements View.OnClickListener {

    public static final int REQUEST_EXCHANGE = 2015;

    public TextView nameView;
    public TextView valueView;
    public TextView descView;
    public TextView exchangeButton;
    public List<String> lines = new ArrayList<>();
    public ArrayAdapter<String> linesAdapter;
    public long userId;
    public boolean exchangeOpen;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_account;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.tv_account_name);
        valueView = (TextView) view.findViewById(R.id.tv_account_value);
        descView = (TextView) view.findViewById(R.id.tv_account_desc);
        exchangeButton = (TextView) view.findViewById(R.id.tv_account_action);
        exchangeButton.setText("兑换");
        exchangeButton.setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.lv_records);
        linesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(linesAdapter);
    }

    @Override
    public void initData() {
        userId = getActivity().getIntent().getLongExtra("user_id", 0);
        loadDetail();
    }

    public final void loadDetail() {
        StudentWealthApi.getStudentCenterWealthDetail(getContext(), true, UserSession.getInstance().getToken(),
                "" + userId, new StudentWealthApi.CenterWealthDetailCallback() {
                    @Override
                    public void onResult(TeachStudentCenterWealthDetailBean data) {
                        if (data == null) {
                            return;
                        }
                        nameView.setText("可兑换" + (data.currency_name == null ? "" : data.currency_name));
                        valueView.setText(String.valueOf(data.convertible_curr_number));
                        descView.setText("累计阅历值 " + data.exchange_total_currency);
                        lines.clear();
                        lines.add("兑换比率 " + data.exchange_radio + ":1");
                        if (data.description != null) {
                            lines.add(data.description);
                        }
                        linesAdapter.notifyDataSetChanged();
                        exchangeOpen = data.exchange_stop_flag != 1 && data.pay_button != 1;
                        exchangeButton.setEnabled(exchangeOpen);
                        exchangeButton.setText(exchangeOpen ? "兑换" : "兑换已停用");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_account_action && exchangeOpen) {
            ActivityNavigator2.openWealthStExchange(getActivity(), userId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXCHANGE) {
            loadDetail();
        }
    }
}
