/*
 * Shows the answer options of one test question as a checkable list and returns the user's choice
 * to the calling screen. initView creates the list, the backing items and the adapter;
 * getToolbarTitle reads the question type into stypeId; initData reads the option count and
 * earlier answers from the intent and fills the rows, so it needs both of those to have run first.
 * Taps on rows toggle checks, with one check for single-choice and true/false and any number for
 * multi-choice. The finish menu item turns the checked rows into a result intent and closes the
 * screen.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.task.R;
import com.prilemex.task.bean.ListViewItemBean;
import com.prilemex.task.bean.NewResourceInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.TopicListAdapter;

public class PaperTopicDialogChooseAnswerActivity extends BaseLogActivity implements TopicListAdapter.TopicChoiceListener{
	
	public static final int STYPE_ID_CHOICE = 1;///<单选
	public static final int STYPE_ID_MULTI_CHOICE = 2;///<多选
	public static final int STYPE_ID_JUDGE = 3;///<判断题
	
	public PullToRefreshListView listView = null;///<列表
	public TopicListAdapter adapter = null;///<列表适配器
	public List<ListViewItemBean> items;
	
	public int stypeId;///<题型
	
	public int optionCount;///<选项数
	public int topicId;///<试题的id
	public String[] userOptions;///<用户的已选项
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
	}
	
	
	/**
	 * Adds one row per option to items, pre-checking rows whose 1-based number appears in
	 * userOptions, then refreshes the adapter. For true/false questions the argument is not used
	 * and exactly two rows are added.
	 */
	public final void fillOptions(int optionCount) {
		if(stypeId == STYPE_ID_JUDGE){
			ListViewItemBean item = new ListViewItemBean();
			item.setView_type(ListViewItemBean.VIEW_TYPE_BUTTON_CHECK);
			item.setContent("正确");
			item.setIs_checked(0);
			// A stored answer of "1" checks the first (true) row and "2" checks the second,
			// matching the 1-based numbers the finish handler writes back.
			if(userOptions !=null && userOptions.length>0 && userOptions[0].equals("1")){
				item.setIs_checked(1);
			}
			items.add(item);
			
			item = new ListViewItemBean();
			item.setView_type(ListViewItemBean.VIEW_TYPE_BUTTON_CHECK);
			item.setContent("错误");
			item.setIs_checked(0);
			if(userOptions !=null && userOptions.length>0 && userOptions[0].equals("2")){
				item.setIs_checked(1);
			}
			items.add(item);
		}else{
			for (int i = 1; i <= optionCount; i++) {
				ListViewItemBean item = new ListViewItemBean();
				item.setView_type(ListViewItemBean.VIEW_TYPE_BUTTON_CHECK);
				// Converts the 1-based index to a letter: i=1 gives "A", i=3 gives "C".
				item.setContent(String.valueOf((char) (i + 'A' - 1)));
				item.setIs_checked(0);
				if(userOptions !=null && userOptions.length>0){
					for (String option:userOptions){
						// With user_options "1|3", rows A and C start checked.
						if(option.equals("" + i)){
							item.setIs_checked(1);
							break;
						}
					}
				}
				items.add(item);
			}
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	public int getLayoutResId() {
		return R.layout.activity_paper_topic_dialog_choose_answer;
	}
	
	@Override
	public void initData() {
		// A missing or non-positive option count falls back to four options.
		optionCount = getIntent().getIntExtra("options", 4);
		if (optionCount <= 0) {
			optionCount = 4;
		}
		topicId = getIntent().getIntExtra("topic_id", 0);
		String user_options = getIntent().getStringExtra("user_options");
		LogUtil.debug("kim", "user_options = " + user_options);
		if(!TextUtils.isEmpty(user_options)){
			// The pipe is escaped because split takes a regular expression; "2|4" becomes
			// {"2","4"}.
			userOptions = user_options.split("\\|");
		}else{
			userOptions = new String[0];
		}
		LogUtil.debug("kim", "user_options length = " + userOptions.length);
		// Clearing first keeps a repeated call from adding the rows twice.
		items.clear();
		switch (stypeId) {
		case STYPE_ID_CHOICE:
			fillOptions(optionCount);
			break;
		case STYPE_ID_MULTI_CHOICE:
			fillOptions(optionCount);
			break;
		case STYPE_ID_JUDGE:
			fillOptions(2);
			break;
		// An unknown type, including the default 0, adds no rows, so the list shows its empty
		// view.
		default:
			break;
		}
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}
	
	@Override
	public String getToolbarTitle() {
		// Sets stypeId as a side effect; initData and the click handler depend on it.
		stypeId = getIntent().getIntExtra("stype_id", 0);
		switch (stypeId) {
		case STYPE_ID_CHOICE:
			return "单选题";
		case STYPE_ID_MULTI_CHOICE:
			return "多选题";
		case STYPE_ID_JUDGE:
			return "判断题";
		default:
			return "选择题";
		}
	}
	
	@Override
	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.list_lv);
		
		items = new ArrayList<ListViewItemBean>();
		adapter = new TopicListAdapter(this, items, this);
		// Pull-to-refresh is switched off because the rows are built locally and never reloaded.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(adapter);
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int position = arg2;
				if(arg2 > 0){///<此处要注意，有个空headerView，点击会传过来一个，所以position要-1
					position = arg2 - 1;
				}
				if(stypeId == STYPE_ID_MULTI_CHOICE){///<如果是多选，支持多项选择
					if(items.get(position).getIs_checked() == 0){///<之前未选择，现在设置为选择
						items.get(position).setIs_checked(1);
					}else{///<之前是选择的，现在取消
						items.get(position).setIs_checked(0);
					}
				}else{///<单选和判断只是支持一项
					// Checks the tapped row and unchecks every other row, so at most one answer is
					// selected.
					for(int i=0;i<items.size();i++)
					{
					    if(i != position)
						{items.get(i).setIs_checked(0);}
						else
						{items.get(i).setIs_checked(1);}
					}
					
					}
				
				adapter.notifyDataSetChanged();
			}
		});
	}


	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void dealloc() {
		
	}

	@Override
	public void onTopicChoiceItemClick(ListViewItemBean item, int position) {
		
		
	}
	public void onTaskSelected(ListViewItemBean taskMode) {
		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.finish_menu_view, menu);
		menu.findItem(R.id.menuItem_finish).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem arg0) {
						// Checked rows are joined in list order, so checking rows 1 and 3 gives
						// content "1|3" and show_content "A,C".
						String content = "";///<选的选项
						String show_content = "";///<显示的选项内容，如A,B,C 
						for(int i=0;i<items.size();i++){
							if(items.get(i).getIs_checked() == 1){
								if(content.length()>0){
									content += "|";
									show_content += ",";
								}
								content += (i + 1);///<选项内容为1，2，3，4或者1|2|3|4 类似
								show_content += items.get(i).getContent();
							}
						}
						// With nothing checked, a toast asks for an answer and the screen stays
						// open.
						if(content.length() == 0){
							Toast.makeText(PaperTopicDialogChooseAnswerActivity.this, "请选择答案", Toast.LENGTH_SHORT).show();
							return false;
						}
						// The result values are stored as strings on the intent that started this
						// activity, and that same intent is sent back with RESULT_OK.
						getIntent().putExtra("topic_id", "" + topicId);
						getIntent().putExtra("content", content);
						getIntent().putExtra("show_answer", show_content);
						getIntent().putExtra("stype_id", ""+stypeId);
						getIntent().putExtra("resource_type", 0+"");

						NewResourceInfoBean resourceInfo=new NewResourceInfoBean();
						// An empty NewResourceInfoBean is attached under "resource" along with the
						// answer values.
						getIntent().putExtra("resource", resourceInfo);
						setResult(Activity.RESULT_OK, getIntent());
						finish();
						return false;
					}
		});
		return true;
	}

}
