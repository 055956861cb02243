package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.openim.R;

/**
 * The IM home (ImMainActivity): the messages, contacts and dynamics pages under one tab bar, each
 * page getting the screen's extras as its arguments.
 */
public class ImMainFragment extends BaseFragment2 {

    public MyFragmentTabHost tabHost;

    @Override
    public int getLayoutResId() {
        return R.layout.im_fragment_main;
    }

    @Override
    public void initView(View view) {
        tabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(new MyFragmentTabHost.OnTabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getActivity().getIntent().getExtras());
            }
        });
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        addTab("消息", "message", MessageListFragment.class);
        addTab("通讯录", "contact", ContactFragment.class);
        addTab("动态", "dynamic", StucircleTrendFragment.class);
    }

    private void addTab(String label, String tag, Class<?> fragmentClass) {
        View indicator = LayoutInflater.from(getActivity()).inflate(R.layout.tab_customtab, null);
        ((TextView) indicator.findViewById(R.id.tabtitle)).setText(label);
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(indicator);
        tabHost.addTab(spec, fragmentClass, null);
    }
}
