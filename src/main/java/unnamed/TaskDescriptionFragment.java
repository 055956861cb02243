package unnamed;

import android.view.View;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.GetTaskSessionListBean;

public class TaskDescriptionFragment extends BaseFragment3 {
    public TextView descriptionView;
    public GetTaskSessionListBean taskBean;

    @Override // unnamed.BaseFragment3
    public int getLayoutResId() {
        return R.layout.fragment_task_list_detail_introduce;
    }

    @Override // unnamed.BaseFragment3
    public void initView(View view) {
        // setTaskBean must be called before initView, and the bean's detail must be present;
        // otherwise setting the text throws.
        this.descriptionView = (TextView) view.findViewById(R.id.iv_task_des);
        this.descriptionView.setText(this.taskBean.getDetail().getDescription());
    }

    @Override // unnamed.BaseFragment3
    public void initData() {
    }

    public void setTaskBean(GetTaskSessionListBean getTaskSessionListBean) {
        this.taskBean = getTaskSessionListBean;
    }
}
