/*
 * Shows the members of a group, class or school, lets the user search them, and lets a manager
 * mute, unmute or remove members one at a time or in a multi-select mode. getToolbarTitle turns
 * the intent's group type into groupKind and groupLabel, and later buttons, dialogs and the remove
 * request depend on both. Member data goes from requestGroupMembers through refreshMembers into
 * the users list, which the adapter also holds. Each user's changeShieldType and isChecked flags
 * decide what a tap does. selectState drives the menu items and the bottom action bar through
 * updateMenuState. Every successful mute, unmute or removal ends in reloadMembers, which resets to
 * normal mode and fetches the list again.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.GroupMemberRetBean;
import com.prilemex.openim.huanxin.bean.IllegalArgumentBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.DeleteActionListener;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParams2;
import unnamed.ResultCodes;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;
import unnamed.UserListAdapter;

/**
 * 群组成员页
 */
public class GroupMemberActivity extends BaseLogActivity implements AdapterView.OnItemClickListener{
	public static final String KEY_GROUP_ID = "groupId";
	public static final String KEY_GROUP_TYPE = "groupType";
	public static final String KEY_GROUP_NAME = "groupName";
	public static final String KEY_GROUP_OWNER_UID = "groupOwnerUid";
	public static final String TAG = LogUtil.buildTag(GroupMemberActivity.class);
	private ListView userListView;
	/**
	 * The same list instance is handed to the adapter in initView, so it is cleared and refilled
	 * in place and followed by notifyDataSetChanged. Replacing it with a new list would leave the
	 * adapter showing the old one.
	 */
	private ArrayList<UserInfoBean> users;
	private UserListAdapter userAdapter;
	/**
	 * Read from the intent with a default of 0. It keys the member, mute and group-removal
	 * requests.
	 */
	private int groupId;
	private String groupName;
	private MenuItem multiSelectTypeItem;
	private MenuItem multiSelectCancelItem;
	private LinearLayout ownerOptionLayout;
	private TextView shieldTextView;
	private TextView cancelShieldTextView;
	private TextView deleteTextView;
	private View rootView;

	/**
	 * 当前选择模式是否显示编辑模式的checkbox
	 */
	private boolean selectionMode = false;

	private String searchKeyword;
	private LinearLayout searchLayout;
	private LinearLayout searchTextLayout;
	private EditText keywordEditText;
	private String groupType;
	private String classId;
	/**
	 * Set only in getToolbarTitle. Unrecognised type strings leave it at its default of 0, so they
	 * are treated as a plain group.
	 */
	private int groupKind = 0;//0 群组，1 班级，2 学校

	@Override
	public int getLayoutResId() {
		return R.layout.activity_group_member;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
        // Besides building the title, this sets groupKind and groupLabel as side effects. For
        // example, type "20" gives kind 1, label "班级" and title "班级成员", and a missing type (null)
        // gives kind 0.
        String strGroupType =  getIntent().getStringExtra(KEY_GROUP_TYPE);
        String title = "";
        if (strGroupType == null || strGroupType.equals("0") || strGroupType.equals("3")) {
			groupKind = 0;
			groupLabel = "群组";
			title = "群组成员";
		} else if(strGroupType.equals("2") || strGroupType.equals("20") || strGroupType.equals("21")) {
			groupKind = 1;
			groupLabel = "班级";
			title = "班级成员";
		} else if(strGroupType.equals("1")) {
			groupKind = 2;
			groupLabel = "学校";
			title = "学校成员";
		} else {
			title = "群组成员";
			groupLabel = "群组";
		}
        return title;
	}

	@Override
	public void initView() {
		rootView = findViewById(R.id.rootView);
		Intent intent = getIntent();
		// Stored but not read elsewhere in this class; getToolbarTitle reads the extra again
		// itself.
		groupType = getIntent().getStringExtra(KEY_GROUP_TYPE);
		groupId = intent.getIntExtra(KEY_GROUP_ID, 0);
		groupName = intent.getStringExtra(KEY_GROUP_NAME);
		classId = intent.getStringExtra("classId");

		userListView = (ListView) findViewById(R.id.user_lv);
		users = new ArrayList<UserInfoBean>();
		userAdapter = new UserListAdapter(this, users);
		userListView.setAdapter(userAdapter);
		userListView.setOnItemClickListener(this);
		// setEmptyView only shows a view that is already in the layout, so the empty layout is
		// added to the list's parent with MATCH_PARENT (-1) in both directions first.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		((ViewGroup) userListView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(-1, -1));
		userListView.setEmptyView(emptyView);
		
        ownerOptionLayout = (LinearLayout) findViewById(R.id.ll_owner_option);
        shieldTextView = (TextView) findViewById(R.id.tv_shield);
        cancelShieldTextView = (TextView) findViewById(R.id.tv_cancel_shield);
        deleteTextView = (TextView) findViewById(R.id.tv_delete);
        
        // The activity itself is the click listener, so taps on these three bottom-bar actions all
        // go to onClick.
        shieldTextView.setOnClickListener(this);
        cancelShieldTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);        
        // groupLabel is assigned only in getToolbarTitle, so this label is correct only if the
        // toolbar title has been built before initView runs.
        deleteTextView.setText("移出"+groupLabel);

