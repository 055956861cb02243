/*
 * Renders a form-like list of OfficeItemInfo rows, where each item's getViewType picks both the
 * layout and how the row is filled. getView inflates the layout for a type once, caches the found
 * child views in a ViewHolder stored as the view's tag, and on every call hands the holder to
 * initData, which dispatches to one binder per type. The binders copy item fields into the views
 * and attach click handlers that forward to OnSelectedListener, onRecordAudioListener,
 * onSwitchListener or the grid click listener. Edit rows write typed text back into the same
 * OfficeItemInfo objects, so listData is shared state between the views and the caller.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.HorizontalListView;
import com.ixmeno.act.R;
import com.prilemex.office.bean.OfficeItemInfo;
import com.prilemex.office.view.ScrollListView;

import java.util.List;

import unnamed.EditTextCallback;
import unnamed.BaseEditAdapter;
import unnamed.ErrorHandler;

/**
 * The base class supplies configEditText, which the two edit-row binders call with a callback that
 * writes text and focus back into the item.
 */
public class OfficeItemAdapter extends BaseEditAdapter {
	public Context mContext;
	public LayoutInflater mInflater = null;
	/**
	 * Indexed directly by list position in getView, getItem and getItemViewType; only getCount
	 * treats a null list as empty.
	 */
	public List<OfficeItemInfo> listData;
	/**
	 * Receives row taps, attachment taps and member add or remove requests from the click handlers
	 * built in the binders.
	 */
	public OnSelectedListener listener;
	private AdapterView.OnItemClickListener gridListener;
	private onSwitchListener mSwitchListener;

	/**
	 * onItemSelected gets the tapped row's item, onClickAttachItem gets the position inside the
	 * attachment list, and the member methods come from taps on the horizontal member strip.
	 */
	public interface OnSelectedListener {
		public void onItemSelected(OfficeItemInfo item);

		public void onClickAttachItem(int pos);

		public void onAddMembers();

		public void onRemoveMembers(int position);
	}

	/**
	 * The type argument is 0 when the record text is tapped, 1 when the recorded-clip frame is
	 * tapped and 2 when the img_del image is tapped.
	 */
	public interface onRecordAudioListener {
		/** 录音操作 */
		public void onAudioRecord(OfficeItemInfo item, int type);
	}

	public onRecordAudioListener audioListener = null;

	/**
	 * The audio click handlers read this field when tapped, so setting it after rows are bound
	 * still takes effect.
	 */
	public void setRecoedAudioListener(onRecordAudioListener listener) {
		this.audioListener = listener;
	}

    /**
     * Once set, switch rows stop flipping their own state and leave the change to this callback.
     */
    public static interface onSwitchListener {
        /**
         * @param itemIndex
         *            当前点击的选项位置
         * @param isCheck
         *            当前选项是否被选中，True:被选中;False:取消选中
         */
        public void onSwitch(int itemIndex, boolean isCheck);
    }

    public void setSwitchListener(onSwitchListener switchListener) {
        mSwitchListener = switchListener;
    }

    /**
     * The grid handler created in getView reads this field on each click, so it can be replaced at
     * any time.
     */
    public void setItemGridViewListener(AdapterView.OnItemClickListener gridListener) {
        this.gridListener = gridListener;
    }

	/**
	 * Each view type fills only the fields its layout has; the rest stay null, and getView and
	 * initMemberSelect test for null before using the optional ones.
	 */
	public class ViewHolder {
		public TextView txtTitle, txtDesc, txtRecord, txtLimit, txtContent;
		public ImageView imgButton, imgAudio;

		public ToggleButton selectBut;

		public LinearLayout resLayout;
		public EditText sectionEdit, contentEdit;
		public ListView listHold;
		public GridView gridHold;
		public HorizontalListView horizonListView;
		public FrameLayout flShowRecord;
	}

