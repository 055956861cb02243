/*
 * Shows three buttons that send test entries through DeviceActionLogger. One logs an Exception's
 * text as an error, one logs an Error's text as an error, and one logs a fixed action string.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.prilemex.applibrary.R;

public class TestReportFragment  extends BaseFragment2 implements View.OnClickListener {

    public Button btnException;
    public Button btnError;
    public Button btnDefine;

    /**
     * Listeners are attached here, so onClick gets clicks only after initView has run on the
     * inflated layout.
     */
    @Override
    public void initView(View view) {
        btnException = (Button) view.findViewById(R.id.btn_exception);
        btnError = (Button) view.findViewById(R.id.btn_error);
        btnDefine = (Button) view.findViewById(R.id.btn_define);

        btnException.setOnClickListener(this);
        btnError.setOnClickListener(this);
        btnDefine.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the toString text is logged. No stack trace is recorded and nothing is thrown.
        if (id == R.id.btn_exception) {

            DeviceActionLogger.logError(getContext(),new Exception("test").toString());

        } else if (id == R.id.btn_error) {

            DeviceActionLogger.logError(getContext(),new Error("test").toString());

        } else if (id == R.id.btn_define) {

            DeviceActionLogger.logAction(getContext(),"staces");

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_fragment_test_report_layout;
    }
}
