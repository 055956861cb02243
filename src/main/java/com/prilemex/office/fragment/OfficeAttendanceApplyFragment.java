/*
 * Hosts the attendance application lists as tabs with one shared search box. Setup runs in
 * initView only when fragment arguments exist; otherwise isInit stays false, and onResume or
 * becoming visible runs initView again. The scheme parameters' verifier flag picks either one tab
 * or four. Every tab is the same list fragment class, told apart by the tab_id and tab_name that
 * the adapter adds to its arguments. Searches go to the fragment of the current page, found
 * through tags the adapter records, and switching pages clears a search left in the previous tab.
 */
package com.prilemex.office.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.office.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseFragment2;

public class OfficeAttendanceApplyFragment extends BaseFragment2 {

    /**
     * Tab titles, replaced with a one-entry array for non-verifiers; getCount reads its length, so
     * it must stay parallel to FRAGMENT.
     */
    public String[] CONTENT = new String[] { "我的申请", "待我处理", "处理记录", "全部申请" };

    /**
     * Fragment class name per tab, parallel to CONTENT and read by getItem at the same index.
     */
    public String[] FRAGMENT;
    public ViewPager viewPager = null;
    public TabTitleFragmentAdapter fragmentAdapter = null;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_apply;
    }

    @Override
    public void initView(View view) {
        // Every tab uses the same list fragment class; only the bundle built in getItem differs.
        String fragmentName = OfficeAttendanceApplyListFragment.class.getName();
        if(getArguments() != null) {
            SchemeParamsBean schemeParamsBean = getArguments().getParcelable("SchemeParamsBean");
            // Set before the views are built so that onResume and setUserVisibleHint do not run
            // setup a second time.
            isInit = true;
            // A verifier value of 0 leaves only the first tab, with a single fragment entry.
            if(schemeParamsBean.getIs_verifier() == 0) {//普通用户
                CONTENT = new String[]{"我的申请"};
                FRAGMENT = new String[]{fragmentName};
            }else {
                FRAGMENT = new String[]{fragmentName, fragmentName, fragmentName, fragmentName};
            }
            fragmentAdapter = new TabTitleFragmentAdapter(getChildFragmentManager());
            viewPager = (ViewPager) view.findViewById(R.id.fragment_view_pager);
            viewPager.setAdapter(fragmentAdapter);
            SlidingTabLayout mTopNavigator = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
            // With one tab the tab strip is hidden, but the page listener below is still attached.
            if(schemeParamsBean.getIs_verifier() == 0) {//普通用户
                mTopNavigator.setVisibility(View.GONE);
            }else {
                mTopNavigator.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
                mTopNavigator.setViewPager(viewPager);

                mTopNavigator.setSelectedIndicatorColors(getResources().getColor(com.base.library.R.color.accent));
                //设置Tab是自动填充满屏幕的
                mTopNavigator.setDistributeEvenly(true);
            }
            mTopNavigator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // When the box holds text, the search on the tab being left (lastSelected) is
                    // cleared with a null keyword and the box is emptied. Emptying it also fires
                    // the text watcher, which searches again with an empty keyword if
                    // searchKeyword was not already empty.
                    if(editText.getText().toString().length() > 0){
                        ((OfficeAttendanceApplyListFragment) fragmentAdapter.getFragment(lastSelected)).startSearch(null);
                        editText.setText("");
                    }
                    // Kept so the next page change knows which tab's search to clear.
                    lastSelected = position;
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            editText = view.findViewById(R.id.edt_search);
            initEdit();
        }
    }
    private EditText editText;
    /**
     * Last keyword sent to a tab; both listeners compare against it so the same keyword is not
     * searched twice in a row.
     */
    private String searchKeyword = "";
    private boolean isInit = false;
    /**
     * Starts at 0 to match the pager's first page.
     */
    private int lastSelected = 0;
    private void initEdit(){
        //监听键盘，完成搜索
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action hides the keyboard and searches only when the text differs
                // from the last keyword; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏系统键盘
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String new_keyword = editText.getText().toString();
                    if (!searchKeyword.equals(new_keyword)) {
                        searchKeyword = new_keyword;
                        startSearch();
                    }
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text is searched only on the IME action; the only automatic search is when
                // the box becomes empty, which searches again with an empty keyword.
                if (s.length() == 0) {
                    if (!searchKeyword.equals(s.toString())) {
                        searchKeyword = s.toString();
                        startSearch();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup is retried on resume until arguments are present.
        if(!isInit) {
            initView(mView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(!isInit) {
                initView(mView);
            }
        }
    }


    /**
     * Sends searchKeyword to the fragment behind the pager's current page, looked up through the
     * adapter's recorded tags.
     */
    private void startSearch() {
        ((OfficeAttendanceApplyListFragment) fragmentAdapter.getFragment(viewPager.getCurrentItem())).startSearch(searchKeyword);
    }

    @Override
    public void initData() {

    }


    /**
     * Pager adapter that remembers the tag of each fragment it places, so the host can reach the
     * live tab fragment by position.
     */
    public class TabTitleFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        private Map<Integer, String> mFragmentTags;

        public TabTitleFragmentAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
            mFragmentTags = new HashMap<Integer, String>();
        }

        /**
         * Returns null for a position whose fragment has not passed through instantiateItem yet.
         */
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (tag == null)
                return null;
            return mFragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // Each tab is built from the activity's intent extras (or an empty bundle) plus its
            // tab_id and title, so tabs differ only in those two keys.
            Bundle bundle = OfficeAttendanceApplyFragment.this.getActivity().getIntent().getExtras();
            if(bundle == null){
                bundle = new Bundle();
            }
            bundle.putInt("tab_id",position);
            bundle.putString("tab_name",CONTENT[position]);
            return Fragment.instantiate(OfficeAttendanceApplyFragment.this.getActivity(), FRAGMENT[position], bundle);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent either creates the fragment or returns the one the manager already holds,
            // so the tag is recorded on every call to keep the map current.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                mFragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps the index into the bounds of CONTENT before the title is
            // upper-cased.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
    }
}
