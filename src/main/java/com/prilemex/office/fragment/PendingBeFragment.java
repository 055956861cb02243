/*
 * Shows a list of pending items whose status is set to "已处理" each time the fragment starts. The
 * adapter is created in onCreate around the fragment's list and attached to the ListView in
 * onCreateView. onStart then refills that same list with six locally built items before handing it
 * to the adapter.
 */
package com.prilemex.office.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilemex.office.R;
import com.prilemex.office.adapter.PendingListItemAdapter;
import com.prilemex.office.bean.PendingItemBean;

import java.util.ArrayList;
import java.util.List;

public class PendingBeFragment extends Fragment{
    private ListView pending_be_listview;
    private PendingListItemAdapter pendingListItemAdapter;
    private List<PendingItemBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView so the view can attach it right away; it wraps the same list
        // object that onStart refills.
        pendingListItemAdapter = new PendingListItemAdapter(getActivity(), list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载fragment的xml布局  &&  让布局文件中的fragment适配器指向此处创建的适配器
        View view = inflater.inflate(R.layout.fragment_pending_be, container, false);
        pending_be_listview = (ListView)view.findViewById(R.id.pending_be_listview);
        pending_be_listview.setAdapter(pendingListItemAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart. The list is cleared first, so it holds six items after
        // every start of the fragment.
        list.clear();
        for(int i = 0; i< 6; i++){
            PendingItemBean pendingItemBean = new PendingItemBean();
            pendingItemBean.setStatusString("已处理");
            list.add(pendingItemBean);
        }
        // Passes the refilled list to the adapter so the ListView shows the six new items.
        pendingListItemAdapter.reFulshListData(list);
    }
}
