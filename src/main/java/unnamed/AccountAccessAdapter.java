/*
 * Backs a ListView of account-access rows. Each AccountAccessInfo item chooses a view type.
 * getView inflates one of four layouts for that type, caches its widgets in a ViewHolder, and
 * bindItem routes the row to a binder that fills hints and text. Typing writes back into the item,
 * and focus is tracked on the items so only one row is marked focused. Button clicks are passed,
 * with the row's item, to the OnAccountAccessListener given at construction.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilemex.user.R;
import com.prilemex.user.activity.bean.AccountAccessInfo;

import java.util.List;

/**
 * 账户信息的adapter
 */
public class AccountAccessAdapter extends BaseEditAdapter {
	
	public LayoutInflater inflater;
	
	/**
	 * Callbacks raised from row buttons; each receives the item of the row whose button was
	 * clicked, and neither is called when the listener is null.
	 */
	public interface OnAccountAccessListener {
		/** 获取验证码的监听 **/
		public void onGetCodeClicked(AccountAccessInfo info);
		/** 下一步的监听 **/
		public void onNextClicked(AccountAccessInfo info);
	}
	
	/**
	 * Widget cache stored as the row view's tag; a field stays null when its layout lacks that
	 * widget, e.g. the empty line sets none.
	 */
	public class ViewHolder {
		public EditText contentEdit, codeEdit;
		public TextView getCodeButton, nextButton;
	}
	
	public Context context;
	public List<AccountAccessInfo> items;
	public OnAccountAccessListener listener;
	
	public AccountAccessAdapter(Context cxt, List<AccountAccessInfo> items, OnAccountAccessListener listener) {
		this.context = cxt;
		this.items = items;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// Android expects every value from getItemViewType to lie between 0 and this count minus
		// one, so item view types must stay below 10.
		return 10;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Falls back to the base adapter's type when the item lookup throws, e.g. for a null list
		// or a position past the end.
		int viewType = super.getItemViewType(position);
		try {
			viewType = items.get(position).getViewType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		int viewType = getItemViewType(position);
		// A recycled view is only handed back for the same view type, so its tagged holder already
		// has the widgets that type's binder needs.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (viewType) {
			/** 空行 **/
			case AccountAccessInfo.ACTION_VIEWTYPE_0:
				view = inflater.inflate(R.layout.user_account_info_empty_line_layout, null);
				break;
			/** 带有编辑框 **/
			case AccountAccessInfo.ACTION_VIEWTYPE_1:
			case AccountAccessInfo.ACTION_VIEWTYPE_2:
			case AccountAccessInfo.ACTION_VIEWTYPE_3:
				view = inflater.inflate(R.layout.user_account_access_edit_layout, null);
				holder.contentEdit = (EditText)view.findViewById(R.id.user_account_access_item_edit_content);
				break;
			case AccountAccessInfo.ACTION_VIEWTYPE_4:
				view = inflater.inflate(R.layout.user_account_access_password_layout, null);
				holder.contentEdit = (EditText)view.findViewById(R.id.user_account_access_item_edit_content);
				holder.nextButton = (TextView)view.findViewById(R.id.user_account_access_item_btn_next);
				break;
			case AccountAccessInfo.ACTION_VIEWTYPE_5:
				view = inflater.inflate(R.layout.user_account_access_mobile_layout, null);
				holder.contentEdit = (EditText)view.findViewById(R.id.user_account_access_item_edit_content);
				holder.codeEdit = (EditText)view.findViewById(R.id.user_account_access_item_edit_code);
				holder.getCodeButton = (TextView)view.findViewById(R.id.user_account_access_item_btn_get);
				holder.nextButton = (TextView)view.findViewById(R.id.user_account_access_item_btn_next);
				break;
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		// Runs for both new and recycled rows, so a reused view is rebound to the item now at this
		// position.
		bindItem(holder, viewType, position);
		return view;
	}
	
	public final void bindItem(ViewHolder holder, int viewType, final int position) {
		final AccountAccessInfo info = items.get(position);
		// Type 0 has no case here, so an empty line gets no binding.
		switch (viewType) {
		case AccountAccessInfo.ACTION_VIEWTYPE_1:
		case AccountAccessInfo.ACTION_VIEWTYPE_2:
		case AccountAccessInfo.ACTION_VIEWTYPE_3:
			bindEditItem(holder, position);
			break;
		case AccountAccessInfo.ACTION_VIEWTYPE_4:
			bindPasswordItem(holder, position);
			break;
		case AccountAccessInfo.ACTION_VIEWTYPE_5:
			bindMobileItem(holder, position);
			break;
		}
	}
	
	/**
	 * 带编辑框的绑定
	 * @param holder
	 * @param position
	 */
	public final void bindEditItem(ViewHolder holder, final int position) {
		final AccountAccessInfo info = items.get(position);
		holder.contentEdit.setHint(info.getHintText());
		EditTextCallback callback = new EditTextCallback() {
			@Override
			public void onFocused() {
				// Marks only this row focused across the whole list, e.g. focusing position 2 of 4
				// leaves 0, 1 and 3 false.
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setFocused(i == position);
				}
			}
			@Override
			public void onTextChanged(String content) {
				// Empty text is stored as null rather than an empty string, so a cleared field
				// reads back as null from getContent.
				if (TextUtils.isEmpty(content)) {
					info.setContent(null);
				} else {
					info.setContent(content);
				}
			}
		};
		// Passes the stored focus and content so a recycled edit box shows this item's state, not
		// the previous row's.
		configEditText(holder.contentEdit, info.isFocused(), info.getContent(), callback);
	}
	
