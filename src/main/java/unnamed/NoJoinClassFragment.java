/*
 * Shows the screen for a user with no class, offering two actions: one opens class creation and
 * the other opens a search screen marked for class space. Both clicks go through onClick, which
 * tells them apart by view id. When an activity result arrives, it is passed to MediaResultHelper,
 * whose callback receives a list of selections. If that list is non-empty, the host activity is
 * finished and the class main screen opens for the first entry's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.teach.R;

import java.util.List;

public class NoJoinClassFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAG = LogUtil.buildTag(NoJoinClassFragment.class);

    public ImageView hintImage;
    public TextView  createClassText;
    public TextView  addClassText;
    /**
     * Holds 0 when the bundle is absent or has no "class_id" entry.
     */
    public long      classId;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_no_join_class_main_layout;
    }

    @Override
    public void initData() {
        if (getBundle() != null) {
            classId = getBundle().getLong("class_id", 0L);
        }
    }

    @Override
    public void initView(View rootView) {
        hintImage = rootView.findViewById(R.id.iv_hint);

        createClassText = rootView.findViewById(R.id.tv_creat_class);
        addClassText = rootView.findViewById(R.id.tv_add_class);
        // Both text views share this fragment as their listener, so onClick must branch on the
        // clicked view's id.
        createClassText.setOnClickListener(this);
        addClassText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MediaResultHelper.handleResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
            @Override
            public void onResult(List<BaseIdNameBean> selectedIds, boolean isImage, long classId) {
                // The null and size checks keep get(0) from failing; when there are several
                // entries, only the first id is used.
                if (selectedIds != null && selectedIds.size() > 0) {
                    // Finishing the host first means the no-class screen does not stay behind the
                    // class main screen.
                    getActivity().finish();
                    ActivityNavigator2.openClassMain(getContext(), selectedIds.get(0).getId());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_creat_class) {
            ChatNavigator.openCreateClass(getActivity());
        } else if (viewId == R.id.tv_add_class) {
            Intent intent = new Intent(getActivity(), SearchForAddActivity.class);
            // The flag is passed as the int 1, not a boolean, under the key "isClassSpace".
            intent.putExtra("isClassSpace", 1);
            startActivity(intent);
        }
    }
}
