package unnamed;

import android.view.View;
import android.widget.TextView;

import com.prilemex.teach.R;

/**
 * The screen a student sees while the teacher has locked the class's devices. It stays until the
 * teacher unlocks them (the host closes on the cancelLock event).
 */
public class CourseLockFragment extends BaseFragment2 {

    public TextView hintView;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_lock;
    }

    @Override
    public void initView(View view) {
        hintView = (TextView) view.findViewById(R.id.tv_lock_hint);
        // Touches stop here, so nothing behind the lock screen can be reached.
        view.setClickable(true);
    }

    @Override
    public void initData() {
        hintView.setText("老师已锁定屏幕，请认真听讲");
    }
}
