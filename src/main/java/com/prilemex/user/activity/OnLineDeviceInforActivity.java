/*
 * Lists the account's sessions on other platforms. initData calls
 * ChatUtils.fetchSelfIdsOnOtherPlatform, whose callback posts the returned names to the handler.
 * The handler rebuilds deviceBeans as numbered rows and switches between the list and the empty
 * panel. The handler is created with the activity on the main thread, so all view changes happen
 * there.
 */
package com.prilemex.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.user.R;
import com.prilemex.user.activity.bean.OnLineDeviceInforBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.ChatUtils;
import unnamed.DeviceInfoAdapter;
import unnamed.StringListCallback;

public class OnLineDeviceInforActivity extends BaseToolbarActivity {
    private ListView deviceListView;
    private LinearLayout emptyParent;
    private TextView emptyDescTv;
    private List<String> deviceNames;
    private DeviceInfoAdapter deviceAdapter;
    /**
     * Shared with deviceAdapter, and refilled in place by the handler on each result.
     */
    private List<OnLineDeviceInforBean> deviceBeans = new ArrayList<OnLineDeviceInforBean>();
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose what is 1 carry the name list from loadDevices; any other what value
            // is ignored.
            if (msg.what == 1) {

                List<String> deviceList = new ArrayList<>();
                deviceList = (List<String>) msg.obj;
                deviceBeans.clear();
                for (int i = 0; i < deviceList.size(); i++) {
                    OnLineDeviceInforBean mItem = new OnLineDeviceInforBean();
                    mItem.viewType = OnLineDeviceInforBean.VIEW_TYPE_INFO;
                    // Rows are numbered from 1: names ["A", "B"] become "1、A" and "2、B".
                    mItem.title = (i + 1) + "、";
                    mItem.content = deviceList.get(i);
                    deviceBeans.add(mItem);
                }
                deviceAdapter.notifyDataSetChanged();
                // An empty result hides the list and shows the empty panel; otherwise the reverse.
                if (deviceList.size() == 0) {
                    deviceListView.setVisibility(View.GONE);
                    emptyParent.setVisibility(View.VISIBLE);
                } else {
                    deviceListView.setVisibility(View.VISIBLE);
                    emptyParent.setVisibility(View.GONE);

                }

            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_online_device_infor_main;
    }

    @Override
    public void initData() {
        loadDevices();
    }

    @Override
    public void initView() {
        deviceListView = findViewById(R.id.list_view);
        emptyParent = findViewById(R.id.empty_parentId);
        emptyDescTv = findViewById(R.id.empty_desc_tv);
        deviceNames = new ArrayList<String>();
        deviceAdapter = new DeviceInfoAdapter(getContext(), deviceBeans);
        deviceListView.setAdapter(deviceAdapter);
        // The empty panel starts hidden, and the handler sets visibility once data arrives.
        emptyParent.setVisibility(View.GONE);
        emptyDescTv.setText("暂无其他设备登录该账号");


    }

    @Override
    public void dealloc() {

    }

    private void loadDevices() {
        ChatUtils.fetchSelfIdsOnOtherPlatform(new StringListCallback() {
            @Override
            public void onResult(List<String> deviceNames) {
                //线程切换到主线程
                Message message = new Message();
                message.obj = deviceNames;
                // what is set to 1 to match the handler's only case.
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return "当前已登录设备";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
