package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.base.library.R;
import com.base.library.greendroid.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar screen whose content is the fragments named by initFragment(). They are kept in a pager:
 * the first one shows at start, changeFragment switches to another, and each gets the intent's
 * extras as its arguments (read there with getBundle()).
 */
public abstract class BaseFragmentActivity extends BaseToolbarActivity {

    private NoScrollViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * The fragment classes this screen shows, in page order. Each needs a public no-argument
     * constructor.
     */
    public abstract List<Class> initFragment();

    /**
     * True keeps the user from swiping between the pages; changeFragment still switches them.
     */
    public boolean disableScroll() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_fragment_activity;
    }

    @Override
    public void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.base_fragment_pager);
        viewPager.setNoScroll(disableScroll());
        fragments.clear();
        List<Class> classes = initFragment();
        if (classes != null) {
            for (Class clazz : classes) {
                fragments.add(createFragment(clazz));
            }
        }
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restart the manager hands back the restored fragment, not the new one.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        });
        // The first page is made now, not at the pager's first layout, so that the screen's
        // fragment has its view by the time the screen resumes.
        if (!fragments.isEmpty()) {
            PagerAdapter adapter = viewPager.getAdapter();
            adapter.startUpdate(viewPager);
            adapter.setPrimaryItem(viewPager, 0, adapter.instantiateItem(viewPager, 0));
            adapter.finishUpdate(viewPager);
        }
    }

    private Fragment createFragment(Class clazz) {
        try {
            Fragment fragment = (Fragment) clazz.newInstance();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    /**
     * The fragment on show, or null when initFragment gave none.
     */
    public Fragment getFragment() {
        if (viewPager == null || fragments.isEmpty()) {
            return null;
        }
        return fragments.get(viewPager.getCurrentItem());
    }

    /**
     * A result of a request the screen's fragment started through its activity goes to that
     * fragment (requests the fragment started itself come back to it by their own codes).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getFragment();
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getFragmentIndex() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public void changeFragment(int index) {
        if (viewPager != null && index >= 0 && index < fragments.size()) {
            viewPager.setCurrentItem(index, false);
        }
    }
}
