/*
 * Hosts up to three activity lists (all, joined and created) as child fragments, switched by a
 * radio group. initData reads the filter flags from the arguments, hides the tabs this user may
 * not see, wires the radio listener and shows the all tab. showFragment creates each list the
 * first time it is needed and stores it in its field. After that it only hides and shows the
 * cached instances, tracking the visible one in mCurrentFragment, which also receives forwarded
 * activity results.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prilemex.office.R;
import com.prilemex.office.utils.OfficeParentActUtil;

import unnamed.BaseFragment2;
import unnamed.UserSession;

/**
 * 家长新版活动
 */
public class OfficeParentActNewFragment extends BaseFragment2 {
    public RadioGroup mGroup;
    public RadioButton mAllActivity;
    public RadioButton mJoinActivity;
    public RadioButton mCreateActivity;
    public FrameLayout mContentLayout;
    public static String KEY_ALL_FLAG = "all_flag";
    public static String KEY_JOIN_FLAG = "join_flag";
    public static String KEY_CREATE_FLAG = "create_flag";
    private OfficeParentActMainFragment mAllFragment;
    private OfficeParentActMainFragment mJoinFragment;
    private OfficeParentActMainFragment mCreateFragment;

    public static String VALUE_ALL_ACTIVITY = "全部活动";
    public static String VALUE_I_JOINED = "我参与的";
    public static String VALUE_I_CREATED = "我创建的";

    private OfficeParentActMainFragment mCurrentFragment;
    /**
     * True until the first child is added; at that point there is no current fragment to hide.
     */
    private boolean mIsFirst = true;
    // 全部活动，参加的活动，创建的活动
    private final int TYPE_ALL = 1;
    private final int TYPE_JOIN = 2;
    private final int TYPE_CREATE = 3;
    /**
     * Filter flags copied from the arguments in initData; they are zero until then.
     */
    private int mAllFlage = 0;
    private int mJoinFlage = 0;
    private int mCreateFlage = 0;
    private int mUserType;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_parent_act_new;
    }

    @Override
    public void initView(View view) {
        mGroup = (RadioGroup)view.findViewById(R.id.fragment_office_parent_act_group);
        mAllActivity = (RadioButton)view.findViewById(R.id.fragment_office_parent_act_all_rb);
        mJoinActivity = (RadioButton)view.findViewById(R.id.fragment_office_parent_act_join_rb);
        mCreateActivity = (RadioButton)view.findViewById(R.id.fragment_office_parent_act_create_rb);

        mContentLayout = (FrameLayout)view.findViewById(R.id.fragment_office_parent_act_content);

    }

    /**
     * 创建一个带参的实例，传递过滤条件
     */
    public static OfficeParentActNewFragment instance(int allFlag, int joinFlag, int createFlag) {
        // The flags are stored under the three KEY_ constants, and initData reads them back with
        // no null check, so this fragment must be built through this method.
        OfficeParentActNewFragment fragment = new OfficeParentActNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ALL_FLAG, allFlag);
        bundle.putInt(KEY_JOIN_FLAG, joinFlag);
        bundle.putInt(KEY_CREATE_FLAG, createFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showFragment(OfficeParentActMainFragment fragment, int type) {
        androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment == null) {
            switch (type) {
                case TYPE_ALL:
                    fragment = OfficeParentActMainFragment.newInstance(mAllFlage, VALUE_ALL_ACTIVITY);
                    mAllFragment = fragment;
                    break;

                case TYPE_JOIN:
                    fragment = OfficeParentActMainFragment.newInstance(mAllFlage, VALUE_I_JOINED);
                    mJoinFragment = fragment;
                    break;

                case TYPE_CREATE:
                    fragment = OfficeParentActMainFragment.newInstance(mAllFlage, VALUE_I_CREATED);
                    mCreateFragment = fragment;
                    break;
            }
        }

        // A fragment not yet attached is added into the content frame, and an attached one is
        // shown again. Either way the previously current one is hidden, except on the very first
        // add.
        if (!fragment.isAdded()) {
            if (mIsFirst) {
                transaction.add(R.id.fragment_office_parent_act_content, fragment).commit();
                mIsFirst = false;
            } else {
                transaction.hide(mCurrentFragment).add(R.id.fragment_office_parent_act_content, fragment).commit();
            }
        } else {
            transaction.hide(mCurrentFragment).show(fragment).commit();
        }
        // Recorded so that the next switch hides this fragment and so that activity results are
        // forwarded to it.
        mCurrentFragment = fragment;
    }

    @Override
    public void initData() {
        // The listener is attached before any list is shown, so every checked change from here on
        // switches lists.
        initListener();
        mUserType = UserSession.getInstance().getUserType();
        mAllFlage = getArguments().getInt(KEY_ALL_FLAG);
        mJoinFlage = getArguments().getInt(KEY_JOIN_FLAG);
        mCreateFlage = getArguments().getInt(KEY_CREATE_FLAG);
        // Admins see the all and created tabs, user type 1 sees only all, and any other user sees
        // all and joined.
        if (OfficeParentActUtil.isAdmin()) {
            mJoinActivity.setVisibility(View.GONE);
        } else {
            if (mUserType == 1) {
                mCreateActivity.setVisibility(View.GONE);
                mJoinActivity.setVisibility(View.GONE);
            } else {
                mCreateActivity.setVisibility(View.GONE);
            }
        }

        // The all list is shown at start whichever tabs are visible.
        showFragment(mAllFragment, TYPE_ALL);
    }

    private void initListener() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each checked button maps to its list type. The cached fragment, which is null on
                // its first selection, is passed so showFragment can create it.
                int id = group.getCheckedRadioButtonId();
                if (id == mAllActivity.getId()) {
                    showFragment(mAllFragment, TYPE_ALL);
                } else if (id == mJoinActivity.getId()) {
                    showFragment(mJoinFragment, TYPE_JOIN);
                } else if (id == mCreateActivity.getId()) {
                    showFragment(mCreateFragment, TYPE_CREATE);
                }
            }
        });
    }

    /**
     * The activity hands this tab the results of screens a list started through it (an activity's
     * detail); they go on to the list on show.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
