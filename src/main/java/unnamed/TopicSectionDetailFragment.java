/*
 * Shows one topic element: a header whose title and description come from TeachTopicApi, and a
 * ViewPager with two tabs whose pages are created by class name. initData reads id, topicId and
 * isElementAdmin from the bundle and starts the fetch; the fetch callback writes to titleView and
 * descView, which initView assigns. As each page is instantiated, the adapter records that page's
 * fragment tag, so the page currently shown can be found again and receive forwarded activity
 * results.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicElementBean;

import java.util.HashMap;
import java.util.Map;

public class TopicSectionDetailFragment extends BaseFragment2 {
    public long id = 0;
    public long topicId = 0;
    public long isElementAdmin = 0;

    public SlidingTabLayout tabLayout;
    /**
     * Titles and page classes are matched by index, and getCount uses titles.length, so both
     * arrays must keep the same length.
     */
    public String[] titles = {"环节成果", "讨论间"};
    public String[] fragmentClassNames = {
            TeachTopicAchievementFragment.class.getName(),
            TopicRoomFragment.class.getName()
    };

    public ViewPager viewPager = null;
    public TopicPagerAdapter pagerAdapter = null;

    public TextView titleView;
    public TextView descView;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_topic_section_detail_fragment;
    }

    @Override
    public void initData() {
        if(getBundle()!=null){
            // Missing keys default to 0; id is sent as a string in the element request.
            id = getBundle().getLong("id", 0);
            topicId = getBundle().getLong("topic_id", 0);
            isElementAdmin = getBundle().getLong("is_element_admin", 0);
        }

        pullDown();
    }

    @Override
    public void initView(View view) {
        // Pages are held by this fragment's child fragment manager, the same manager
        // TopicPagerAdapter searches by tag.
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.fragment_view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setViewPager(viewPager);

        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setDistributeEvenly(true);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page currently shown gets the result, and only if its tag has been recorded;
        // otherwise getFragment returns null.
        Fragment fragment = getFragment();
        if(fragment!=null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    public final void pullDown(){
        TeachTopicApi.getTopicElement(getContext(), false, false, UserSession.getInstance().getToken(), id + "", new TeachTopicApi.TopicElementCallback(){
            @Override
            public void onElement(TeachTopicElementBean bean){
                // A null bean leaves the header unchanged.
                if(bean==null)
                    return;

                titleView.setText(bean.title);
                descView.setText(bean.description);
            }
        });
    }

    public Fragment getFragment(){
        return pagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    /**
     * Returns the host activity's fragment manager, not the child manager that the pager uses.
     */
    public FragmentManager getSupportFragmentManager(){
        return getActivity().getSupportFragmentManager();
    }

    public class TopicPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps each position to its fragment tag; instantiateItem fills it, and positions that
         * were never instantiated stay absent.
         */
        public Map<Integer, String> fragmentTags;
        public FragmentManager fragmentManager;

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);

            fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        public Fragment getFragment(int position){
            String tag = fragmentTags.get(position);
            if(tag==null)
                return null;

            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the host activity's intent extras plus tab_id and tab_name; when
            // the intent has no extras, a fresh Bundle is used instead.
            Intent intent = getActivity().getIntent();
            Bundle arguments = intent.getExtras();
            if(arguments==null)
                arguments = new Bundle();

            arguments.putInt("tab_id", position);
            arguments.putString("tab_name", titles[position]);

            Fragment fragment = Fragment.instantiate(getActivity(), fragmentClassNames[position], arguments);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either reuses a fragment already held by the manager or adds the one from
            // getItem; in both cases its tag is recorded here for getFragment.
            Object object = super.instantiateItem(container, position);
            if(object instanceof Fragment){
                String tag = ((Fragment)object).getTag();
                fragmentTags.put(position, tag);
            }

            return object;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; with two titles, position 3 would map
            // to title 1.
            return titles[position % titles.length].toUpperCase();
        }
    }
}
