/*
 * Supplies a fixed layout resource to the base fragment, and its data and view setup hooks do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.prilemex.facelibrary.R;

public class FaceActivateFragment extends BaseFragment2 {



    @Override
    public int getLayoutResId() {
        return R.layout.face_fragment_activate_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }






}
