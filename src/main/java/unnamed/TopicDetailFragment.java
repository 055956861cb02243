/*
 * Shows one topic: its id comes from the argument bundle, TeachTopicApi loads its details into the
 * header image and text views, and a ViewPager with a sliding tab strip hosts three tab fragments
 * in the child fragment manager. The load callback writes into the views that initView binds. The
 * nested adapter remembers each tab fragment's tag by position, which lets onActivityResult reach
 * the tab currently shown.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicInfoBean;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailFragment extends BaseFragment2
        implements View.OnClickListener {
    public ViewPager viewPager;
    public TopicPagerAdapter pagerAdapter;
    public String[] tabTitles;
    public SlidingTabLayout tabLayout;
    public String[] tabFragmentClasses;
    public ImageView faceImage;
    public TextView titleText;
    public TextView descText;
    public TextView timeText;
    public TextView descMoreText;
    /**
     * Stays 0 when the fragment has no arguments or no "id" entry.
     */
    public long topicId = 0;
    /**
     * Null until the topic loads; onClick shows the description popup only after that.
     */
    public TeachTopicInfoBean topicInfo;

    public TopicDetailFragment() {
        // Titles and class names are parallel arrays indexed by tab position, and their length
        // sets the tab count.
        tabTitles = new String[]{"课题环节", "课题参与人员", "课题动态"};
        tabFragmentClasses = new String[]{TeachTopicSectionFragment.class.getName(), TopicParticipantFragment.class.getName(), TopicDynamicsFragment.class.getName()};
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_topic_detail_fragment;
    }

    @Override
    public void initData() {
        Bundle lArguments = getArguments();
        if (lArguments != null) {
            topicId = lArguments.getLong("id", 0);
        }
        // The id is sent as its decimal string, 0 when none was given, together with the session
        // token.
        TeachTopicApi.getTopicInfo(getContext(), true, true, UserSession.getInstance().getToken(), topicId + "", new TeachTopicApi.TopicInfoCallback() {
            @Override
            public void onTopicInfo(TeachTopicInfoBean topicInfoBean) {
                // A null result leaves the header views as they are.
                if (topicInfoBean == null) {
                    return;
                }
                //设置topicinfo
                topicInfo = topicInfoBean;
                //显示头像
                Picasso.with(getContext()).load(topicInfoBean.face).into(faceImage);
                //显示标题
                titleText.setText(topicInfoBean.name);
                //显示描述
                descText.setText(topicInfoBean.description);
                //是否显示更多按钮
                descMoreText.setVisibility(topicInfoBean.description.length() > 35 ? View.VISIBLE : View.GONE);
                //显示时间格式
                timeText.setText("开始时间：" + topicInfoBean.start_time + "    结束时间：" + topicInfoBean.end_time);
            }
        });
    }

    @Override
    public void initView(View view) {

        // Tab fragments go into this fragment's child fragment manager.
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.fragment_view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setDistributeEvenly(true);


        faceImage = (ImageView) view.findViewById(R.id.iv_face);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        descMoreText = (TextView) view.findViewById(R.id.tv_desc_more);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        // The fragment itself handles clicks on the description's more button.
        descMoreText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the tab fragment currently shown, if its tag has been recorded.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getFragment();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc_more:
                if (topicInfo != null) {
                    DescriptionPopup popMenu = new DescriptionPopup(getContext(), topicInfo.description);
                    popMenu.show(v);
                }
                break;
        }
    }

    /**
     * Returns the host activity's manager, not the child manager that holds the tab fragments.
     */
    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public Fragment getFragment() {
        // Looks up the fragment at the pager's current position; null until the adapter has
        // instantiated it there.
        return pagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    public class TopicPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        /**
         * Maps position to the fragment tag seen in instantiateItem, which getFragment relies on.
         */
        public Map<Integer, String> tagsByPosition;

        public TopicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            tagsByPosition = new HashMap<Integer, String>();
        }

        public Fragment getFragment(int tabId) {
            String tag = tagsByPosition.get(tabId);
            if (tag == null) {
                return null;
            }
            // Null when the manager holds no fragment with that tag.
            return fragmentManager.findFragmentByTag(tag);
        }


        @Override
        public Fragment getItem(int position) {
            // Each tab receives the activity's intent extras, or an empty bundle, plus tab_id and
            // tab_name for its position.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("tab_id", position);
            bundle.putString("tab_name", tabTitles[position]);

            // The class is created by name, so each tabFragmentClasses entry must name a Fragment
            // subclass with a public no-argument constructor.
            Fragment tabFragment = Fragment.instantiate(getActivity(), tabFragmentClasses[position], bundle);

            return tabFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter returns either a newly added fragment or the one already in the
            // manager for this position; recording the tag each time keeps tagsByPosition current.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                String tag = ((Fragment) object).getTag();
                tagsByPosition.put(position, tag);
            }
            return object;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position within the title array.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }
    }
}
