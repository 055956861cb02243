package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilemex.teach.activity.TeachResultReportPersonalContrastWebActivity;
import com.prilemex.teach.activity.TeachResultReportPersonalWebActivity;

/**
 * A student's personal score report (the "url" argument). The host's "对比" button opens the
 * comparison of the last exams, whose page is the "contrast_url" argument.
 */
public class TeachResultReportPersonalFragment extends DefaultWebFragment
        implements TeachResultReportPersonalWebActivity.SubmitCallback {

    @Override
    public void onSubmit() {
        Bundle bundle = getArguments();
        String url = bundle != null ? bundle.getString("contrast_url") : null;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(getActivity(), "暂无对比数据");
            return;
        }
        Intent intent = new Intent(getActivity(), TeachResultReportPersonalContrastWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
