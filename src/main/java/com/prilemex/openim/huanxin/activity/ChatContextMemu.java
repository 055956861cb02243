/*
 * Action menu for one chat message. The layout is chosen by comparing the "type" extra with
 * EMMessage.Type ordinals, and the "position" extra is kept. Each action handler finishes with a
 * distinct result code from 1 to 6, carrying that position back, so the caller can tell which
 * action was picked and for which message.
 */
package com.prilemex.openim.huanxin.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.prilemex.openim.R;

import unnamed.BaseLogActivity;

/**
 * 聊天记录的操作列表
 * 
 */
public class ChatContextMemu extends BaseLogActivity {
	private int position;

	@Override
	public int getLayoutResId() {
		int type = EMMessage.Type.TXT.ordinal();
		// The TXT ordinal assigned just above is always overwritten. A missing extra gives -1,
		// which matches no type.
		type = getIntent().getIntExtra("type", -1);
		if (type == EMMessage.Type.TXT.ordinal())
			return R.layout.context_menu_for_text;
		else if (type == EMMessage.Type.LOCATION.ordinal())
			return R.layout.context_menu_for_location;
		else if (type == EMMessage.Type.IMAGE.ordinal())
			return R.layout.context_menu_for_image;
		else if (type == EMMessage.Type.VOICE.ordinal())
			return R.layout.context_menu_for_voice;
		else if (type == EMMessage.Type.VIDEO.ordinal())
			return R.layout.context_menu_for_video;
		else if (type == EMMessage.Type.FILE.ordinal())
			return R.layout.context_menu_for_video;
		// Any unmatched type, including a missing extra, yields layout id 0.
		return 0;
	}
	@Override
	public void initView() {
		// Defaults to -1 when absent; it is returned unchanged in every result Intent.
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public void dealloc() {

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public String getToolbarTitle() {
		return "消息操作";
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity closes it without calling setResult, so the
		// caller receives the default result rather than one of the codes 1 to 6.
		finish();
		return true;
	}

	/**
	 * The View parameter matches the signature Android requires for a method bound as an onClick
	 * handler.
	 */
	public void copy(View view) {
		setResult(1, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View view) {
		setResult(2, new Intent().putExtra("position", position));
		finish();
	}

	public void forward(View view) {
		setResult(3, new Intent().putExtra("position", position));
		finish();
	}

	public void open(View view) {
		setResult(4, new Intent().putExtra("position", position));
		finish();
	}

	public void download(View view) {
		setResult(5, new Intent().putExtra("position", position));
		finish();
	}

	public void toCloud(View view) {
		setResult(6, new Intent().putExtra("position", position));
		finish();
	}
}
