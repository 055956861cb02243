/*
 * Binds a list of workflow form rows to views, choosing one layout per row view type: text and
 * number inputs, choice, date, user and department pickers, an attachment grid, and condition rows
 * with a horizontal user strip. getView inflates a layout and caches its child views in an
 * ItemViewHolder the first time, and initData fills them from the row's control detail or
 * condition on every call. Typed text is written straight back into the row bean's content. Taps
 * are not handled here; they go to the optional AppCreateListener with the row position, plus the
 * inner position for nested grids and strips. The row beans in mListData are shared state that
 * both this adapter and the listener's owner read and change.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.greendroid.widget.HorizontalListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWorkflowAppCreateItemBean;
import com.prilemex.office.bean.OfficeWorkflowAppCreateResItemBean;
import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.bean.OfficeWorkflowConditionUserItemBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailBean;
import com.prilemex.office.utils.OfficeWorkflowUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCreateListener;
import unnamed.BaseListAdapter;
import unnamed.ItemClickListener;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class OfficeWorkflowAppCreateAdapter extends BaseListAdapter<OfficeWorkflowAppCreateItemBean> {
	/**
	 * Tag for the debug logs written by the text watchers.
	 */
	private final static String TAG = LogUtil.buildTag(OfficeWorkflowAppCreateAdapter.class);

	/**
	 * Receives every row click and every nested click. It stays null when the two-argument
	 * constructor is used, and then clicks are dropped because each handler checks for null first.
	 */
	private AppCreateListener mListener = null;

	public OfficeWorkflowAppCreateAdapter(Context context, List<OfficeWorkflowAppCreateItemBean> listData) {
		super(context, listData);
	}

	public OfficeWorkflowAppCreateAdapter(Context context, List<OfficeWorkflowAppCreateItemBean> listData,
			AppCreateListener listener) {
		super(context, listData);

		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfficeWorkflowAppCreateAdapter.ItemViewHolder holder = null;
		if (null == convertView) {
			holder = new OfficeWorkflowAppCreateAdapter.ItemViewHolder();
			// Each case inflates a layout and looks up only the child views that layout has.
			// Fields the layout lacks stay null in the holder, so initData must only touch fields
			// that were set for the same view type.
			switch (mListData.get(position).viewType) {
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_SINGLE:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_input_single, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.editContent = (EditText) convertView.findViewById(R.id.et_content);
				holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_MULTI:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_input_multi, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.editContent = (EditText) convertView.findViewById(R.id.et_content);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;

			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_NUMBER:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_input_number, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.editContent = (EditText) convertView.findViewById(R.id.et_content);
				holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_SINGLE:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_choose_single, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				holder.rightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;
			// Multi choice, date, user and department rows reuse the single choice layout and the
			// same set of views. They differ only in how initData fills them.
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_MULTI:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_choose_single, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				holder.rightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DATE:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_choose_single, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				holder.rightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;

			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_RES:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_select_res, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.specView = convertView.findViewById(R.id.v_spec);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.resourceGrid = (NoScrollGridView) convertView.findViewById(R.id.nsgv_resource);
				break;

			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_USER:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_choose_single, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				holder.rightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DEPARTMENT:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_choose_single, null);
				holder.isRequiredText = (TextView) convertView.findViewById(R.id.tv_is_required);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				holder.rightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
				holder.specView = convertView.findViewById(R.id.v_spec);
				break;

			// The condition row has no required marker and no spec view; it shows a title, a hint
			// and a horizontal user strip.
			case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CONDITION:
				convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_condition, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.hintText = (TextView) convertView.findViewById(R.id.tv_hint);
				holder.userList = (HorizontalListView) convertView.findViewById(R.id.hlv_user);
				break;

			default:
				break;
			}
			// The holder is stored on the view so that a later recycled call can skip the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Binding runs on both new and recycled views. Every field initData sets must therefore be
		// reset for each row, not only set when a value exists.
		initData(position, holder);
		return convertView;
	}

	/**
	 * Fills a holder from the row at position and wires its listeners. A row whose needed data is
	 * missing returns early, so its view keeps whatever it last showed.
	 */
	private void initData(final int position, final OfficeWorkflowAppCreateAdapter.ItemViewHolder holder) {
		final OfficeWorkflowAppCreateItemBean bean = mListData.get(position);
		// Detaches the watcher left by the view's previous row before anything else. Otherwise
		// setText below would fire that watcher and copy this row's text into the old row's
		// content, and the view would pick up one more watcher on every recycle.
		if (null != holder.textWatcher) {
			holder.editContent.removeTextChangedListener(holder.textWatcher);
			holder.textWatcher = null;
		}

		final OfficeWorkflowControlDetailBean controlDetailBean;
		final OfficeWorkflowConditionBean conditionBean;

		// A row without a control gets a null detail. For control types, the check below turns
		// that null into an early return.
		if (null != bean.control) {
			controlDetailBean = bean.control.detail;
		} else {
			controlDetailBean = null;
		}
		conditionBean = bean.condition;

		// Control items (4..12) need a detail, the condition item (13) needs a condition
		if (bean.viewType >= 4 && bean.viewType <= 12) {
			if (null == controlDetailBean) {
				return;
			}
		}

		// A condition row whose condition bean is missing returns before binding, leaving the
		// recycled view's old title and users on screen.
		if (bean.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CONDITION) {
			if (null == conditionBean) {
				return;
			}
		}

		switch (bean.viewType) {
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_SINGLE:
			// An is_required value of 0 hides the required marker; any other value shows it.
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			holder.editContent.setHint(controlDetailBean.description.defaultDesc);
			// The unit label shows only when a unit object exists and its is_need_unit is
			// non-zero; otherwise it is hidden so a recycled view does not keep an old unit.
			if (null != controlDetailBean.unit && 0 != controlDetailBean.unit.is_need_unit) {
				holder.unitText.setVisibility(View.VISIBLE);
				holder.unitText.setText(controlDetailBean.unit.defaultDesc);
			} else {
				holder.unitText.setVisibility(View.GONE);
			}
			// The saved content is set before the new watcher is attached, so restoring text
			// neither writes back nor raises the length toast.
			holder.editContent.setText(bean.content);
			holder.editContent.addTextChangedListener(holder.textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				// Runs after every edit. It saves the full text into the row captured as position.
				// Then, if a positive max is set and the text is longer than it, it shows the
				// field name followed by the limit message. The text is not cut, so with max 10
				// the 11th, 12th and each later character raise the toast again.
				@Override
				public void afterTextChanged(Editable editable) {
					LogUtil.debug(TAG, "curContent = " + holder.editContent.getText().toString());
					mListData.get(position).content = holder.editContent.getText().toString();
					if (null != controlDetailBean.content
							&& controlDetailBean.content.max > 0
							&& holder.editContent.getText().toString().length() > controlDetailBean.content.max) {
						ToastUtil.show(mContext, controlDetailBean.name.defaultDesc + controlDetailBean.content.desc);
					}
				}
			});
			break;
		// Binds like the single-line input, except that the multi-line layout has no unit view.
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_MULTI:
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			holder.editContent.setHint(controlDetailBean.description.defaultDesc);
			holder.editContent.setText(bean.content);
			holder.editContent.addTextChangedListener(holder.textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					LogUtil.debug(TAG, "curContent = " + holder.editContent.getText().toString());
					mListData.get(position).content = holder.editContent.getText().toString();
					if (null != controlDetailBean.content
							&& controlDetailBean.content.max > 0
							&& holder.editContent.getText().toString().length() > controlDetailBean.content.max) {
						ToastUtil.show(mContext, controlDetailBean.name.defaultDesc + controlDetailBean.content.desc);
					}
				}
			});
			break;
		// Number input binds exactly like single-line input, including the unit label and the
		// length check.
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_NUMBER:
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			holder.editContent.setHint(controlDetailBean.description.defaultDesc);
			if (null != controlDetailBean.unit && 0 != controlDetailBean.unit.is_need_unit) {
				holder.unitText.setVisibility(View.VISIBLE);
				holder.unitText.setText(controlDetailBean.unit.defaultDesc);
			} else {
				holder.unitText.setVisibility(View.GONE);
			}
			holder.editContent.setText(bean.content);
			holder.editContent.addTextChangedListener(holder.textWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					LogUtil.debug(TAG, "curContent = " + holder.editContent.getText().toString());
					mListData.get(position).content = holder.editContent.getText().toString();
					if (null != controlDetailBean.content
							&& controlDetailBean.content.max > 0
							&& holder.editContent.getText().toString().length() > controlDetailBean.content.max) {
						ToastUtil.show(mContext, controlDetailBean.name.defaultDesc + controlDetailBean.content.desc);
					}
				}
			});
			break;
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DATE:
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			// The description acts as placeholder text. It is replaced by the chosen date whenever
			// selectDate holds a non-empty value.
			if (null != controlDetailBean.description) {
				holder.contentText.setText(controlDetailBean.description.defaultDesc);
			} else {
				holder.contentText.setText("");
			}

			String textContent = "";
			if (!TextUtils.isEmpty(bean.selectDate)) {
				textContent = bean.selectDate;
			}
			if (!TextUtils.isEmpty(textContent)) {
				holder.contentText.setText(textContent);
			}

			// Tapping reports the position and the tapped view to the listener. Nothing here opens
			// a picker or updates the row; a new date appears only after selectDate changes and
			// the row is bound again.
			holder.contentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (null != mListener) {
						mListener.onItemClickView(position, view);
					}
				}
			});
			break;
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_SINGLE:
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_MULTI:
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			if (null != controlDetailBean.description) {
				holder.contentText.setText(controlDetailBean.description.defaultDesc);
			} else {
				holder.contentText.setText("");
			}
			// textContent is the variable declared in the date case, because switch cases share
			// one scope. It must be assigned here, since jumping straight to this case skips that
			// declaration's initializer.
			textContent = "";
			// Selected option names are joined with a full-width comma, so options A and B give
			// "A，B". With nothing selected, the description set above stays.
			if (null != bean.selectOptions && bean.selectOptions.size() > 0) {
				for (BaseLongIdNameListItemBean item : bean.selectOptions) {
					if (!TextUtils.isEmpty(textContent)) {
						textContent += "，";
					}
					textContent += item.getName();
				}
			}
			if (!TextUtils.isEmpty(textContent)) {
				holder.contentText.setText(textContent);
			}

			holder.contentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (null != mListener) {
						mListener.onItemClickView(position, view);
					}
				}
			});
			break;
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_RES:
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			// Each bind wraps every selected ResourceInfoBean in a new item and gives the grid a
			// new OfficeWorkflowAppCreateResAdapter. With no resources the grid is hidden instead.
			if (null != bean.selectResources && bean.selectResources.size() > 0) {
				holder.resourceGrid.setVisibility(View.VISIBLE);
				List<OfficeWorkflowAppCreateResItemBean> listData = new ArrayList<OfficeWorkflowAppCreateResItemBean>();
				for (ResourceInfoBean infoBean : bean.selectResources) {
					OfficeWorkflowAppCreateResItemBean item = new OfficeWorkflowAppCreateResItemBean();
					item.info = infoBean;
					listData.add(item);
				}
				OfficeWorkflowAppCreateResAdapter adapter = new OfficeWorkflowAppCreateResAdapter(mContext, listData,
						new ItemClickListener() {

							// Grid item taps are passed up with both the row position and the item
							// index, so the listener can tell which attachment of which row was
							// hit.
							@Override
							public void onItemClickView(int subPosition, View view) {
								if (null != mListener) {
									mListener.onItemClickSubView(position, subPosition, view);
								}
							}

							@Override
							public void onItemClickDetail(int subPosition) {
							}
						});
				holder.resourceGrid.setAdapter(adapter);
			} else {
				holder.resourceGrid.setVisibility(View.GONE);
			}
			// Taps elsewhere in the row's content area report only the row position.
			holder.contentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (null != mListener) {
						mListener.onItemClickView(position, view);
					}
				}
			});
			break;
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_USER:
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DEPARTMENT:
			holder.isRequiredText.setVisibility(0 == controlDetailBean.is_required ? View.GONE : View.VISIBLE);
			holder.titleText.setText(controlDetailBean.name.defaultDesc);
			if (null != controlDetailBean.description) {
				holder.contentText.setText(controlDetailBean.description.defaultDesc);
			} else {
				holder.contentText.setText("");
			}

			textContent = "";
			// User rows list the names in selectUsers and department rows list the names in
			// selectDepartments, joined the same way as options, e.g. "A，B".
			if (bean.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_USER) {
				if (null != bean.selectUsers && bean.selectUsers.size() > 0) {
					for (SelectedUserBean item : bean.selectUsers) {
						if (!TextUtils.isEmpty(textContent)) {
							textContent += "，";
						}
						textContent += item.getName();
					}
				}
			} else {
				if (null != bean.selectDepartments && bean.selectDepartments.size() > 0) {
					for (SchoolDepartmentBean item : bean.selectDepartments) {
						if (!TextUtils.isEmpty(textContent)) {
							textContent += "，";
						}
						textContent += item.getName();
					}
				}
			}
			if (!TextUtils.isEmpty(textContent)) {
				holder.contentText.setText(textContent);
			}

			holder.contentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (null != mListener) {
						mListener.onItemClickView(position, view);
					}
				}
			});
			break;
		case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CONDITION:
			holder.titleText.setText(conditionBean.condition_name);
			String hint = "";
			// The hint combines the number of selected users with one of three wordings. For
			// approver conditions, the condition detail decides between in-turn approval and
			// approval by any one person; for other conditions, the copy-to wording is used. With
			// three users approving in turn, the hint is 3 followed by the in-turn text.
			if (OfficeWorkflowUtil.isSelectApprovalUser(conditionBean)) {
				if (OfficeWorkflowUtil.isApprovalInTurn(conditionBean.detail)) {
					hint = bean.selectUsers.size() + "人依次审批";
				} else {
					hint = bean.selectUsers.size() + "人或签";
				}
			} else {
				hint = "抄送" + bean.selectUsers.size() + "人";
			}
			holder.hintText.setText(hint);
			// items starts empty and is handed to the strip's adapter before it is filled. Once
			// the users and the optional add entry are appended, notifyDataSetChanged asks the
			// strip to redraw.
			List<OfficeWorkflowConditionUserItemBean> items = new ArrayList<OfficeWorkflowConditionUserItemBean>();
			final BaseAdapter userAdapter = new OfficeWorkflowConditionUserAdapter(mContext, items,
					new ItemClickListener() {

						// Strip taps are forwarded with the condition row's position and the
						// tapped entry's index; detail callbacks are ignored.
						@Override
						public void onItemClickView(int subPosition, View view) {
							if (null != mListener) {
								mListener.onItemClickSubView(position, subPosition, view);
							}
						}

						@Override
						public void onItemClickDetail(int subPosition) {
						}
					});
			holder.userList.setAdapter(userAdapter);

			if (null != bean.selectUsers && bean.selectUsers.size() > 0) {
				// Each selected user becomes a user entry that carries the row's condition bean.
				for (SelectedUserBean item : bean.selectUsers) {
					OfficeWorkflowConditionUserItemBean itemBean = new OfficeWorkflowConditionUserItemBean();
					itemBean.viewType = OfficeWorkflowConditionUserItemBean.VIEW_TYPE_USER;
					itemBean.userInfo = item;
					itemBean.condition = bean.condition;
					items.add(itemBean);
				}
			}
			// When the condition allows picking users, an add entry is placed last. With two users
			// its index is 2, and sub clicks forward that index unchanged.
			if (OfficeWorkflowUtil.isEnableSelectUser(conditionBean)) {
				OfficeWorkflowConditionUserItemBean addItem = new OfficeWorkflowConditionUserItemBean();
				addItem.viewType = OfficeWorkflowConditionUserItemBean.VIEW_TYPE_ADD;
				items.add(addItem);
			}
			userAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the union of the views used by every row layout; only the fields found for the row's
	 * type are non-null. textWatcher records the watcher currently attached to editContent, so the
	 * next bind can remove it.
	 */
	public class ItemViewHolder {
		public TextView isRequiredText;
		public TextView titleText;
		public EditText editContent;
		public TextView unitText;
		public TextView contentText;
		public ImageView rightArrow;
		public LinearLayout contentLayout;
		public NoScrollGridView resourceGrid;
		public HorizontalListView userList;
		public TextView hintText;
		public View specView;
		public TextWatcher textWatcher;
	}
}
