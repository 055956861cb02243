/*
 * Shows the signed-in user's profile as a list of rows and lets the user change the avatar, gender
 * and birthday, or open a separate page for the description. refreshItems builds the rows from an
 * AccountInfo: either the one read through the realm opened in loadUserInfo, or the locally stored
 * login record. The adapter shares the same items list. A tap is mapped from position to row, then
 * by view type to a popup, a date picker or an activity. Gender and birthday edits update the
 * shown row, send the value through UserApi and write it locally; an avatar first passes through
 * onActivityResult and an upload.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.prilemex.user.R;
import com.prilemex.user.activity.UserProfileActivity;
import com.prilemex.user.activity.bean.AccountItemInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人中心 - 用户信息
 */
public class AccountInfoFragment2 extends BaseFragment2 {
    public static final String TAG = LogUtil.buildTag(AccountInfoFragment2.class);
    public RecyclerView recyclerView;
    public AccountInfoAdapter adapter;
    public List<AccountItemInfo> items;
    public PictureUploader dataHelper;
    public ImageCaptureHelper photoPicker = null;
    public AccountInfoRealm realm;

    public AccountInfoFragment2() {
        // Keeps this fragment instance, and so fields such as realm and photoPicker, across
        // configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_user_info;
    }

    @Override
    public void initData() {
        // Both calls use items and adapter, which initView creates, so this depends on initView
        // having run first; refreshItems(null) fills the rows at once from the locally stored
        // record.
        loadUserInfo();
        refreshItems(null);
    }

    /**
     * 初始化界面视图
     */
    @Override
    public void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.user_fragment_user_info_recyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same list object is handed to the adapter below; refreshItems and the apply methods
        // change it in place and then call notifyDataSetChanged, so it must not be replaced by a
        // new list.
        this.items = new ArrayList<>();
        this.adapter = new AccountInfoAdapter(getActivity(), items);
        this.recyclerView.setAdapter(this.adapter);
        /* item监听 */
        RecyclerItemClickHelper.addTo(this.recyclerView).setOnItemClickListener(itemClickListener);

