/*
 * Base fragment that shows a custom toolbar above a tabbed ViewPager; subclasses supply the tab
 * titles and fragment class names. initView wires the toolbar's back and menu buttons and styles
 * them by toolbar type. It then turns the title and class-name pairs into the parallel CONTENT and
 * FRAGMENT arrays that the inner adapter reads. The adapter instantiates each page fragment by
 * class name and records its tag, so getCurFragment and onActivityResult can find the page on
 * screen.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.R;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ToolbarTabFragment extends BaseFragment2 {
    public SlidingTabLayout slidingTabLayout;
    public ViewPager viewPager = null;
    public TabPagerAdapter fragmentAdapter = null;
    public String[] CONTENT;
    public String[] FRAGMENT;
    public View rootView;
    public TextView mTitle;
    public Toolbar frgToolbar;
    public TextView frgNavBack;
    public TextView frgNavRight;

    /**
     * Toolbar style codes; getToolbarType here returns only NORMAL or WHITE, and subclasses may
     * override it to pick another.
     */
    public static final int TOOLBAR_TYPE_NORMAL = 0;
    public static final int TOOLBAR_TYPE_WHITE = 1;
    public static final int TOOLBAR_TYPE_HIDE = 2;
    public static final int TOOLBAR_TYPE_TRAN_WHITE = 3;
    public static final int TOOLBAR_TYPE_TRAN_DARK = 4;

    /**
     * Returns null before initView has created the adapter, or when the current page's fragment
     * has not been instantiated yet.
     */
    public Fragment getCurFragment() {
        if (fragmentAdapter != null){
            return fragmentAdapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_fragment_with_toolbar_layout;
    }

    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.frg_rootView);
        frgToolbar = view.findViewById(R.id.frg_toolbar);
        frgNavBack = view.findViewById(R.id.frg_nav_back);
        frgNavRight = view.findViewById(R.id.frg_nav_right);
        slidingTabLayout = view.findViewById(R.id.frg_sliding_tabs);
        mTitle = view.findViewById(R.id.frg_title_tv);
        frgNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        frgNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuPressed();
            }
        });
        // A non-empty back title replaces the arrow icon; otherwise the text is cleared and
        // base_nav_back_icon is used on the NORMAL toolbar, the dark variant on the others.
        if(isDisplayHomeAsUpEnabled()){
            frgNavBack.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(getBackTitle())){
                frgNavBack.setText(getBackTitle());
                frgNavBack.setCompoundDrawables(null,null,null,null);
            }else{
                frgNavBack.setText("");
                Drawable backArrow = getResources().getDrawable(R.drawable.base_nav_back_dark_icon);
                if(getToolbarType() == TOOLBAR_TYPE_NORMAL){
                    backArrow = getResources().getDrawable(R.drawable.base_nav_back_icon);
                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is set first.
                backArrow.setBounds(0,0,backArrow.getIntrinsicWidth(),backArrow.getIntrinsicHeight());
                 frgNavBack.setCompoundDrawables(backArrow,null,null,null);
            }
        }else{
            frgNavBack.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(getMenuTitle())){
            frgNavRight.setVisibility(View.VISIBLE);
            frgNavRight.setText(getMenuTitle());
        }else{
            frgNavRight.setVisibility(View.GONE);
        }
        // NORMAL uses the toolbar background drawable with white text; every other type gets a
        // solid background colour with dark grey text.
        if(getToolbarType() == TOOLBAR_TYPE_NORMAL){
            frgToolbar.setBackgroundResource(R.drawable.bg_toolbar_background);
            frgNavBack.setTextColor(Color.parseColor("#FFFFFF"));
            frgNavRight.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            frgToolbar.setBackgroundColor(getResources().getColor(R.color.backgroud_while_bg));
            frgNavBack.setTextColor(Color.parseColor("#333333"));
            frgNavRight.setTextColor(Color.parseColor("#333333"));
        }
        // Grows the toolbar by the status bar height and pads its top by the same amount, so the
        // toolbar's content stays below the status bar while its background extends under it.
        if(isNeedStatusBar()){
            frgToolbar.getLayoutParams().height += getStatusBarHeight();
            frgToolbar.setPadding(0,getStatusBarHeight(),0,0);
        }
        // Switches the status bar text to dark for the non-NORMAL styles.
        if(isNeedStatusBar() && getToolbarType() != TOOLBAR_TYPE_NORMAL ){
            StatusBarUtils.setDarkText(getActivity(),StatusBarUtils.getMode(getActivity()));
        }
        // Only entries of exactly two strings, a title and a fragment class name, are kept;
        // entries of any other length are skipped.
        ArrayList<String[]> initTitleFragment = initTitleFragment();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> fragments = new ArrayList<>();
        for (int i = 0; i < initTitleFragment.size(); i++) {
            if(initTitleFragment.get(i).length == 2){
                titles.add(initTitleFragment.get(i)[0]);
                fragments.add(initTitleFragment.get(i)[1]);
            }
        }
        CONTENT = titles.toArray(new String[titles.size()]);
        FRAGMENT = fragments.toArray(new String[fragments.size()]);
        if (CONTENT.length != FRAGMENT.length){
            return;
        }
        // Initialize the ViewPager and set an adapter
        viewPager = (ViewPager) view.findViewById(R.id.fragment_tab_pager);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        fragmentAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // Bind the tabs to the ViewPager
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.frg_sliding_tabs);
        if(getToolbarType() == TOOLBAR_TYPE_NORMAL){
            mSlidingTabLayout.setCustomTabView(R.layout.nav_tab_indicator_dark,android.R.id.text1);
        }else{
            mSlidingTabLayout.setCustomTabView(R.layout.nav_tab_indicator,android.R.id.text1);
        }
        mSlidingTabLayout.setViewPager(viewPager);
        mSlidingTabLayout.setDistributeEvenly(true);
        if(getToolbarType() == TOOLBAR_TYPE_WHITE){
            mSlidingTabLayout.setSelectedIndicatorColors(Color.parseColor("#333333"));
        }

        // With a single tab, the indicator is made transparent when hideOnSingleTab is true;
        // otherwise removeStripView is called with true.
        if(CONTENT.length == 1){
            if(hideOnSingleTab())
                mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
            else
                mSlidingTabLayout.removeStripView(!hideOnSingleTab());
        }
    }

    public abstract String getMenuTitle();

    public abstract boolean isDisplayHomeAsUpEnabled();

    public String getBackTitle(){
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragmentAdapter.getFragment(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Should contain a string array that contains the tab names and the fragments they represent, in order
     * @return {{"one", "OneFragment"}} etc
     */
    public abstract ArrayList<String[]> initTitleFragment();

    /**
     * Builds pages from CONTENT and FRAGMENT, which must already be filled when the ViewPager asks
     * for items.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }

        /**
         * Looks up a page by the tag FragmentPagerAdapter gave it; positions not yet instantiated
         * return null.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null)
                return null;
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // Copies the host fragment's arguments into a new Bundle, so each page gets them plus
            // its own tab_id and tab_name without altering the host's bundle.
            Bundle args = getArguments();
            Bundle data = args == null ? new Bundle() : new Bundle(args);

            data.putInt("tab_id", position);
            data.putString("tab_name", CONTENT[position]);

            return Fragment.instantiate(getActivity(), FRAGMENT[position], data);
        }

        /**
         * Records the tag of the returned fragment, whether newly created or restored by the
         * fragment manager, so getFragment can find it later.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                String tag = ((Fragment) obj).getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        /**
         * The modulo keeps the index inside CONTENT; titles are shown upper-cased.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
    }

    public boolean isNeedStatusBar(){
        return true;
    }

    public void onBackPressed(){
        getActivity().finish();
    }

    public void onMenuPressed(){

    }

    public int getToolbarType(){
        if(ApiConstants.appName.equals("ixmeno") || ApiConstants.appName.equals("ydxx")){
            return TOOLBAR_TYPE_NORMAL;
        }else {
            return TOOLBAR_TYPE_WHITE;
        }
    }

    /**
     * Consulted only when there is exactly one tab; see the single-tab branch of initView.
     */
    public boolean hideOnSingleTab(){
        return true;
    }

}
