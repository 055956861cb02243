/*
 * Shows a single player tab inside a tab host from this fragment's layout, and forwards play info
 * to whichever child fragment is current. initView finds the tab host and installs a change
 * listener that hands this fragment's arguments to each child fragment. It then sets the host up
 * on the child fragment manager and adds the one tab. onCreate registers with EventBus2.
 * onPlayInfo waits one second on the main thread before forwarding; the tabHost field, cleared in
 * onDestroy, makes a callback that runs after destruction do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.player.exo.PlayInfoData;
import com.player.exo.PlayerCustomFragment;
import com.ixmeno.attach.R;

public class AudioDetailFragment extends BaseFragment2 implements PlayerCallback {

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_audio_detail;
	}

	public MyFragmentTabHost tabHost;

	public AudioDetailFragment() {
		// A retained instance survives activity recreation, so tabHost and arguments stay with the
		// same object.
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View v) {

		// Each child the host switches to gets this fragment's own arguments Bundle, so the player
		// tab sees the same arguments this fragment was given.
		tabHost = initFragment(getActivity(), v.findViewById(R.id.parentView), getChildFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
			@Override
			public void onChanaged(Fragment frgmt) {
				frgmt.setArguments(AudioDetailFragment.this.getArguments());
			}
		});

		// An empty title and icon resource 0 give an indicator with no text and no background
		// image.
		addCustomTab(getActivity(), "", "player", 0, PlayerCustomFragment.class, tabHost);
	}

	// 创建带图标和标题的选项卡，并把对应的 Fragment 类添加到 host 中
	public void addCustomTab(Context context, String title, String id, int icon, Class<?> clss, MyFragmentTabHost host) {
		// Inflated with no parent, so the root's layout params apply only once the host attaches
		// the view.
		View tabview = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
		ImageView img = (ImageView) tabview.findViewById(R.id.tab_icon);
		TextView texttitle = (TextView) tabview.findViewById(R.id.tabtitle);
		img.setBackgroundResource(icon);
		texttitle.setText(title);

		TabHost.TabSpec tabspec = host.newTabSpec(id); // 创建动态标签
		tabspec.setIndicator(tabview);// 在动态标签上显示标签文本及设置标签图片
		// No arguments are passed here; in this class the listener installed by initFragment
		// supplies them when the tab's fragment becomes current.
		host.addTab(tabspec, clss, null);
	}

	public MyFragmentTabHost initFragment(Context context, View source, FragmentManager fragmentm, MyFragmentTabHost.OnChangedListener changedListon) {
		MyFragmentTabHost host = (MyFragmentTabHost) source.findViewById(R.id.tabhost);
		host.setChanagedListener(changedListon);
		// In this class setup always runs in initFragment, before addCustomTab adds any tab; tab
		// fragments go into the android.R.id.tabcontent container.
		host.setup(context, fragmentm, android.R.id.tabcontent);
		return host;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus2.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The delayed runnable in onPlayInfo checks this field, so clearing it stops a pending
		// forward from touching a destroyed view.
		tabHost = null;
	}


	public static MyFragmentTabHost getTabHost(AudioDetailFragment fragment) {
		return fragment.tabHost;
	}

	@Override
	public void onPlayInfo(final PlayInfoData data) {
		// The one-second delay runs on the main looper, so the tab host is read on the UI thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getTabHost(AudioDetailFragment.this) == null) {
					return;
				}
				Fragment curFragment = getTabHost(AudioDetailFragment.this).getCurFragment();
				// If the current child does not implement PlayerCallback, the data is dropped.
				if (curFragment instanceof PlayerCallback) {
					((PlayerCallback) curFragment).onPlayInfo(data);
				}
			}
		}, 1000);
	}
}
