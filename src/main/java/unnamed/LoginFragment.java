/*
 * Login screen host: a collapsible header with two tab strips over a one-page pager whose only
 * page is LoginFragment2, plus a user-agreement checkbox, a school picker and per-project
 * branding. The header behavior reports its open and closed states, and followTabs moves the
 * pager's page listener to whichever strip is then showing. Child activities report back through
 * onActivityResult: request 17000 updates the chosen school and the API base URL, and request 1000
 * hands back credentials. The credentials and their callback are static, so every instance shares
 * them.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.db.NodeRealm;
import com.base.library.greendroid.widget.NoScrollViewPager;
import com.base.library.utils.SchemeUtil;
import com.base.library.view.behavior.NewsHeaderPagerBehavior;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.user.R;
import com.prilemex.user.activity.LoginSelectUserAndPassWordActivity;
import com.prilemex.user.activity.SelectNodeActivity;
import com.prilemex.user.activity.UserAgreementActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment2 implements NewsHeaderPagerBehavior.OnPagerStateListener, TabLayout.OnTabSelectedListener , MenuToggleCallback, View.OnClickListener{

	public static final String TAG = LogUtil.buildTag(LoginFragment.class);



	/**
	 * getCount and getPageTitle read this array, while the tab-building loops index it with a
	 * fixed bound of one.
	 */
	public String[] titles = new String[]{"登录"};

	public DisplayImageOptions displayOptions;

	public int screenWidth = 0;
	public int screenHeight = 0;
	public int imageHeight = 0;
	public int pageCount = 6;
	/**
	 * Set in onCreate from the screen width; each custom tab is given half of it.
	 */
	public int tabItemWidth = 0;
	public NodeRealm nodeRealm = null;

	public CoordinatorLayout coordinatorLayout;

	public TabLayout loginTabLayout;
	public NoScrollViewPager viewPager;
	public TabLayout newsTabLayout;
	public NewsHeaderPagerBehavior headerBehavior;
	public HomePagerAdapter adapter;
	public CheckBox protocolCheckBox;
	public TextView protocolButton;
	/**
	 * Mirrors the agreement checkbox and the stored key_is_agree preference; changes are also
	 * pushed to the login page.
	 */
	public boolean agreed = false;
	public LinearLayout schoolLayout;
	public ImageView iconImage;
	public TextView schoolText;
	public LinearLayout fillInPassLayout;
	public TextView fillInPassText;
	public TextView selectPassText;
	private TabLayout.TabLayoutOnPageChangeListener pageListener;
	public  static String userName;
	public  static String password;

	/**
	 * Receives credentials from the account picker or the test fill-in button and is set through
	 * setLoginCallback; when it is null the credentials are only kept in userName and password.
	 */
	public static PairConsumer loginCallback;

	public LoginFragment() {
		// Keeps this instance across configuration changes, so field values outlive the host
		// activity being recreated.
		setRetainInstance(true);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_login_white_tab;
	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPagerClosed() {
		// A closed header shows the login strip, so that strip is made to follow the pager;
		// swiping between pages stays disabled in both states.
		followTabs(loginTabLayout);
		this.loginTabLayout.getTabAt(this.viewPager.getCurrentItem());
		this.viewPager.setNoScroll(true);
		LogUtil.info(TAG, "onPagerClosed...");
	}

	@Override
	public void onPagerOpened() {
		followTabs(newsTabLayout);
		this.newsTabLayout.getTabAt(this.viewPager.getCurrentItem());
		this.viewPager.setNoScroll(true);
		LogUtil.info(TAG, "onPagerOpened...");
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		LogUtil.info(TAG, "onTabReselected-tab:" + tab);

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		LogUtil.info(TAG, "onTabSelected-tab:" + tab);
		// Tab positions map one to one onto pager pages.
		this.viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		LogUtil.info(TAG, "onTabUnselected-tab:" + tab);

	}

	@Override
	public void initView(View view) {
		// The header view must sit in a CoordinatorLayout with a NewsHeaderPagerBehavior attached,
		// or these casts throw; the behavior then reports open and close to this fragment.
		headerBehavior = (NewsHeaderPagerBehavior) ((CoordinatorLayout.LayoutParams) view.findViewById(R.id.fragment_home_header_pager).getLayoutParams()).getBehavior();
		headerBehavior.setPagerStateListener(this);

		viewPager = (NoScrollViewPager) view.findViewById(R.id.id_uc_news_content);
		newsTabLayout = (TabLayout) view.findViewById(R.id.id_uc_news_tab);
		loginTabLayout = (TabLayout) view.findViewById(R.id.fragment_login_home_tablayout);
		fillInPassLayout = (LinearLayout)view.findViewById(R.id.ll_fill_in_pass);
		fillInPassText = (TextView)view.findViewById(R.id.tv_fill_in_pass);
		selectPassText = (TextView)view.findViewById(R.id.tv_select_pass);
		fillInPassLayout.setVisibility(View.GONE);
		// The fill-in and account-pick shortcuts are shown only in the test environment.
		if(ApiConstants.isTestEnv){
			fillInPassLayout.setVisibility(View.VISIBLE);
		}else{
			fillInPassLayout.setVisibility(View.GONE);
		}
		fillInPassText.setOnClickListener(this);
		selectPassText.setOnClickListener(this);
		// 添加标签
		for (int i=0; i<1; i++) {
			// Builds one custom tab for the expanded strip; its width is half of tabItemWidth, so
			// it depends on onCreate having set that value.
			View tabItemView = LayoutInflater.from(getActivity()).inflate(R.layout.login_tab_title_layout, null);
			TabLayout.Tab tab = newsTabLayout.newTab();
			tab.setCustomView(tabItemView);

			LinearLayout titleLayout = (LinearLayout) tabItemView.findViewById(R.id.login_tab_title_resLayout);
			ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
			params.width = tabItemWidth/2;

			TextView title = (TextView)tabItemView.findViewById(android.R.id.text1);
			title.setText(titles[i]);

			// 自定义tabItem视图
			newsTabLayout.addTab(tab);
		}

		// Same construction for the collapsed login strip, so both strips show the same tab; only
		// the strip bound by followTabs tracks page changes.
		for (int i=0; i<1; i++) {
			View tabItemView = LayoutInflater.from(getActivity()).inflate(R.layout.login_tab_title_layout, null);
			TabLayout.Tab tab = loginTabLayout.newTab();
			tab.setCustomView(tabItemView);

			LinearLayout titleLayout = (LinearLayout) tabItemView.findViewById(R.id.login_tab_title_resLayout);
			ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
			params.width = tabItemWidth/2;

			TextView title = (TextView)tabItemView.findViewById(android.R.id.text1);
			title.setText(titles[i]);

			// 自定义tabItem视图
			loginTabLayout.addTab(tab);
		}

		newsTabLayout.setTabMode(TabLayout.MODE_FIXED);
		// Both strips share this fragment as their listener, so selecting a tab on either one
		// moves the pager.
		newsTabLayout.setOnTabSelectedListener(this);

		loginTabLayout.setTabMode(TabLayout.MODE_FIXED);
		loginTabLayout.setOnTabSelectedListener(this);

		adapter = new HomePagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// The login strip is bound first, matching the closed header state that onPagerClosed also
		// uses.
		followTabs(loginTabLayout);
		viewPager.setCurrentItem(0);
		protocolCheckBox = (CheckBox)view.findViewById(R.id.fragment_login_tab_checkbox);
        protocolButton = (TextView)view.findViewById(R.id.fragment_login_tab_btn_protocol);
        protocolButton.setOnClickListener(this);

        // The stored state is restored before the listener is attached, so this setChecked does
        // not write it back.
        agreed = Prefs.getBoolean2("key_is_agree",false);
        protocolCheckBox.setChecked(agreed);
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    agreed = true;
                }else{
                    agreed = false;
                }
                // The login page exists only once the adapter has instantiated it; before that
                // getFragment returns null and only the preference is updated.
                Fragment fragment = adapter.getFragment(0);
                if(fragment instanceof LoginFragment2)
                {
                    ((LoginFragment2) fragment).setAgreed(agreed);
                }
                Prefs.putBoolean("key_is_agree",agreed);
            }
        });

		coordinatorLayout = (CoordinatorLayout)view.findViewById(R.id.id_coordinatorlayout);
        iconImage = (ImageView)view.findViewById(R.id.iv_login_icon);

        schoolLayout = (LinearLayout)view.findViewById(R.id.login_school_ll);
        schoolText = (TextView)view.findViewById(R.id.login_school_tv);
        schoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSchoolSelect();
            }
        });
        // Only project 1 uses the school selector. The selected node is read from NodeRealm
        // between open and close; with no node id, or with id "0", the picker opens at once, and
        // otherwise the stored school name is shown.
        if (ApiConstants.projectId == 1){
            schoolLayout.setVisibility(View.VISIBLE);
            // nodeRealm is created only here, and this branch is also the only one that shows the
            // school row that starts request 17000.
            nodeRealm = new NodeRealm();

            nodeRealm.open();
            String nodeId = nodeRealm.getSelectedNodeId();
            String schoolName = nodeRealm.getSelectedNodeSchoolName();
            nodeRealm.close();

            if (TextUtils.isEmpty(nodeId) || nodeId.equals("0")){
                openSchoolSelect();
            }else{
                schoolText.setText(schoolName);
            }

        }else{
            schoolLayout.setVisibility(View.GONE);
        }


        // Branding by project id: each listed id picks a background and an icon, several ids share
        // a background, and any id not listed gets the same pair as project 1.
        if (ApiConstants.projectId==1){
        	coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_yuschool));
            iconImage.setImageResource(R.drawable.login_icon_yuschool);
		}else if (ApiConstants.projectId==3){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_yingcai));
            iconImage.setImageResource(R.drawable.login_icon_yingcai);
		}else if (ApiConstants.projectId==4){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_yuschool));
            iconImage.setImageResource(R.drawable.login_icon_shenlong);
		}else if (ApiConstants.projectId==5){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_khschool));
            iconImage.setImageResource(R.drawable.login_icon_khschool);
		}else if (ApiConstants.projectId==8){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_tydlxx));
            iconImage.setImageResource(R.drawable.login_icon_tydlxx);
		}else if (ApiConstants.projectId==9){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_hupan));
            iconImage.setImageResource(R.drawable.login_icon_hupan);
		}else if (ApiConstants.projectId==10){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_luohu));
            iconImage.setImageResource(R.drawable.login_icon_luohu);
		}else if (ApiConstants.projectId==11){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_xinhua));
            iconImage.setImageResource(R.drawable.login_icon_xinhua);
		}else if (ApiConstants.projectId==14){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_cmcc));
            iconImage.setImageResource(R.drawable.login_icon_cmcc);
		}else if (ApiConstants.projectId==15){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_xuehu));
            iconImage.setImageResource(R.drawable.login_icon_xuehu);
		}else if (ApiConstants.projectId==16){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_yuschool));
            iconImage.setImageResource(R.drawable.login_icon_ssh);
		}else if (ApiConstants.projectId==17){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_szbs));
			iconImage.setImageResource(R.drawable.login_icon_szbs);
		}else if (ApiConstants.projectId==18){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_szbs));
			iconImage.setImageResource(R.drawable.login_icon_isies);
		}else if (ApiConstants.projectId==19){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_bjyzsy));
			iconImage.setImageResource(R.drawable.login_icon_bjyzsy);
		}else if (ApiConstants.projectId==21){
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_qdsyxx));
			iconImage.setImageResource(R.drawable.login_icon_qdsyxx);
		}

		else{
			coordinatorLayout.setBackground(getResources().getDrawable(R.drawable.login_bg_yuschool));
            iconImage.setImageResource(R.drawable.login_icon_yuschool);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled pick leaves the school, base URL and
		// credentials as they were.
		if (resultCode== Activity.RESULT_OK) {
			if (requestCode == 17000) {
			    // The picker has stored the choice in NodeRealm, so it is read again here; the
			    // domain becomes the global API base URL and is saved under HTTP_TASK_URL. A null
			    // school name shows as the text "null" because of the string concatenation.
			    nodeRealm.open();
				String schoolName = nodeRealm.getSelectedNodeSchoolName();
				String domain = nodeRealm.getSelectedNodeDomain();
				nodeRealm.close();
				schoolText.setText(schoolName + "");
                ApiConfig.baseUrl = domain;
				LogUtil.error("node_debug","domain "+domain);
                Prefs.putString("HTTP_TASK_URL", ApiConfig.baseUrl);
			}else if(requestCode==1000){
				// Credentials from the account picker are kept in the static fields and passed on
				// only when a callback is registered.
				userName = data.getStringExtra("user_name");
				password = data.getStringExtra("password");
				if (loginCallback != null)
					loginCallback.accept(userName, password);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.fragment_login_tab_btn_protocol:
				openUserAgreement();
				break;
			case R.id.tv_fill_in_pass:
				// Test shortcut: clears the user name and sends a fixed password with a null user
				// name to the callback.
				userName =  null;
				password = "tester@sample.example";
				if (loginCallback != null)
					loginCallback.accept(null, "tester@sample.example");
				break;
			case R.id.tv_select_pass:
				openAccountLogin();
				break;
		}
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtil3.init(getActivity());
		int[] size = AppInfoUtils.getScreenSize(getActivity());
		// Tab width is the screen width plus twice the scaled value of 10. For a width of 1080,
		// screenHeight is 1080*9/16 = 607 after integer division, and imageHeight is 1080/2.14 =
		// 504 after the cast.
		tabItemWidth = size[0]+(ScreenUtil3.scaleForScreen(10.0F)*2);
		this.screenWidth = size[0];
		this.screenHeight = (size[0] * 9 / 16);
		this.imageHeight = (int) (1 * size[0] / 2.14D);
		int resId = R.drawable.loading_default_bg;
		// All three image states use the same default placeholder.
		this.displayOptions = ImageLoaderHelper.createScaledOptions(resId, resId, resId);
		LogUtil.info(TAG, "width:" + size[0]);
	}

	@Override
	public void toggleCloseMenu() {
		// headerBehavior is assigned in initView, so calls made before that do nothing.
		if (headerBehavior != null) {
			headerBehavior.closePager();
			followTabs(loginTabLayout);
		}
	}

	@Override
	public void toggleOpenMenu() {
		if (headerBehavior != null) {
			headerBehavior.openPager();
			followTabs(newsTabLayout);
		}
	}

	private void followTabs(TabLayout tabs) {
		// Removes the previous listener so that only one strip tracks the pager at a time; without
		// this, both strips would keep receiving page changes.
		if (pageListener != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabs);
		viewPager.addOnPageChangeListener(pageListener);
	}

	public final void openUserAgreement() {
		Intent intent = new Intent(getActivity(),UserAgreementActivity.class);
		intent.putExtra("title","用户协议");
		String useragreementUrl = SchemeUtil.getUrlScheme()+"www.provider.example/public/user_agreement.html";
		intent.putExtra("url",useragreementUrl);
		startActivity(intent);
	}

	public final void openAccountLogin(){
		Intent intent = new Intent(getActivity(), LoginSelectUserAndPassWordActivity.class);
		// Request code 1000 is matched in onActivityResult, which reads user_name and password
		// from the result.
		startActivityForResult(intent,1000);
	}
    public final void openSchoolSelect() {
        Intent intent = new Intent(getActivity(), SelectNodeActivity.class);
        // Request code 17000 sends the result to the school branch of onActivityResult.
        intent.putExtra("use_type", "0");
        startActivityForResult(intent, 17000);

    }

	public static String getTag2() {
		return TAG;
	}

	public static void setLoginCallback(PairConsumer loginCallback) {
		LoginFragment.loginCallback = loginCallback;
	}



	/**
	 * Single-page adapter whose fragments are created and tagged by FragmentPagerAdapter; it
	 * records each page's tag so getFragment can look up the live fragment again through the child
	 * FragmentManager.
	 */
	public class HomePagerAdapter extends FragmentPagerAdapter {

		public FragmentManager fragmentManager;
		public Map<Integer, String> fragmentTags;

		public HomePagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
			fragmentTags = new HashMap<Integer, String>();
		}

		public Fragment getFragment(int position)
		{
			// Returns null until instantiateItem has run for this position, and also when the
			// manager no longer holds a fragment with that tag.
			String tag = this.fragmentTags.get(Integer.valueOf(position));
			if (tag == null) {
				return null;
			}
			return fragmentManager.findFragmentByTag(tag);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = null;
			// Only position 0 has a page, LoginFragment2 with empty arguments; any other position
			// returns null, and a count of one keeps such positions from being requested.
			switch (i) {
				case 0:
					Bundle args0 = new Bundle();
					fragment = Fragment.instantiate(getActivity(), LoginFragment2.class.getName(), args0);
					break;
				default:
					break;
			}
			LogUtil.info(getTag2(), "getItem:" + fragment);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass reuses an existing fragment or creates one through getItem; either
			// way its tag is recorded, replacing any earlier tag for that position.
			Object obj = super.instantiateItem(container, position);
			if ((obj instanceof Fragment)) {
				String tag = ((Fragment) obj).getTag();
				this.fragmentTags.put(Integer.valueOf(position), tag);
			}
			return obj;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the titles array, and the title is shown
			// upper-cased.
			return titles[(position % titles.length)].toUpperCase();
		}

	}


}
