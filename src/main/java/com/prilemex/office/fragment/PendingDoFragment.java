/*
 * Shows the to-do list, filling it in onStart with six locally built items whose status is "已拒绝".
 * The adapter is made in onCreate around the fragment's list and bound to the ListView in
 * onCreateView, so onStart only has to refill that list and hand it back to the adapter.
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

public class PendingDoFragment extends Fragment{
    //待办列表
    private ListView pending_do_listview;
    //list数据适配器
    private PendingListItemAdapter pendingListItemAdapter;
    //列表数据集合
    private List<PendingItemBean> list = new ArrayList<>();
    //当前的待办类型
    private int curPendingType = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //列表适配器初始化
        pendingListItemAdapter = new PendingListItemAdapter(getActivity(), list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //给当前的Fragment设置其对应的布局资源
        View view = inflater.inflate(R.layout.fragment_pending_do, container, false);
        // The id must exist in fragment_pending_do, or the setAdapter call below fails on a null
        // view.
        pending_do_listview = view.findViewById(R.id.pending_do_listview);
        //给listview绑定数据适配器
        pending_do_listview.setAdapter(pendingListItemAdapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart clears the list and then adds six items, so every start shows six.
        list.clear();
        for(int i = 0; i < 6; i++){
            //预处理数据传递给适配器
            PendingItemBean pendingItemBean = new PendingItemBean();
            pendingItemBean.setStatusString("已拒绝");
            list.add(pendingItemBean);
        }
        // Hands the refilled list back so the ListView redraws with the six new items.
        pendingListItemAdapter.reFulshListData(list);
    }

    private void requestData(){

    }
}
