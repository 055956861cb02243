/*
 * Base fragment that wraps a subclass layout in a shared shell with a title, a back button and a
 * no-network banner, and toggles that banner from connectivity broadcasts. onViewCreated inflates
 * the subclass layout into the shell and binds the toolbar views. It then calls initView and
 * initData in that order before registering the receiver, and onDestroyView unregisters it. The
 * show and hide helpers only work after onViewCreated has bound the views.
 */
package com.base.library.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.base.library.R;

import unnamed.NetworkUtil;

public abstract class AbstractBaseBetterToolbarFragment extends Fragment {

    public FrameLayout contentLayout;
    public ConstraintLayout noNetWorkLayout;
    public ImageView backButton;
    public TextView noNetWorkText;
    public TextView titleView;
    public NetWorkReceiver netWorkReceiver;

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated and relies on it having set
        // netWorkReceiver.
        getActivity().unregisterReceiver(netWorkReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.abstract_base_better_toolbar_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.better_content_layout);
        // Inflated with attachToRoot false so the layout params come from contentLayout; the view
        // is then added by hand.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), contentLayout, false);
        contentLayout.addView(contentView);
        titleView = view.findViewById(R.id.better_tool_bar_title_tv);
        backButton = view.findViewById(R.id.better_tool_bar_back_img);
        noNetWorkText = view.findViewById(R.id.better_no_net_work_tv);
        noNetWorkLayout = view.findViewById(R.id.better_no_net_work_layout);
        // Back delegates to the host activity, so it follows the activity's own back handling.
        backButton.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        // Receives the container, not the inflated content view. The toolbar views are already
        // bound here, so setTitle and hideBackAndTitle can be called from initView.
        initView(contentLayout);
        initData();

        netWorkReceiver = new NetWorkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netWorkReceiver, filter);
    }

    public void hideBackAndTitle() {
        backButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showNoNetWork() {
        noNetWorkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showNoNetWork, this also replaces the banner text.
     */
    public void showNoNetWorkMessage(String message) {
        noNetWorkLayout.setVisibility(View.VISIBLE);
        noNetWorkText.setText(message);
    }

    public void hideNoNetWork() {
        noNetWorkLayout.setVisibility(View.GONE);
    }

    /**
     * Inner class, so each broadcast drives the enclosing fragment's banner; a type other than -1,
     * 0 or 1 leaves the banner as it was.
     */
    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = NetworkUtil.getNetworkType(context);
            // -1 表示无网络，0 和 1 表示已连接
            switch (type) {
                case -1:
                    showNoNetWork();
                    break;
                case 0:
                    hideNoNetWork();
                    break;
                case 1:
                    hideNoNetWork();
                    break;
            }
        }
    }
}