        ownerOptionLayout.setVisibility(View.GONE);

		searchLayout = (LinearLayout) findViewById(R.id.search_ll);
		searchTextLayout = (LinearLayout) findViewById(R.id.search_text_container_ll);
		keywordEditText = (EditText) findViewById(R.id.kw_et);
		keywordEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions can arrive with a null KeyEvent, hence the null check before testing
				// for the Enter key.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// The keyword is stored rather than passed on. The full member list is fetched
					// again and refreshMembers filters it locally by this keyword.
					searchKeyword = keywordEditText.getText().toString();
					requestGroupMembers(UserSession.getInstance().getToken(), groupId);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void initData() {
		requestGroupMembers(UserSession.getInstance().getToken(), groupId);
	}

	@Override
	public void dealloc() {
	}
	
	@Override
	public void onBackPressed() {
        // Leaving always reports RESULT_OK to the caller, whether or not anything was changed.
        setResult(RESULT_OK);
        finish();
	}

	@Override
	public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.tv_shield) {
            // All three actions act on the checked users as a comma-joined uid string. An empty
            // string means nothing is checked, so a toast is shown instead of sending a request.
            String uids = getSelectedUids(",");
            if (TextUtils.isEmpty(uids)) {
                ToastUtil.show(GroupMemberActivity.this, "至少选择一个用户");
			} else {
                confirmMuteUsers(uids);
			}
        } else if (vID == R.id.tv_cancel_shield) {
            String uids = getSelectedUids(",");
            if (TextUtils.isEmpty(uids)) {
                ToastUtil.show(GroupMemberActivity.this, "至少选择一个用户");
            } else {
                // Unmuting runs at once, with no confirmation dialog, unlike muting and removal.
                unmuteUsers(uids);
            }
        } else if (vID == R.id.tv_delete) {
            String uids = getSelectedUids(",");
            if (TextUtils.isEmpty(uids)) {
                ToastUtil.show(GroupMemberActivity.this, "至少选择一个用户");
            } else {
                confirmRemoveMembers(uids);
            }
        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.im_group_member_menu, menu);
		multiSelectTypeItem = menu.findItem(R.id.menuItem_multi_select_type);
        multiSelectCancelItem = menu.findItem(R.id.menuItem_multi_select_cancel);
		multiSelectTypeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                cycleSelectState();
                // Returning false leaves the item click unconsumed, so normal menu handling still
                // runs after the state change.
                return false;
            }
        });
        multiSelectCancelItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showNormalMode();
                return false;
            }
        });
		// The menu starts in normal mode (0) for managers and in the no-rights state (-1)
		// otherwise. At -1 both menu items stay hidden, so multi-select cannot be entered.
		if (canManageMembers()) {
			selectState = 0;
		} else {
			selectState = -1;
		}

        updateMenuState(true);
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// What a tap does depends on the flag set by refreshMembers or updateMenuState: 0 opens
		// the profile, 1 opens the per-member action popup, and 2 toggles the checkbox.
		final UserInfoBean user = users.get(position);
		if (user.getChangeShieldType() == 0) {
		    openUserInfo(user);
		} else if (user.getChangeShieldType() == 1) {
			showMemberMenu(user);
		} else if (user.getChangeShieldType() == 2) {
            if (user.getIsChecked() == 1) {
                user.setIsChecked(0);
            } else {
                user.setIsChecked(1);
            }

            // After a toggle the whole list is checked again. For example, with three users of
            // whom two are checked, one unchecked user keeps the state at 1 and the title stays
            // "全选".
            boolean isSelectedAll = true;
            for (UserInfoBean u : users) {
                if (u.getIsChecked() == 0) {
                    isSelectedAll = false;
                    break;
                }
            }
            userAdapter.notifyDataSetChanged();
            if (isSelectedAll) {
                selectState = 2;
                // false is passed so updateMenuState only refreshes the menu and bar and does not
                // overwrite the checks the user just made.
                updateMenuState(false);
            } else {
                selectState = 1;
                updateMenuState(false);
            }
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves multi-select, then clears the checkbox display if selectionMode is
            // set, and only then closes the screen. Returning true stops the default back handling
            // in every case.
            if (selectState == 1 || selectState == 2) {
                showNormalMode();
            } else if (selectionMode) {
                selectionMode = false;
                setSelectionVisible(false);
                for (UserInfoBean user : users) {
                    user.setIsShow(0);
                }
                userAdapter.notifyDataSetChanged();
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * -1 无管理权限，0 普通，1 多选（部分选中），2 全选
     */
    private int selectState = 0;

    private void showNormalMode() {
        selectState = 0;
        updateMenuState(true);
    }

    /**
     * Cycles 0 → 1 → 2 → 1. Tapping "多选" enters selection with nothing checked, and the next tap
     * ("全选") checks everyone. The tap after that ("全不选") goes back to 1 and clears all checks. A
     * state of -1 is left unchanged.
     */
    private void cycleSelectState() {
        if (selectState == 0) {
            selectState = 1;
        } else if (selectState == 1) {
            selectState = 2;
        } else if (selectState == 2) {
            selectState = 1;
        }

        updateMenuState(true);
    }

    /**
     * Expects onCreateOptionsMenu to have run, because both menu items are used without a null
     * check. With isUpdateListView set, every user's tap mode and check flag is rewritten to match
     * selectState: 0 gives popup mode, unchecked; 1 gives checkbox mode, unchecked; 2 gives
     * checkbox mode, checked.
     */
    private void updateMenuState(boolean isUpdateListView) {
        if (isUpdateListView) {
            for (UserInfoBean user : users) {
                if (selectState == 0) {
                    user.setChangeShieldType(1);
                    user.setIsChecked(0);
                } else if (selectState == 1) {
                    user.setChangeShieldType(2);
                    user.setIsChecked(0);
                } else if (selectState == 2) {
                    user.setChangeShieldType(2);
                    user.setIsChecked(1);
                }
            }
            userAdapter.notifyDataSetChanged();
        }

        if (selectState == -1) {
            multiSelectTypeItem.setVisible(false);
            multiSelectCancelItem.setVisible(false);
            ownerOptionLayout.setVisibility(View.GONE);
        } else if (selectState == 0) {
            multiSelectTypeItem.setVisible(true);
            multiSelectCancelItem.setVisible(false);
            multiSelectTypeItem.setTitle("多选");
            ownerOptionLayout.setVisibility(View.GONE);
        } else if (selectState == 1) {
            multiSelectTypeItem.setVisible(true);
            multiSelectCancelItem.setVisible(true);
            multiSelectTypeItem.setTitle("全选");
            
            ownerOptionLayout.setVisibility(View.VISIBLE);

            // The bar's remove action shows only for the owner. A non-owner manager gets only mute
            // and unmute.
            if (isCurrentUserOwner()) {
                deleteTextView.setVisibility(View.VISIBLE);
            } else {
                deleteTextView.setVisibility(View.GONE);
            }
        } else if (selectState == 2) {
            multiSelectTypeItem.setVisible(true);
            multiSelectCancelItem.setVisible(true);
            multiSelectTypeItem.setTitle("全不选");

            ownerOptionLayout.setVisibility(View.VISIBLE);

            if (isCurrentUserOwner()) {
                deleteTextView.setVisibility(View.VISIBLE);
            } else {
                deleteTextView.setVisibility(View.GONE);
            }
        } else {
            multiSelectTypeItem.setVisible(false);
            multiSelectCancelItem.setVisible(false);
            ownerOptionLayout.setVisibility(View.GONE);
        }

        // On a toolbar that ToolbarUtils does not report as dark, both items are restyled through
        // setMenuItemDark. This runs on every state change, since titles and visibility change
        // here.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            setMenuItemDark(multiSelectTypeItem);
            setMenuItemDark(multiSelectCancelItem);
        }
    }

    private void setSelectionVisible(boolean isVisible) {
    }

	private void refreshMembers(GroupMemberRetBean groupMemberRet) {
		users.clear();
		// A null result or a null user list (as from the error callbacks) leaves the list empty,
		// so the empty view appears.
		if (groupMemberRet != null && groupMemberRet.getUsers() != null) {
			for (UserInfoBean u : groupMemberRet.getUsers()) {
				if (!TextUtils.isEmpty(searchKeyword)) {
					// The match is a case-sensitive substring test on name or login. For example,
					// keyword "li" keeps a user named "lily" or one with login "li01", and drops
					// "Li".
					if ((u.getName() != null && u.getName().contains(searchKeyword)) || (u.getLogin() != null && u.getLogin().contains(searchKeyword))) {
						users.add(u);
					}
				} else {
					users.add(u);
				}
			}
			// Tap mode is applied only to users that pass the filter: popup mode (1) for managers,
			// profile-only (0) for everyone else.
			for (UserInfoBean u : users) {
				u.setIsShowShield(1);
				if (canManageMembers()) {
					u.setChangeShieldType(1);
				} else {
					u.setChangeShieldType(0);
				}
			}
		}
		userAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Managing is allowed for the group owner or for any session whose user type is 1, whatever
	 * the group.
	 */
	private boolean canManageMembers() {
		if (isCurrentUserOwner())
			return true;
		
		if (UserSession.getInstance().getUserType() == 1)
			return true;
		
		return false;
	}

	private boolean isCurrentUserOwner() {
		// The owner uid from the intent is turned into a string to compare with the session uid.
		// If the extra is missing it defaults to 0, which matches only a session uid of "0".
		int groupOwnerUid = getIntent().getIntExtra(KEY_GROUP_OWNER_UID, 0);
		if (UserSession.getInstance().getUid().equals("" + groupOwnerUid))
			return true;
		return false;
	}

	private void showMemberMenu(final UserInfoBean user) {
		PlayerSettingPopup popup = new PlayerSettingPopup(this, new DeleteActionListener() {
			@Override
			public void refushData(SettingListBean model, int position) {
				if (model.getId() == 0) {
				    openUserInfo(user);
				} else if (model.getId() == 1) {
					confirmMuteUsers("" + user.getUid());
				} else if (model.getId() == 2) {
					unmuteUsers("" + user.getUid());
				} else {
					confirmRemoveMembers("" + user.getUid());
				}
			}

		});
		List<SettingListBean> option = new ArrayList<SettingListBean>();
		// The first option depends on the user's shield value: 0 offers "禁止发言" (id 1), and any
		// other value offers "恢复发言" (id 2).
		if (user.getShield() == 0) {
			SettingListBean m = new SettingListBean();
			m.setValue("禁止发言");
			m.setId(1);
			option.add(m);
		} else {
			SettingListBean m = new SettingListBean();
			m.setValue("恢复发言");
			m.setId(2);
			option.add(m);
		}
		SettingListBean m = new SettingListBean();
		m.setValue("查看个人资料");
		m.setId(0);
		option.add(m);

		if (isCurrentUserOwner()) {
			SettingListBean remove = new SettingListBean();
			remove.setValue("移出"+groupLabel);
			remove.setId(3);
			option.add(remove);
		}

		popup.showSettingPopup(rootView, option, 0);
	}

	/**
	 * The groupId parameter shadows the field of the same name, and callers pass that field. The
	 * request is a GET to baseUrl plus "/index.php" with the cache type UN_READ_CACHE.
	 */
	private void requestGroupMembers(String token, int groupId) {
		ApiRequest<GroupMemberRetBean> request = new ApiRequest<GroupMemberRetBean>(new JsonCallback<GroupMemberRetBean>() {
			@Override
			public void onError(String code, GroupMemberRetBean result) {
				// On a server error the shown list is cleared before the error is reported, so
				// stale members are not left on screen.
				refreshMembers( null );
				try {
					// The exception is thrown and caught at once only to hand ErrorHandler an
					// exception carrying "201" and the server code. A null code or the success
					// code reports nothing.
					if (code != null && !code.equals(ResultCodes.SUCCESS)) {
						throw new ServerFailedException("201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String message, GroupMemberRetBean result) {
				refreshMembers( null );
				try {
					// Transport failures are reported under "202" with the failure message, and
					// the list is cleared as in onError.
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				} 
			}

			@Override
			public void onSuccess(GroupMemberRetBean result) {
				refreshMembers(result);
			}

		}, GroupMemberRetBean.class);

		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getGroupUser(token, groupId+""), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	private void confirmRemoveMembers(final String uids) {
		DialogUtil.showImageDialog(this, R.drawable.attach_alert, "确定将用户移出"+groupLabel+"？此操作将无法恢复", "取消", "确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.dismissImageDialog();
			}

		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.dismissImageDialog();
				// Removal is chosen by groupKind: kind 0 removes from the group by groupId, and
				// kind 1 removes from the class by the classId taken from the intent.
				switch (groupKind) {
					case 0:
						deleteGroupUsers(UserSession.getInstance().getToken(), groupId + "", uids);
						break;
					case 1:
						deleteVirtualClassStudent(UserSession.getInstance().getToken(), classId + "", uids);
						break;
				}
			}

		});
	}	

	/**
	 * Muting asks for confirmation first. The cancel button only dismisses the dialog, and confirm
	 * dismisses it and then sends the request.
	 */
	private void confirmMuteUsers(final String uids) {
		DialogUtil.showImageDialog(this, R.drawable.attach_alert, "确定禁止用户发言？", "取消", "确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.dismissImageDialog();
			}

		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.dismissImageDialog();
				updateShield(UserSession.getInstance().getToken(), "" + groupId, uids, true);
			}

		});
	}

	private void unmuteUsers(final String uids) {
		updateShield(UserSession.getInstance().getToken(), "" + groupId, uids, false);
	}

	private void deleteGroupUsers(String token, String groupId, String uids) {
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onError(String code, IllegalArgumentBean result) {
				// Unlike the member fetch, failures here leave the current list as it is. Only a
				// success reloads it.
				try {
					if (code != null && !code.equals(ResultCodes.SUCCESS)) {
						throw new ServerFailedException("201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String message, IllegalArgumentBean result) {
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				} 
			}

			@Override
			public void onSuccess(IllegalArgumentBean result) {
				// On success reloadMembers leaves multi-select and fetches the list again, so the
				// new membership and mute flags are shown.
				reloadMembers();
			}

		}, IllegalArgumentBean.class);

		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.delGroupUsers(token, groupId, uids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	private void deleteVirtualClassStudent(String token, String classId, String uids) {
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onError(String code, IllegalArgumentBean result) {
				// The error handling is the same as in deleteGroupUsers: codes are reported under
				// "201" and transport failures under "202", and the list is left unchanged.
				try {
					if (code != null && !code.equals(ResultCodes.SUCCESS)) {
						throw new ServerFailedException("201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String message, IllegalArgumentBean result) {
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(IllegalArgumentBean result) {
				reloadMembers();
			}

		}, IllegalArgumentBean.class);

		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.deleteStudentFromVirtualClass(token, classId, uids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Muting and unmuting share one callback. isShield picks the request parameters, and success
	 * reloads the list either way.
	 */
	private void updateShield(String token, String groupId, String uids, boolean isShield) {
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onError(String code, IllegalArgumentBean result) {
				try {
					if (code != null && !code.equals(ResultCodes.SUCCESS)) {
						throw new ServerFailedException("201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String message, IllegalArgumentBean result) {
				try {
					throw new ServerFailedException("202", message);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				} 
			}

			@Override
			public void onSuccess(IllegalArgumentBean result) {
				reloadMembers();
			}

		}, IllegalArgumentBean.class);

		if (isShield) {
			request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.shieldGroupUsers(token, groupId, uids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
		} else {
			request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.unshieldGroupUsers(token, groupId, uids), TaskType.GET, TaskCacheType.UN_READ_CACHE);
		}
	}

	/**
	 * Joins the uids of checked users in list order. For example, users 5 (checked), 7 (unchecked)
	 * and 9 (checked) give "5,9", and no checked users give an empty string.
	 */
	private String getSelectedUids(String separator) {
		String uids = "";
		for (UserInfoBean user : users) {
			if (user.getIsChecked() == 1) {
				if (!TextUtils.isEmpty(uids)) {
					uids += separator;
				}
				uids += user.getUid();
			}
		}
		return uids;
	}

	/**
	 * The menu and flags are reset to normal mode before the request goes out. Search filtering
	 * still applies, because searchKeyword is left unchanged.
	 */
	private void reloadMembers() {
		selectState = 0;
		updateMenuState(true);
		requestGroupMembers(UserSession.getInstance().getToken(), groupId);
	}
	
	private void openUserInfo(UserInfoBean user) {
	    Intent intent = new Intent(GroupMemberActivity.this, UserInfoActivity.class);
        // The whole UserInfoBean is put in the intent as one extra under "user_base_info".
        intent.putExtra("user_base_info", user);
        startActivity(intent);
	}
	private ApiRequest<?> pendingTask = null;
	/**
	 * Set in getToolbarTitle to "群组", "班级" or "学校". It is built into the remove button text, the
	 * remove popup option and the removal confirmation message.
	 */
	private String groupLabel;
}
