/*
 * Supplies the study-wait layout to BaseFragment2 and keeps the instance across configuration
 * changes; view and data setup do nothing.
 */
package unnamed;

import android.view.View;

import com.prilemex.task.R;

public class StudyWaitFragment extends BaseFragment2 {

    public StudyWaitFragment() {
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_study_wait;
    }


    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }
}