	public OfficeItemAdapter(Context context, List<OfficeItemInfo> listData, OnSelectedListener listener) {
		this.mContext = context;
		this.listData = listData;
		this.mInflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		// The type comes from the item itself through getItemViewType, so a recycled view always
		// belongs to the same type and its cached holder fields match.
		final int viewType = getItemViewType(position);
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			switch (viewType) {
			case OfficeItemInfo.ACTION_VIEWTYPE_EDIT_SECTION:
				// Inflated with a null parent, so layout parameters on the layout's root element
				// are not applied.
				view = mInflater.inflate(R.layout.active_item_section_title_layout, null);
				holder.sectionEdit = (EditText) view.findViewById(R.id.active_item_section_title_edit);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT:
            case OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT1:
                view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.office_list_item_section_content_layout, null);
				holder.contentEdit = (EditText) view.findViewById(com.prilemex.office.R.id.active_item_section_content_edit);
				holder.txtLimit = (TextView) view.findViewById(com.prilemex.office.R.id.active_item_content_limit_txt);
                // Both content types share one layout; the second only gets a taller editor of 10
                // to 20 lines, set once here because recycled views keep it.
                if (viewType == OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT1) {
                    holder.contentEdit.setMinLines(10);
                    holder.contentEdit.setMaxLines(20);
                    break;
                }
                break;
			case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_1:
			case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_2:
			case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_3:
			case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_WITH_NUM:
				view = mInflater.inflate(com.prilemex.office.R.layout.activity_item_selected, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.active_item_select_title);
				TextView txt = (TextView) view.findViewById(com.prilemex.office.R.id.active_item_num);
				TextView txtContent = (TextView) view.findViewById(com.prilemex.office.R.id.active_item_select_content);
				txtContent.setVisibility(View.GONE);
				txt.setVisibility(View.GONE);
				// Both optional text views are hidden first, then the one for this type is shown
				// and stored as txtDesc, so initSelectItem writes to a single field whatever the
				// type.
				if (viewType == OfficeItemInfo.ACTION_VIEWTYPE_SELECT_WITH_NUM) {
					holder.txtDesc = txt;
					txt.setVisibility(View.VISIBLE);
				} else {
					holder.txtDesc = txtContent;
					txtContent.setVisibility(View.VISIBLE);
				}
				holder.resLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.active_item_select_resLayout);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_4:
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_5:
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_7:
                view = mInflater.inflate(com.prilemex.office.R.layout.office_item_common_select, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.tv_title);
				holder.txtDesc = (TextView) view.findViewById(com.prilemex.office.R.id.tv_desc);
				holder.resLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.ll_parent);
                // Only the SELECT_7 variant is recolored and given 14sp description text; the
                // other two types keep the layout's own styling.
                if (viewType == OfficeItemInfo.ACTION_VIEWTYPE_SELECT_7) {
                    holder.txtDesc.setTextColor(mContext.getResources().getColor(
                            com.prilemex.office.R.color.text_base_color_999));
                    holder.txtDesc.setTextSize(14);
                    holder.txtTitle.setTextColor(mContext.getResources().getColor(
                            com.prilemex.office.R.color.text_base_color_333));
                }
                break;
			case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_1:
			case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_2:
			case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_3:
			case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_4:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.activity_item_section, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.active_item_section_title);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_6:
				view = mInflater.inflate(com.prilemex.office.R.layout.office_item_section_14sp, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.active_item_section_title);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.activity_item_leave_images_add, null);
				holder.gridHold = (GridView) view.findViewById(com.prilemex.office.R.id.leave_creat_img_gridview);
				// Set at inflation time and kept across recycling; it forwards to whatever
				// gridListener holds at click time and does nothing while it is null.
				holder.gridHold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (gridListener != null) {
							gridListener.onItemClick(parent, view, position, id);
						}
					}
				});
				holder.imgButton = (ImageView) view.findViewById(com.prilemex.office.R.id.img_take_photo);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.activity_item_leave_attachment, null);
				holder.listHold = (ScrollListView) view.findViewById(com.prilemex.office.R.id.list_leave_attach);
				holder.imgButton = (ImageView) view.findViewById(com.prilemex.office.R.id.img_attach_link);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_1:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.activity_item_leave_processor, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.txt_title);
				holder.txtDesc = (TextView) view.findViewById(com.prilemex.office.R.id.txt_desc);
				holder.horizonListView = (HorizontalListView) view.findViewById(com.prilemex.office.R.id.list_user);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_2:
                view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.office_item_member_select, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.txt_title);
				holder.txtDesc = (TextView) view.findViewById(com.prilemex.office.R.id.txt_desc);
				holder.resLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.ll_parent);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP:
				view = mInflater.inflate(R.layout.active_item_empty_line_layout_1dp, null);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP:
				view = mInflater.inflate(com.prilemex.office.R.layout.activity_item_empty_line_40, null);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.office_list_item_audio_record_layout, null);
				holder.resLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.ll_audio_record);
				holder.txtDesc = (TextView) view.findViewById(com.prilemex.office.R.id.txt_audio_length);
				holder.imgButton = (ImageView) view.findViewById(com.prilemex.office.R.id.img_del);
				holder.txtRecord = (TextView) view.findViewById(com.prilemex.office.R.id.txt_record);
				holder.flShowRecord = (FrameLayout) view.findViewById(com.prilemex.office.R.id.fl_audio_info);
				holder.imgAudio = (ImageView) view.findViewById(com.prilemex.office.R.id.img_audio_loud);
                break;
			case OfficeItemInfo.ACTION_VIEWTYPE_SWITCH1:
			case OfficeItemInfo.ACTION_VIEWTYPE_SWITCH2:
			case OfficeItemInfo.ACTION_VIEWTYPE_SWITCH3:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.office_item_switch_layout, null);
				holder.resLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.office_item_switch_resLayout);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.office_item_select_title);
				holder.selectBut = (ToggleButton) view.findViewById(com.prilemex.office.R.id.office_item_select_button);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_ATTENDANCE_RECORD:
				view = LayoutInflater.from(mContext).inflate(
						com.prilemex.office.R.layout.office_item_attendance_apply_clock_record, null);
				holder.txtTitle = (TextView) view.findViewById(com.prilemex.office.R.id.tv_title);
				holder.imgButton = (ImageView) view.findViewById(com.prilemex.office.R.id.iv_expand);
				holder.listHold = (ListView) view.findViewById(com.prilemex.office.R.id.list_clock);
				break;
			case OfficeItemInfo.ACTION_VIEWTYPE_ATTENDANCE_PLACE_ADD:
				view = LayoutInflater.from(mContext).inflate(com.prilemex.office.R.layout.office_item_add_place, null);
				break;
			// Every item must have one of the types handled above; with any other value view stays
			// null and the setTag call below fails.
			default:
				break;
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Runs on every call, for new and recycled views alike, turning off focus on whichever
		// nested containers this type has.
		if (holder.resLayout != null) {
			holder.resLayout.setFocusable(false);
		}
		if (holder.listHold != null) {
			holder.listHold.setFocusable(false);
		}
		if (holder.gridHold != null) {
			holder.gridHold.setFocusable(false);
		}
		if (holder.horizonListView != null) {
			holder.horizonListView.setFocusable(false);
		}
		// Looked up only after the holder exists, so the same holder serves any item of this type.
		final OfficeItemInfo info = listData.get(position);
		// A failure while binding is reported through ErrorHandler instead of being thrown, and
		// the partly bound view is still returned.
		try {
			initData(holder, viewType, info, position);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorHandler.showException(mContext, e);
		}
		return view;
	}

	/**
	 * SELECT_1 uses the same binder as the other select types; EMPTY_LINE_40DP and
	 * ATTENDANCE_PLACE_ADD reach the default branch and, like EMPTY_LINE_1DP, get no data.
	 */
	public void initData(final ViewHolder holder, int viewType, final OfficeItemInfo info, int position) throws Exception {

		switch (viewType) {
		case OfficeItemInfo.ACTION_VIEWTYPE_EDIT_SECTION:
			initEditSection(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT:
        case OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT1:
            initEditContent(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_1:
			initSelectItem(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_1DP:
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_1:
		case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_2:
		case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_3:
		case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_4:
		case OfficeItemInfo.ACTION_VIEWTYPE_SECTION_6:
			initSectionTitle(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
			initPicSelect(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_2:
		case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_3:
		case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_WITH_NUM:
		case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_4:
        case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_5:
        case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_7:
        	initSelectItem(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_1:
        case OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_2:
            initMemberSelect(holder, info);
            break;
		case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
			initAttachment(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO:
			initRecordAudio(holder, info);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_SWITCH1:
		case OfficeItemInfo.ACTION_VIEWTYPE_SWITCH2:
        case OfficeItemInfo.ACTION_VIEWTYPE_SWITCH3:
        	initTogleBut(holder, info,position);
			break;
		case OfficeItemInfo.ACTION_VIEWTYPE_ATTENDANCE_RECORD:
			initAttendanceClockRecord(holder, info);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebinds the list's adapter on each call; the expand image switches the clock list between
	 * shown and gone and refreshes the adapter only when the list becomes shown.
	 */
	private void initAttendanceClockRecord(ViewHolder holder, final OfficeItemInfo info) {
		holder.txtTitle.setText(info.getTitle());
		holder.imgButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	            	// Any state other than VISIBLE, including INVISIBLE, turns into VISIBLE on the
	            	// first tap.
	            	holder.listHold.setVisibility((holder.listHold.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
	            	if(holder.listHold.getVisibility() == View.VISIBLE){
	            		info.recordAdapter.notifyDataSetChanged();
	            	}
	            }
	        });
		holder.listHold.setAdapter(info.recordAdapter);
		
	}

	/**
	 * Without a switch listener a tap flips the item's flag and the toggle locally, so false
	 * becomes true and the button shows checked. With a listener the tap sends the row position
	 * and the current, unflipped flag, for example onSwitch(3, false), and neither the item nor
	 * the button changes here.
	 */
	private void initTogleBut(final ViewHolder holder, final OfficeItemInfo info, final int position) {
		holder.selectBut.setChecked(info.isSwitchChecked());
		holder.resLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                if (null == getSwitchListener(OfficeItemAdapter.this)) {
                    info.setSwitchChecked(!info.isSwitchChecked());
                    holder.selectBut.setChecked(info.isSwitchChecked());
                } else {
                    getSwitchListener(OfficeItemAdapter.this).onSwitch(position, info.isSwitchChecked());
                }
            }
        });
		holder.txtTitle.setText(info.getTitle());
	}

	/**
	 * Both visibilities are set in each branch because a recycled row may have been showing the
	 * other state.
	 */
	private void initRecordAudio(ViewHolder holder, final OfficeItemInfo info) {
		if (info.getAudioPath() == null) {
			holder.flShowRecord.setVisibility(View.INVISIBLE);
			holder.txtRecord.setVisibility(View.VISIBLE);
		} else {
			holder.flShowRecord.setVisibility(View.VISIBLE);
			holder.txtRecord.setVisibility(View.INVISIBLE);
		}
		// Shown even when no recording exists, in which case the frame holding it is invisible.
		holder.txtDesc.setText(info.getAudioLen());

		holder.txtRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (audioListener != null) {
					audioListener.onAudioRecord(info, 0);
				}
			}
		});
		holder.flShowRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (audioListener != null) {
					audioListener.onAudioRecord(info, 1);
				}
			}
		});
		holder.imgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (audioListener != null) {
					audioListener.onAudioRecord(info, 2);
				}
			}
		});

		// Gives the item the audio icon view of the row it was last bound to, replacing any view
		// from an earlier bind.
		info.setImgAudio(holder.imgAudio);
	}

	/**
	 * Both member types show title and description; only MEM_SELECT_1 has the horizontal member
	 * strip, so that part is skipped for MEM_SELECT_2.
	 */
	private void initMemberSelect(ViewHolder holder, final OfficeItemInfo info) {
		holder.txtTitle.setText(info.getTitle());
		holder.txtDesc.setText(info.getDescriptions());
		
		if (holder.horizonListView != null) {
			holder.horizonListView.setAdapter(info.getMembersSelectAdapter());
			holder.horizonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// With a limit of one user and one user already picked, any tap requests
					// removal. Otherwise the last position requests an add and every other
					// position a removal: with getCount() of 3, position 2 calls onAddMembers
					// while 0 or 1 call onRemoveMembers with that position.
					if (info.getMembersSelectAdapter().getUserLimits() == 1 && info.getMembersSelectAdapter().getSelectedCount() == 1) {
						listener.onRemoveMembers(position);
					} else {
						if (position == info.getMembersSelectAdapter().getCount() - 1) {
							if (listener != null) {
								listener.onAddMembers();
							}
						} else {
							listener.onRemoveMembers(position);
						}
					}

				}
			});
		}

		// The description text and, where present, the whole row both open the item through
		// onItemSelected.
		holder.txtDesc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemSelected(info);
				}
			}
		});
		if (holder.resLayout != null) {
			holder.resLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemSelected(info);
					}
				}
			});
		}
	} 

	/**
	 * The image opens the item through onItemSelected, while taps inside the attachment list pass
	 * only the tapped position to onClickAttachItem.
	 */
	private void initAttachment(ViewHolder holder, final OfficeItemInfo info) {
		holder.imgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemSelected(info);
				}
			}
		});

		holder.listHold.setAdapter(info.getAttachAdapter());

		holder.listHold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (listener != null) {
					listener.onClickAttachItem(arg2);
				}
			}
		});
	}

	/**
	 * The grid's adapter comes from the item, and its click handling was attached once at
	 * inflation in getView.
	 */
	private void initPicSelect(ViewHolder holder, final OfficeItemInfo info) {
		holder.imgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemSelected(info);
				}
			}
		});
		holder.gridHold.setAdapter(info.getChooseImgGridviewAdapter());
	}

	private void initSectionTitle(ViewHolder holder, OfficeItemInfo info) {
		holder.txtTitle.setText(info.getTitle());

	}

	/**
	 * Shows the stored content, or the hint when there is none, then links the editor to the item
	 * through configEditText with the item's saved focus flag.
	 */
	private void initEditContent(final ViewHolder holder, final OfficeItemInfo info) throws Exception {
		if (info.getContent() != null) {
			holder.contentEdit.setText(info.getContent());
		} else {
			holder.contentEdit.setHint(info.getHintText());
		}
		configEditText(holder.contentEdit, info.isFocused(), info.getContent(), new EditTextCallback() {
			@Override
			public void onTextChanged(String text) {
				// Cleared text is stored as null rather than an empty string, so the null checks
				// on the content cover both cases.
				if (TextUtils.isEmpty(text)) {
					info.setContent(null);
				} else {
                    try {
                        info.setContent(text);
                    } catch (Exception e) {
                        ErrorHandler.showException(mContext, e);
                    }
                }
            }

			@Override
			public void onFocused() {
				// Records focus on the item, which is the flag passed back into configEditText on
				// the next bind.
				info.setFocused(true);
			}
		});
		// The counter shows the content length, and empty content shows "0/200". For example,
		// 37 characters show "37/200".
		if (info.getContent() != null && info.getContent().length() > 0) {
			holder.txtLimit.setText(String.format("%s/200", info.getContent().length()));
		} else {
			holder.txtLimit.setText(String.format("%s/200", 0));
		}
	}

	/**
	 * Same flow as initEditContent, except typed text is checked against a 20-character cap before
	 * it is stored.
	 */
	private void initEditSection(final ViewHolder holder, final OfficeItemInfo info) throws Exception {
		if (info.getContent() != null) {
			holder.sectionEdit.setText(info.getContent());
		} else {
			holder.sectionEdit.setHint(info.getHintText());
		}
		configEditText(holder.sectionEdit, info.isFocused(), info.getContent(), new EditTextCallback() {
			@Override
			public void onTextChanged(String text) {
				if (TextUtils.isEmpty(text)) {
					info.setContent(null);
				} else {
					try {
						// Section titles longer than 20 characters raise a "201"
						// ServerFailedException, which is shown to the user through ErrorHandler.
						if (text.length() > 20) {
							throw new ServerFailedException("201", "输入字数超过限制");
						} else {
                            info.setContent(text);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(mContext, e);
                    }
                }
            }

			@Override
			public void onFocused() {
				info.setFocused(true);

			}
		});

	}
	
	 @Override
		public int getItemViewType(int position) {
		 	// The superclass value is kept when the item lookup throws, for example for a position
		 	// outside listData.
		 	int viewType = super.getItemViewType(position);
	        try {
	            viewType = listData.get(position).getViewType();
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        return viewType;
		}

        private void initSelectItem(ViewHolder holder, final OfficeItemInfo info) {
            holder.txtTitle.setText(info.getTitle());
            // The number row shows getItemNum converted to text; the other select types show
            // getDescriptions.
            if (info.getViewType() == OfficeItemInfo.ACTION_VIEWTYPE_SELECT_WITH_NUM) {
            	holder.txtDesc.setText(String.valueOf(info.getItemNum()));
            } else {
            	holder.txtDesc.setText(info.getDescriptions());
            }
            
            // SELECT_7 rows get no click handler and only display text; a recycled SELECT_7 view
            // never had one because views are reused only within their own type.
            if (info.getViewType() != OfficeItemInfo.ACTION_VIEWTYPE_SELECT_7) {
            	holder.resLayout.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View arg0) {
	                    if (listener != null) {
	                        listener.onItemSelected(info);
	                    }
	                }
	            });
			}
        }

    /**
     * The list needs every value returned by getItemViewType to lie between 0 and this count minus
     * one, so each ACTION_VIEWTYPE constant must be below 30.
     */
    @Override
    public int getViewTypeCount() {
        // 勿改
        return 30;
    }

    @Override
    public int getCount() {
        return null == listData ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    /**
     * Plain accessors for the instance's private listener fields; the switch handler calls this
     * one on every tap.
     */
    public static  onSwitchListener getSwitchListener(OfficeItemAdapter adapter) {
        return adapter.mSwitchListener;
    }

    public static  AdapterView.OnItemClickListener getGridListener(OfficeItemAdapter adapter) {
        return adapter.gridListener;
    }
}