	/**
	 * 密码的绑定
	 * @param holder
	 * @param position
	 */
	public final void bindPasswordItem(ViewHolder holder, final int position) {
		final AccountAccessInfo info = items.get(position);
		holder.contentEdit.setHint(info.getHintText());
		EditTextCallback callback = new EditTextCallback() {
			@Override
			public void onFocused() {
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setFocused(i == position);
				}
			}
			@Override
			public void onTextChanged(String content) {
				if (TextUtils.isEmpty(content)) {
					info.setContent(null);
				} else {
					info.setContent(content);
				}
			}
		};
		configEditText(holder.contentEdit, info.isFocused(), info.getContent(), callback);
		// A fresh listener replaces any left from the row this view showed before.
		holder.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNextClicked(info);
				}
			}
		});
	}
	
	/**
	 * 手机绑定时的样式
	 * @param holder
	 * @param position
	 */
	public final void bindMobileItem(ViewHolder holder, final int position) {
		final AccountAccessInfo info = items.get(position);
		holder.contentEdit.setHint(info.getHintText());
		// The code box takes the second hint, getHintText1.
		holder.codeEdit.setHint(info.getHintText1());
		EditTextCallback callback = new EditTextCallback() {
			@Override
			public void onFocused() {
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setFocused(i == position);
				}
			}
			@Override
			public void onTextChanged(String content) {
				if (TextUtils.isEmpty(content)) {
					info.setContent(null);
				} else {
					info.setContent(content);
				}
			}
		};
		configEditText(holder.contentEdit, info.isFocused(), info.getContent(), callback);
		// The second callback, for the code box, writes subContent instead of content; its focus
		// handling is the same, so either box marks the whole row focused.
		callback = new EditTextCallback() {
			@Override
			public void onFocused() {
				for (int i = 0; i < items.size(); i++) {
					items.get(i).setFocused(i == position);
				}
			}
			@Override
			public void onTextChanged(String content) {
				if (TextUtils.isEmpty(content)) {
					info.setSubContent(null);
				} else {
					info.setSubContent(content);
				}
			}
		};
		// Both boxes receive the same focus flag, since the item keeps only one.
		configEditText(holder.codeEdit, info.isFocused(), info.getSubContent(), callback);
		// The button label comes from getTime rather than a fixed caption.
		holder.getCodeButton.setText(info.getTime());
		holder.getCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onGetCodeClicked(info);
				}
			}
		});
		holder.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onNextClicked(info);
				}
			}
		});
		// While the item is locked, the get-code button is disabled and focus moves to the code
		// box; once the lock is cleared, rebinding enables the button again.
		if (info.isLock()) {
			holder.getCodeButton.setEnabled(false);
			holder.codeEdit.requestFocus();
		} else {
			holder.getCodeButton.setEnabled(true);
		}
	}

}
