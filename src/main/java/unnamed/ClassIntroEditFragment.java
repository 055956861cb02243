/*
 * Lets the user edit a class introduction in a fixed three-row list: a section title, a spacer,
 * and one editable content row prefilled with the class_info argument. onConfirm reads the content
 * row back. Non-empty text is returned on the activity's intent as class_info with result code 2,
 * and the activity finishes. Empty text raises a ServerFailedException, which ErrorHandler shows.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

public class ClassIntroEditFragment extends BaseFragment2 implements ViewCallback , ActiveItemAdapter.OnItemActionListener{
	
	private PullToRefreshListView listView=null;//列表
	private List<PublishActiveInfo> activeInfos;
	private ActiveItemAdapter adapter = null;
	private String classInfo;
	
	@Override
	public int getLayoutResId() {
		return R.layout.active_fragment_layout;
	}

	@Override
	public void initData() {
		// Adds rows to activeInfos and notifies adapter, both of which initView creates, so
		// initView must run before this.
		Bundle bundle = getArguments();
		if(bundle.getString("class_info")!=null){
			classInfo = bundle.getString("class_info");
		}
		PublishActiveInfo active = new PublishActiveInfo();
		//第一列是固定的
		active = new PublishActiveInfo();
		active.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
		active.setSectionTitle("请填写要修改的班级简介：");
		activeInfos.add(active);
		
		active = new PublishActiveInfo();
		active.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
		activeInfos.add(active);
		
		active = new PublishActiveInfo();
		active.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
		active.setContent(classInfo);
		active.setFocused(true);
		activeInfos.add(active);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView(View contentView) {
		listView = (PullToRefreshListView) contentView.findViewById(R.id.fragment_create_vote_pullListView);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		activeInfos = new ArrayList<PublishActiveInfo>();
		adapter = new ActiveItemAdapter(getActivity(), activeInfos, this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onConfirm() {
		try {
			isNull();
		}catch(Exception e){
			ErrorHandler.showException(getActivity(), e);
		}
	}

	@SuppressWarnings("unused")
	private void isNull() throws Exception {
		// This local shadows the classInfo field, so the field keeps the original argument.
		String classInfo ;
		// Only content-type rows are checked. With the single content row built in initData, the
		// first match either finishes the activity or throws.
		for(PublishActiveInfo activeInfo : activeInfos){
		    if(activeInfo.getViewType()== PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1){
		    	classInfo = activeInfo.getContent();
		    	if(!TextUtils.isEmpty(classInfo)){
		    		//有值就做处理
		    		Intent intent = getActivity().getIntent();
		    		intent.putExtra("class_info", classInfo);
		    		getActivity().setResult(2, intent);
		    		getActivity().finish();
		    	}else{
		    		throw new ServerFailedException("201","班级简介内容不能为空");
		    	}
		    }
		    
		}
		
	}

	@Override
	public void onItemSelected(PublishActiveInfo info) {
		
	}

	@Override
	public void onSwitch(PublishActiveInfo info) {
		
	}


}
