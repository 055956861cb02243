/*
 * Hosts an image picker and a video picker as child fragments and shows one at a time, passing
 * each the selection limit it received. initView first reads the arguments through initParam, then
 * decides whether the picture/video tab row is visible and which picker opens first, and wires the
 * two tabs to switchFragment. switchFragment is the single path that changes the visible child,
 * and currentFragment is the state it keeps between calls.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmeno.attach.R;

public class AttachSelectFragment extends BaseFragment2 {
    public ImagePickerFragment imageFragment;
    public FragmentManager fragmentManager;
    public Fragment currentFragment;

    public LinearLayout tabLayout;
    public TextView pictureTab;
    public TextView videoTab;

    public int mediaType = 0;
    public VideoSelectFragment videoFragment;
    /**
     * Maximum number of items that can be selected; initParam resets it to 9 and a "limit_nr"
     * argument can replace it.
     */
    public long limitNr = 9;//选择限制数量

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attach_select_local_image_and_video;
    }

    @Override
    public void initData() {

    }

    /**
     * Must run before any switchFragment call, since the limit read here is what gets copied into
     * each child's arguments. With no arguments the limit stays 9 and mediaType stays 0.
     */
    public final void initParam() {
        limitNr = 9;
        BaseBundle baseBundle = getArguments();
        if (baseBundle != null) {
            limitNr = baseBundle.getLong("limit_nr", limitNr);
            mediaType = baseBundle.getInt("type", 0);
        }
    }

    @Override
    public void initView(View view) {
        initParam();
        pictureTab = view.findViewById(R.id.class_sel_pic_text);
        videoTab = view.findViewById(R.id.class_sel_video_text);
        tabLayout = view.findViewById(R.id.ll_sel_type_tab);
        // Only type 0 shows the tab row for swapping between pictures and videos; any other type
        // keeps the screen on one picker.
        if (mediaType == 0) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // A placeholder that is never the image or video picker, so the first switchFragment call
        // always sees a different target and goes ahead.
        currentFragment = new Fragment();
        imageFragment = new ImagePickerFragment();
        videoFragment = new VideoSelectFragment();
        // Type 2 opens on the video picker; 0, 1 and any other value open on the image picker.
        if (mediaType == 2) {//视频
            switchFragment(videoFragment);
        } else {
            switchFragment(imageFragment);
        }


        pictureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pictureTab.setTextColor(getActivity().getResources().getColor(R.color.black));
                videoTab.setTextColor(getActivity().getResources().getColor(R.color.grey));
                switchFragment(imageFragment);
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoTab.setTextColor(getActivity().getResources().getColor(R.color.black));
                pictureTab.setTextColor(getActivity().getResources().getColor(R.color.grey));
                switchFragment(videoFragment);
            }
        });

    }


    /**
     * Does nothing when the target is already current. Otherwise it hides the current child and
     * shows the target in one transaction. The limit bundle is attached only when a child is first
     * added, so a picker added earlier keeps the limit it got then.
     */
    public final void switchFragment(Fragment targetFragment) {
        fragmentManager = getChildFragmentManager();
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            currentFragment = targetFragment;
            Bundle b = new Bundle();
            b.putLong("limit_nr", limitNr);
            if (!targetFragment.isAdded()) {
                targetFragment.setArguments(b);
                transaction.add(R.id.attach_slect_image_and_video_framlayout, targetFragment).show(targetFragment).commit();
            } else {
                transaction.show(targetFragment).commit();
            }
        }
    }
}
