/*
 * A search screen with two result pages, courses and topics, shown in a ViewPager with
 * MagicIndicator tabs. The keyboard's search action sends the current text to both result
 * fragments through their SearchListener. Cancel tells both to cancel and then clears the field.
 * initView finds the views and initData builds the fragments, adapter and tabs, so initData
 * depends on the views from initView. The back arrow uses the activity stored in onAttach.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SearchFragment extends BaseFragment2 {

    public TextView cancelText;
    public ViewPager viewPager;
    public List<SearchResultFragment> fragments ;
    /**
     * Order must match the fragments list: index 0 "课程" is courseFragment and index 1 "专题" is
     * topicFragment.
     */
    public String [] titles = {"课程", "专题"};
    public EditText searchEdit ;
    public SearchResultFragment courseFragment ;
    public SearchResultFragment topicFragment ;
    public MagicIndicator magicIndicator;
    public AbstractBaseBetterFragmentActivity activity;

    @Override
    public int getLayoutResId() {
        return R.layout.task_wei_ke_su_search_layout;
    }

    @Override
    public void initView(View view) {
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator) ;
        viewPager = (ViewPager)view.findViewById(R.id.task_wei_ke_su_search_viewpager) ;
        cancelText = (TextView)view.findViewById(R.id.task_wei_ke_su_search_cancel_tv);
        searchEdit = (EditText)view.findViewById(R.id.task_wei_ke_su_search_et) ;
        view.findViewById(R.id.task_wei_ke_su_search_back_img)
                .setOnClickListener(v->activity.onBackPressed());
        // Makes the keyboard show a search action, which is the only action onEditorAction reacts
        // to.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        cancelText.setOnClickListener(v-> {
            // Both result pages are cancelled together; the fragments come from initData.
            courseFragment.getSearchListener().onCancel();
            topicFragment.getSearchListener().onCancel();
            searchEdit.setText("");

        });
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>() ;
        // Courses use argument 1 and topics 0; they are added in the same order as titles.
        courseFragment = SearchResultFragment.newInstance(1);
        topicFragment = SearchResultFragment.newInstance(0);
        fragments.add(courseFragment) ;
        fragments.add(topicFragment) ;
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new ObservablePagerSource() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not fragments; both hold 2 entries.
                return titles.length;
            }

            @Override
            public IPagerIndicator createIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline the fixed 20 dp width set below rather than the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(20);
                indicator.setColors(ContextCompat.getColor(getContext(),R.color.accent));
                indicator.setLineWidth(DensityUtil.dip2px(context,20));
                return indicator;
            }

            @Override
            public IPagerTitleView createItemView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context,R.color.base_dialog_des_color));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.accent));
                colorTransitionPagerTitleView.setText(titles[index]);
                // Tapping a tab selects the page with the same index.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                colorTransitionPagerTitleView.setTextSize(18.0f);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                return colorTransitionPagerTitleView;
            }
        }) ;
        magicIndicator.setNavigator(commonNavigator);
        // ViewPager+Indicator
        ViewPagerIndicatorBinder.bindIndicator(magicIndicator, viewPager);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Both pages get the same query, whichever tab is visible.
                    courseFragment.getSearchListener().onSearch (searchEdit.getText().toString());
                    topicFragment.getSearchListener().onSearch (searchEdit.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not an
        // AbstractBaseBetterFragmentActivity.
        activity = ((AbstractBaseBetterFragmentActivity) getActivity());

    }

    /**
     * 搜索监听
     *
     */
    public interface SearchListener {

        /**
         * 搜索
         *
         */
        void onSearch(String name);

        /**
         * 取消搜索
         */
        void onCancel();
    }

}
