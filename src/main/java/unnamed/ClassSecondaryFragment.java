package unnamed;

import android.view.View;

import com.prilemex.teach.R;

/**
 * Second page of the class space, shown when the user belongs to no class: it offers to create
 * one. Back on the class space the host returns to the class page.
 */
public class ClassSecondaryFragment extends BaseFragment2 implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_class_secondary;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.class_secondary_create).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.class_secondary_create && getActivity() != null) {
            ChatNavigator.openCreateClass(getActivity());
        }
    }
}
