/*
 * Fragment that supplies only its layout; initView and initData do nothing, so the page shows that
 * layout unchanged.
 */
package unnamed;

import android.view.View;

import com.prilemex.teach.R;

public class TeachWealthStPayFragment extends BaseFragment2 {

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_st_pay_layout;
    }

    @Override
    public void initView(View main) {

    }

    @Override
    public void initData() {

    }
}
