/*
 * Gives BaseFragment2 the layout for a study detail screen; both setup hooks are empty, so the
 * fragment only shows that layout.
 */
package unnamed;

import android.view.View;

import com.prilemex.teach.R;

public class AdaptiveStudyDetailFragment extends BaseFragment2 {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_adaptive_learning_study_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }
}
