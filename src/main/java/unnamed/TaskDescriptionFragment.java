/*
 * Shows the description text of one task session in a single TextView. setTaskBean must be called
 * before initView, because initView reads taskBean.getDetail() without a null check.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.GetTaskSessionListBean;

public class TaskDescriptionFragment extends BaseFragment2 {
    public TextView descriptionView;
    public GetTaskSessionListBean taskBean;

    @Override // unnamed.BaseFragment2
    public int getLayoutResId() {
        return R.layout.fragment_task_list_detail_introduce;
    }

    @Override // unnamed.BaseFragment2
    public void initView(View view) {
        this.descriptionView = (TextView) view.findViewById(R.id.iv_task_des);
        this.descriptionView.setText(this.taskBean.getDetail().getDescription());
    }

    @Override // unnamed.BaseFragment2
    public void initData() {
    }

    public void setTaskBean(GetTaskSessionListBean getTaskSessionListBean) {
        this.taskBean = getTaskSessionListBean;
    }
}
