/*
 * Hosts two child fragments in one container and switches between them with a radio-button tab
 * group: a person list (OfficeConsultPersonFragment) and an answer list (AnswerListFragment).
 * showFragment creates each fragment on first use, adds it once, and afterwards only hides and
 * shows. mCurrentFragment records the visible fragment, and onActivityResult forwards results to
 * it. Advisory admins and user type 1 get no tab group, but every user starts on the person list.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.prilemex.office.R;
import com.prilemex.office.controller.OfficeConsultController;
import com.prilemex.office.utils.OfficeParentActUtil;

import unnamed.AnswerListFragment;
import unnamed.BaseFragment2;
import unnamed.UserSession;

/**
 * 在线答疑主页面
 *
 */
public class OfficeConsultHomeFragment extends BaseFragment2 {
	
	/**
	 * Never assigned in this class.
	 */
	private OfficeConsultController mController;
	private OfficeConsultPersonFragment mPersonsFragment;
	private AnswerListFragment mMyAnswersFragment;
	private OfficeConsultMyFragment mMyFragment;
	/**
	 * Set by every showFragment call. onActivityResult uses it, so initData must have shown a
	 * fragment before any result arrives.
	 */
	private BaseFragment2 mCurrentFragment;
	private boolean mIsFirst = true;//第一次无需隐藏
	private RadioGroup mTabGroup;
	private RadioButton mConsultPerson;
	private RadioButton mConsultMy;
	private int mUserType;
	private static final int TYPE_PERSON = 1;
	private static final int TYPE_MY = 2;
	/**
	 * Never reassigned here, so the person fragment is always created with auth 0.
	 */
	private int mAuth = 0;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_office_consult_home;
	}

	@Override
	public void initView(View view) {
		mTabGroup = (RadioGroup) view.findViewById(R.id.fragment_office_consult_home_group);
		mConsultPerson = (RadioButton) view.findViewById(R.id.fragment_office_consult_person_rb);
		mConsultMy = (RadioButton) view.findViewById(R.id.fragment_office_consult_my_rb);
	}

	@Override
	public void initData() {
		// The listener is registered before the first showFragment call. Because RadioGroup calls
		// it only when the checked button changes, the initial display does not depend on it.
		initListener();
		mUserType = UserSession.getInstance().getUserType();
		if (OfficeParentActUtil.isAdvisoryAdmin() || mUserType == 1) {
			mTabGroup.setVisibility(View.GONE);
			showFragment(mPersonsFragment, TYPE_PERSON, mAuth);
		}else {
			mTabGroup.setVisibility(View.VISIBLE);
			showFragment(mPersonsFragment, TYPE_PERSON, mAuth);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the fragment that is visible now, not to a hidden one.
		mCurrentFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initListener() {
		mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (group.getCheckedRadioButtonId() == mConsultPerson.getId()) {
					showFragment(mPersonsFragment, TYPE_PERSON, mAuth);
				}else if(group.getCheckedRadioButtonId() == mConsultMy.getId()) {
					showFragment(mMyAnswersFragment, TYPE_MY, mAuth);
				}
			}
		});
	}
	
	private void showFragment(BaseFragment2 fragment, int type, int auth) {
		// getFragmentManager() is used, so the transaction runs on this fragment's own manager,
		// not a child manager.
		FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
		// A null argument means the fragment for that type has not been created yet; the new
		// instance is stored in the matching field so later calls reuse it.
		if (fragment == null) {
			switch (type) {
			case TYPE_PERSON:
				fragment = OfficeConsultPersonFragment.newInstance(auth);
				mPersonsFragment = (OfficeConsultPersonFragment) fragment;
				break;
				
			case TYPE_MY:
				fragment = AnswerListFragment.newInstance(1, "0", 2);
				mMyAnswersFragment = (AnswerListFragment) fragment;
				break;
			}
		}

		if (!fragment.isAdded()) {
			// The first add has no current fragment to hide. Later first-time adds hide the
			// current fragment in the same transaction. Example: the person list is added first;
			// tapping "my" hides it and adds the answer list; tapping back hides the answers and
			// shows the existing person list.
			if (mIsFirst) {
				mIsFirst = false;
				mTransaction.add(R.id.fragment_office_consult_content_layout, fragment).commit();
			} else {
				mTransaction.hide(mCurrentFragment).add(R.id.fragment_office_consult_content_layout, fragment).commit();
			}
		} else {
			mTransaction.hide(mCurrentFragment).show(fragment).commit();
		}
		mCurrentFragment = fragment;
	}
	

}