        dataHelper = new PictureUploader();
        photoPicker = new ImageCaptureHelper();
        photoPicker.enableCrop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the gallery or camera opened in showAvatarMenu arrive here. Exceptions from
        // uploadAvatar, such as a missing file, are printed and shown to the user.
        photoPicker.onActivityResult(requestCode, resultCode, data, new ImageCaptureHelper.Callback() {
            @Override
            public void onPathsPicked(String[] paths) {
                // A null or empty result is ignored, and only the first path is uploaded, matching
                // the single picture requested in showAvatarMenu.
                if (paths != null && paths.length > 0) {
                    try {
                        uploadAvatar(paths[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorHandler.showException(getActivity(), e);
                    }
                }
            }

            @Override
            public void onPathPicked(String path) {
                try {
                    uploadAvatar(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });
    }

    public RecyclerItemClickHelper.OnItemClickListener itemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView parent, int position, View itemView) {
            // The position indexes items directly, which works because items holds the rows in the
            // same order the adapter shows them.
            final AccountItemInfo item = items.get(position);
            LogUtil.info(TAG, "onItemClicked" + item);
            AccountInfoFragment2.this.onItemClick(item);
        }
    };

    /**
     * 点击
     */
    public final void onItemClick(final AccountItemInfo item) {
        // Dispatch uses the view type rather than the position, because the job-number row exists
        // only for user type 1 and shifts every later position by one. Types 9, 10 and 11 are the
        // gender, birthday and description rows built in refreshItems; other rows, such as account
        // and name, do nothing.
        switch (item.getViewType()) {
            case AccountInfoAdapter.TYPE_ARROW_AVATAR:
                showAvatarMenu();
                break;
            case 9:
                showGenderMenu();
                break;
            case 10:
                // The birthday row's sub content, a "yyyy-MM-dd" string, sets the picker's
                // starting date.
                showBirthdayPicker(item.getSectionSubContent());
                break;
            case 11:
                openPage(UserProfileActivity.class);
                break;
        }
    }

    /**
     * 设置头像选择器
     */
    public final void showAvatarMenu() {
        // The two entries are appended to actionItems after the popup is built and before show is
        // called. Choice 1 asks the gallery for one picture and choice 2 opens the camera; either
        // result comes back through onActivityResult, which uploads it.
        final List<SelectMenuListBean> actionItems = new ArrayList<>();
        ActionMenuPopup actionMenuPopup = new ActionMenuPopup(getActivity(), actionItems,
                new ActionMenuPopup.ActionMenuListener() {
                    @Override
                    public void onMenuSelected(SelectMenuListBean item) {
                        try {
                            switch (item.getType()) {
                                case 1:
                                    photoPicker.pickMultiple(getActivity(), 1, null);
                                    break;

                                case 2:
                                    photoPicker.takePhoto(getActivity());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                });
        SelectMenuListBean galleryItem = new SelectMenuListBean();
        galleryItem.setType(1);
        galleryItem.setTypeName("照片");
        actionItems.add(galleryItem);
        SelectMenuListBean cameraItem = new SelectMenuListBean();
        cameraItem.setType(2);
        cameraItem.setTypeName("拍摄");
        actionItems.add(cameraItem);

        actionMenuPopup.show(getView(), "设置头像");
    }

    /**
     * 性别选择器
     */
    public final void showGenderMenu() {
        final List<SelectMenuListBean> actionItems = new ArrayList<>();
        ActionMenuPopup actionMenuPopup = new ActionMenuPopup(getActivity(), actionItems, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onMenuSelected(SelectMenuListBean item) {
                try {
                    // Each choice changes the shown row, sends the sex code "1" or "2" to the
                    // server, then stores the same code locally, passing null and 0 for the fields
                    // that are not changing.
                    switch (item.getType()) {
                        case 1:
                            applyGender("男");
                            updateProfile("1", null, null);
                            saveUserInfo(null, 1, 0, null);
                            break;
                        case 2:
                            applyGender("女");
                            updateProfile("2", null, null);
                            saveUserInfo(null, 2, 0, null);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        });
        SelectMenuListBean menItem = new SelectMenuListBean();
        menItem.setType(1);
        menItem.setTypeName("男");
        actionItems.add(menItem);
        SelectMenuListBean womenItem = new SelectMenuListBean();
        womenItem.setType(2);
        womenItem.setTypeName("女");
        actionItems.add(womenItem);

        actionMenuPopup.show(getView(), "选择性别");
    }

    /**
     * 跳转
     */
    public final void openPage(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        // Results for request code 2000 reach onActivityResult like any other result and are
        // passed to photoPicker.
        startActivityForResult(intent, 2000);
    }

    /**
     * 刷新用户信息
     */
    public final void loadUserInfo() {
        // This realm stays open in the field until releaseRealm runs, here before reopening or from onDestroy.
        releaseRealm();
        // A new AccountInfoRealm is opened and kept in the field, and a callback is handed to its
        // realm. When the callback runs, it reads an AccountInfo through the realm it is given and
        // rebuilds all rows from it.
        realm = new AccountInfoRealm();
        realm.open();
        realm.getRealm().o0(new RealmTransactionCallback<io.realm.p>() {
            @Override
            public void onChange(io.realm.p realm) {

                AccountInfo accountInfo = realm.l1(AccountInfo.class).p();
                refreshItems(accountInfo);
            }
        });
    }

    public final void refreshItems(AccountInfo accountInfo) {
        // The list is cleared and fully rebuilt on each call, so rows changed in place by
        // applyGender, applyBirthday or uploadAvatar are replaced by the given values. Row order:
        // avatar, empty line, account, job number (user type 1 only), name, gender, birthday,
        // description.
        items.clear();
        AccountInfo mAccountInfo = getLocalAccountInfo();
        // The local record is read on every call but is used only when no AccountInfo is passed,
        // as with initData's refreshItems(null).
        if (accountInfo == null) accountInfo = mAccountInfo;
        /* 头像 */
        AccountItemInfo item1Info = new AccountItemInfo();
        item1Info.setViewType(AccountInfoAdapter.TYPE_ARROW_AVATAR);
        item1Info.setSectionTitle(accountInfo.getLogo());
        item1Info.setSectionSubContent("点击修改头像");
        item1Info.setResRightId(R.drawable.arrow_right_icon);

        items.add(item1Info);

        AccountItemInfo item0Info = new AccountItemInfo();
        item0Info.setViewType(AccountInfoAdapter.TYPE_ARROW_EMPTY_LINE);
        items.add(item0Info);

        /* 账号 */
        AccountItemInfo item3Info = new AccountItemInfo();
        item3Info.setViewType(6);
        item3Info.setSectionTitle("账号");
        item3Info.setSectionSubContent(accountInfo.getUserName());
        items.add(item3Info);

        /* 工号 */
        if (UserSession.getInstance().getUserType() == 1) {
            // This row gets view type 7 and is added only when UserSession reports user type 1.
            AccountItemInfo item7Info = new AccountItemInfo();
            item7Info.setViewType(7);
            item7Info.setSectionTitle("工号");
            item7Info.setSectionSubContent(accountInfo.getIdNumber());
            items.add(item7Info);
        }

        /* 名字 */
        AccountItemInfo item2Info = new AccountItemInfo();
        item2Info.setViewType(8);
        item2Info.setSectionTitle("名字");
        item2Info.setSectionSubContent(accountInfo.getNickName());
        items.add(item2Info);

        /* 性别 */
        AccountItemInfo item4Info = new AccountItemInfo();
        item4Info.setViewType(9);
        item4Info.setSectionTitle("姓别");
        item4Info.setItemType(accountInfo.getSex());
        // Only sex 1 shows "男"; any other value, including 0, shows "女", while setItemType keeps
        // the raw number.
        if (accountInfo.getSex() == 1) {
            item4Info.setSectionSubContent("男");
        } else {
            item4Info.setSectionSubContent("女");
        }
        item4Info.setResRightId(R.drawable.arrow_right_icon);
        items.add(item4Info);

        /* 出生日期 */
        String birthday = DateUtil.formatDate(accountInfo.getBirthday(), "yyyy-MM-dd");
        // The birthday is formatted with "yyyy-MM-dd", the same pattern showBirthdayPicker uses to
        // parse it back.
        AccountItemInfo item5Info = new AccountItemInfo();
        item5Info.setViewType(10);
        item5Info.setSectionTitle("出生日期");
        item5Info.setSectionSubContent(birthday);
        item5Info.setResRightId(R.drawable.arrow_right_icon);
        items.add(item5Info);

        /* 个人简介 */

        AccountItemInfo item6Info = new AccountItemInfo();
        item6Info.setViewType(11);
        item6Info.setSectionTitle("个人简介");
        item6Info.setSectionSubContent(accountInfo.getDescription());
        item6Info.setResRightId(R.drawable.arrow_right_icon);
        items.add(item6Info);
        // Rows are added to the shared list one by one, and the adapter is told only once, after
        // the last row.
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存用户信息
     */
    public final void saveUserInfo(String logo, int sex, long birthday, String description) {
        // Opens its own AccountInfoRealm for this one write and closes it at once, apart from the
        // long-lived realm field. The fourth argument of uploadUserInfo is always null here.
        AccountInfoRealm infoRealm = new AccountInfoRealm();
        infoRealm.open();
        infoRealm.uploadUserInfo(logo, sex, birthday, null, description);
        infoRealm.close();
    }

    /**
     * 获取当前的个人信息
     */
    public final AccountInfo getLocalAccountInfo() {
        // Opens a separate AccountInfoRealm just for this read and closes it before returning.
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo accountInfo = realm.getLoginInfo();
        realm.close();
        return accountInfo;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the realm opened by loadUserInfo when the fragment is destroyed.
        releaseRealm();
    }

    public final void releaseRealm() {
        // Does nothing before the first loadUserInfo, while realm is still null.
        if (realm != null) {
            realm.getRealm().i1();
            realm.close();
        }
    }

    /**
     * Callers pass only the field that changed, with null for the other two; the fourth argument
     * of updateUserInfo is always null.
     */
    public final void updateProfile(String sex, String birthday, String logo) {
        UserApi userApi = new UserApi();
        userApi.updateUserInfo(getActivity(), sex, birthday, logo, null, new UserApi.UpdateUserInfoCallback() {
            @Override
            public void onSuccess() {
                try {
                    // ErrorHandler takes an exception, so the success text "更新成功" is shown by
                    // building one with code "200" and catching it at once.
                    throw new ServerFailedException("200", "更新成功");
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public final void uploadAvatar(String picturePath) throws Exception {
        if (picturePath.contains("file://")) {
            picturePath = picturePath.replace("file://", "");
        }
        File pictureFile = toFile(picturePath);
        if (!pictureFile.exists()) {
            // A missing file throws before any row changes or the upload starts; onActivityResult
            // catches it and shows the "201" message.
            throw new ServerFailedException("201", "图片不存在,请重试");
        }

        if (!picturePath.contains("file://")) {
            picturePath = "file://" + picturePath;
        }

        // The new picture is shown at once, before the upload finishes; if the upload fails, only
        // a log line is written and the row keeps the local path.
        for (AccountItemInfo item : items) {
            if (item.getViewType() == AccountInfoAdapter.TYPE_ARROW_AVATAR) {
                item.setSectionTitle(picturePath);
            }
        }
        adapter.notifyDataSetChanged();

        UserApi userApi = new UserApi();
        userApi.uploadLogo(getActivity(), pictureFile, new UserApi.UploadLogoCallback() {
            @Override
            public void onUploadSuccess(String logo) {
                // Only after a successful upload is the returned logo stored locally and sent with
                // updateProfile; 0 and null fill the fields that are not changing.
                saveUserInfo(logo, 0, 0, null);
                updateProfile(null, null, logo);
            }

            @Override
            public void onUploadFailure() {
                LogUtil.info("dandy", "上传失败");
            }
        });
    }

    /**
     * 设置生日
     */
    public final void applyBirthday(String birthday) {
        // Changes the birthday row (view type 10) in place and sends the date string to the server
        // unchanged.
        for (AccountItemInfo item : items) {
            if (item.getViewType() == 10) {
                item.setSectionSubContent(birthday);
            }
        }
        adapter.notifyDataSetChanged();
        updateProfile(null, birthday, null);
    }

    /**
     * 给性别item赋值
     */
    public final void applyGender(String gender) {
        // Changes only the shown gender row; showGenderMenu makes the server and local updates
        // itself.
        for (AccountItemInfo item : items) {
            if (item.getViewType() == 9) {
                item.setSectionSubContent(gender);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 生日选择器
     */
    public final void showBirthdayPicker(String date) {
        DatePickerPopup.OnDateSelectedListener listener = new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean success, String year, String month, String day) {
                if (success) {
                    // The three strings are joined unchanged, so "1990", "05", "07" gives
                    // "1990-05-07". That string is shown and sent, then parsed with "yyyy-MM-dd"
                    // to a long for local storage.
                    String date = String.format("%s-%s-%s", year, month, day);
                    applyBirthday(date);
                    long birthday = DateUtil.parseDate(date, "yyyy-MM-dd");
                    saveUserInfo(null, 0, birthday, null);
                }
            }
        };

        Calendar calendar = Calendar.getInstance();
        try {
            // If the text cannot be parsed, the ParseException is only printed and the calendar
            // keeps the current date, so the picker opens on today.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd")
                    .parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added: a stored "1990-05-07" opens the picker at
        // year 1990, month 5, day 7.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerPopup datePickerUI = new DatePickerPopup(getActivity(), listener, true, year + "", month + "", day + "");
        datePickerUI.show(getView());
    }

    /**
     * Wraps the path in a File without checking it; uploadAvatar does the exists check.
     */
    public final File toFile(String path) {
        return new File(path);
    }
}
