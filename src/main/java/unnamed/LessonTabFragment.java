/*
 * Hosts two lesson lists behind a pair of radio tabs inside one content frame. switchFragment
 * creates each child the first time its tab is chosen, then only hides and shows children, and
 * records the visible one in currentFragment. initData shows the all-lessons list first. A static
 * instance serves getInstance until onDestroy clears it, and activity results go to the visible
 * child.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prilemex.task.R;

public class LessonTabFragment extends BaseFragment2 {
    public RadioGroup tabGroup;
    public RadioButton allRadio;
    public RadioButton mukeRadio;
    public FrameLayout contentFrame;//内容部分

    /**
     * getInstance returns this same object on every call after the first, until it is destroyed.
     */
    public static LessonTabFragment instance;


    public AllLessonFragment allFragment;
    public MukeLessonFragment mukeFragment;
    public Fragment currentFragment;
    /**
     * The first add clears this; every later add also hides currentFragment, which is set by then.
     */
    public boolean isFristAttach = true;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_wei_ke_parent;
    }
    public static LessonTabFragment getInstance() {
        if (instance == null) {
            instance = new LessonTabFragment();
        }
        return instance;
    }

    /** The activity hands its results to this tab; the pickers were started for the list shown in it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initView(View rootView) {
        tabGroup = rootView.findViewById(R.id.fragment_class_parent_act_group);
        allRadio = rootView.findViewById(R.id.fragment_lesson_parent_act_all_rb);
        mukeRadio = rootView.findViewById(R.id.fragment_lesson_parent_muke_rb);

        contentFrame = rootView.findViewById(R.id.fragment_parent_act_content);

        tabGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            onTabChecked(group, checkedId);
        });
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // Reads the group's current checked id instead of the checkedId argument.
        int radioButtonId = group.getCheckedRadioButtonId();
        if (radioButtonId == R.id.fragment_lesson_parent_act_all_rb) {
            switchFragment(allFragment, 0);
        } else if (radioButtonId == R.id.fragment_lesson_parent_muke_rb) {
            switchFragment(mukeFragment, 1);
        }
    }

    @Override
    public void initData() {
        //第一次进来 调用
        switchFragment(allFragment, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info("devlog","onDestroy");
        // Clears the static reference only while it still points at this fragment, so destroying
        // another instance leaves it in place.
        if (instance == this) {
            instance = null;
        }
    }

    public final void switchFragment(Fragment targetFragment, int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A missing child is built here with fixed constructor arguments and stored in its field,
        // so later switches reuse it.
        if (targetFragment == null) {
            if (type == 0) {
                allFragment = new AllLessonFragment(3, false, true);
                targetFragment = allFragment;
            } else if (type == 1) {
                mukeFragment = new MukeLessonFragment(3, true, true);
                targetFragment = mukeFragment;
            }
        }
        // On the first switch the child is only added; on later ones the current child is hidden
        // and the new one added in the same transaction.
        if (!targetFragment.isAdded()) {
            if (isFristAttach) {
                transaction.add(R.id.fragment_parent_act_content, targetFragment).commit();
                isFristAttach = false;
            } else {
                transaction.hide(currentFragment).add(R.id.fragment_parent_act_content, targetFragment).commit();
            }
        } else {
            // A child that is already added is only shown again, so its state is kept and not
            // recreated.
            transaction.hide(currentFragment).show(targetFragment).commit();
        }
        // Recorded after committing so that the next switch hides this child.
        currentFragment = targetFragment;
    }
}
