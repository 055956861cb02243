/*
 * Builds a fragment-backed tab bar. The Builder finds the tab host inside a given root view and
 * sets it up, then adds tabs with custom icon-and-title indicator views. Finally, build attaches
 * the listeners and wraps the host in a controller. Setup happens in the Builder's constructor, so
 * tabs can be added right away; listeners are attached only in build.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.base.library.R;
import com.base.library.greendroid.widget.MyFragmentTabHost;

public final class FragmentTabController implements FragmentBuilder {

    public static final String TAG = LogUtil.buildTag(FragmentTabController.class);

    public static class Builder {
        public Context context;
        public FragmentManager fragmentManager;

        public MyFragmentTabHost.OnChanagedListener changedListener;
        /**
         * Has no setter; whatever the field holds is handed to the tab host when build runs.
         */
        public TabHost.OnTabChangeListener onTabChangeListener;

        public MyFragmentTabHost tabHost;

        public Builder(Context context, FragmentManager fragmentManager, View root) {
            this.context = context;
            this.fragmentManager = fragmentManager;

            setupTabHost(root);
        }

        public final void setupTabHost(View root) {
            tabHost = (MyFragmentTabHost) root.findViewById(R.id.tabhost);
            // Fragments for the tabs are placed in the platform tab content container, managed by
            // the given fragment manager.
            tabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        }

        public Builder setChangedListener(
                MyFragmentTabHost.OnChanagedListener changedListener) {
            this.changedListener = changedListener;
            return this;
        }

        public Builder addTab(final Class<?> childs, String id, String title, int imgid) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Each tab gets its own indicator view, inflated without a parent; the icon is set as
            // the image view's background rather than its image.
            View view = inflater.inflate(R.layout.tab_customtab, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.tab_icon);
            TextView titleView = (TextView) view.findViewById(R.id.tabtitle);
            iconView.setBackgroundResource(imgid);
            titleView.setText(title);

            // The id becomes the tab's tag, and the class is the fragment type shown for the tab,
            // added with null arguments.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(id);
            tabSpec.setIndicator(view);
            tabHost.addTab(tabSpec, childs, null);
            return this;
        }

        public FragmentTabController build() {
            tabHost.setChanagedListener(changedListener);
            tabHost.setOnTabChangedListener(onTabChangeListener);
            return new FragmentTabController(tabHost);
        }
    } //end class Builder

    public MyFragmentTabHost tabHost;

    public FragmentTabController(MyFragmentTabHost tabHost) {
        this.tabHost = tabHost;
        // Logs the fragment that is current at construction time.
        LogUtil.info(TAG, "tabHost:" + tabHost.getCurFragment());
    }

}
