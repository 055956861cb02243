/*
 * Shows a pull-to-refresh list of verification messages backed by an in-memory list. initView
 * creates the empty list and hands that same list instance to the adapter. initData, which needs
 * initView to have run first, only appends entries to that list and then notifies the adapter.
 */
package unnamed;

import android.view.View;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.IMMessageConfirmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证消息fragment
 * 
 * @ClassName: MessageConfirmFragment
 * 
 */
public class MessageConfirmFragment extends BaseFragment2{

	public PullToRefreshListView listView;
	public List<IMMessageConfirmInfo> messageList;
	public MessageConfirmAdapter adapter;
	
	@Override
	public int getLayoutResId() {
		return R.layout.im_fragment_message_confirm;
	}

	@Override
	public void initView(View view) {
		listView = (PullToRefreshListView)view.findViewById(R.id.fragment_message_confirm_pullListView);
		
		// initData appends to this exact instance, so the field must not be swapped for a new list
		// without also giving the new list to the adapter.
		messageList = new ArrayList<IMMessageConfirmInfo>();
		adapter = new MessageConfirmAdapter(getActivity(), messageList);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void initData() {
		// Five fixed entries are added, one each for view types 0, 1, 3, 4 and 5. Only the first
		// carries a name and a source text.
		IMMessageConfirmInfo userInfo = new IMMessageConfirmInfo();
		userInfo.setViewType(IMMessageConfirmInfo.ACTION_VIEWTYPE_0);
		userInfo.setUserName("张三");
		userInfo.setUserSource("女 23岁 南京");
		messageList.add(userInfo);
		IMMessageConfirmInfo typeOneInfo = new IMMessageConfirmInfo();
		typeOneInfo.setViewType(IMMessageConfirmInfo.ACTION_VIEWTYPE_1);
		messageList.add(typeOneInfo);
		IMMessageConfirmInfo typeThreeInfo = new IMMessageConfirmInfo();
		typeThreeInfo.setViewType(IMMessageConfirmInfo.ACTION_VIEWTYPE_3);
		messageList.add(typeThreeInfo);
		IMMessageConfirmInfo typeFourInfo = new IMMessageConfirmInfo();
		typeFourInfo.setViewType(IMMessageConfirmInfo.ACTION_VIEWTYPE_4);
		messageList.add(typeFourInfo);
		IMMessageConfirmInfo typeFiveInfo = new IMMessageConfirmInfo();
		typeFiveInfo.setViewType(IMMessageConfirmInfo.ACTION_VIEWTYPE_5);
		messageList.add(typeFiveInfo);
		
		// Without this call, the list view would not re-read the entries just appended.
		adapter.notifyDataSetChanged();
	}

}
