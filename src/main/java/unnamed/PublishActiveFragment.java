/*
 * Builds, fills and submits a form that creates or edits a check-in. initView sets up the list
 * adapter and popup menu, empties the local target-user and registration-item stores, and reads
 * the "id" extra. initData then fills publishInfos with typed rows, prefills the location from
 * saved preferences and, when the id is positive, loads the existing registration from the server.
 * Tapping a row opens a popup menu, a picker or a settings activity; results come back through
 * applyMenuBean and onActivityResult and are written into the row held in selectedInfo. onConfirm
 * walks the rows in isNull, posts a create or update request, and on success finishWithId ends the
 * activity with RESULT_OK.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.ActiveCallbackRealm;
import com.base.library.db.RegistrationItemRealm;
import com.base.library.db.TargetUserRealm;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.base.library.db.domain.RegistrationItem;
import com.base.library.db.domain.TargetUser;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.CheckInSettingActivity;
import com.ixmeno.act.bean.ActiveCheckInCallbackInfo;
import com.ixmeno.act.bean.AddressInfo;
import com.ixmeno.act.bean.CheckInConfirm;
import com.ixmeno.act.bean.GetRegistrationBasicInfoRetBean;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.act.bean.RegistrationBasicInfo;
import com.ixmeno.act.bean.RegistrationItemBean;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own adapter listener (onItemSelected, onSwitch) and confirm callback
 * (onConfirm), so all user actions on the form are routed back into this class.
 */
public class PublishActiveFragment extends BaseFragment2 implements
        ConfirmCallback, ActiveItemAdapter.OnItemActionListener {
    /**
     * Tag used by LogUtil.info when onActivityResult logs picker and settings results.
     */
    public static final String TAG = LogUtil.buildTag(PublishActiveFragment.class);

    /**
     * Plain list of form rows; initView turns pull-to-refresh off with Mode.DISABLED.
     */
    public PullToRefreshListView listView = null;
    public ActiveItemAdapter adapter = null;
    /**
     * Ordered form rows, created in initView and filled in initData. Rows are found by scanning
     * for a view type, and every row with that type is affected. Most types appear once, but the
     * EMPTY_LINE_10 spacer appears several times.
     */
    public List<PublishActiveInfo> publishInfos;
    /**
     * Replaced by initSelectMenu each time a menu is shown, so it always holds the newest
     * menuItems list.
     */
    public SelectMenuPopup selectMenuPopup;
    public List<SelectMenuListBean> menuItems = null;
    /**
     * Row that the next picker, settings or target-user result is written into. It is set just
     * before the screen that returns the result is launched.
     */
    public PublishActiveInfo selectedInfo;
    /**
     * Taken from the activity intent's "id" extra in initView; 0 means a new check-in and any
     * positive value means editing that registration.
     */
    public int registrationId = 0;

    /**
     * Local stores are opened just before each use and closed right after, never kept open across
     * methods.
     */
    public RegistrationItemRealm registrationItemRealm;
    public TargetUserRealm targetUserRealm;
    public UserPreferenceSettingRealm preferenceRealm;

    public SelectUserHelper targetUserSelector;
    public ActivityLocationPicker locationPicker;
    /**
     * From the fragment arguments; when it is empty, saveCallbackInfo stores nothing.
     */
    public String targetId;
    /**
     * From the "use_type" argument; values 1 and 2 leave out the target and switch rows, and
     * isNull then sends fixed values for those fields.
     */
    public int useType = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.active_fragment_layout;
    }

    /**
     * Reads publishInfos, adapter, preferenceRealm and registrationId, all assigned in initView,
     * so it relies on initView having run first. The order of the rows added here is the order
     * they are shown in.
     */
    @Override
    public void initData() {
        // getArguments must return a bundle here; the "targetId" and "use_type" keys may be
        // absent, giving null and 0.
        Bundle bundle = getArguments();
        targetId = bundle.getString("targetId");
        useType = bundle.getInt("use_type", 0);

        PublishActiveInfo publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);//title
        publishActiveInfo.setHintText("请填写签到名称20个字以内");
        publishInfos.add(publishActiveInfo);

        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);//分条区域
        publishInfos.add(publishActiveInfo);


        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);//内容输入区域
        publishActiveInfo.setHintText("请填写签到简介,200个字以内");
        publishInfos.add(publishActiveInfo);


        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);//设置区区标题
        publishActiveInfo.setSectionTitle("签到设置");
        publishInfos.add(publishActiveInfo);

        //初始签到地点
        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4);//签到地点
        publishActiveInfo.setSectionTitle("签到地点");
        publishActiveInfo.setContent("请选择签到地点");


        //根据上次签到地点
        preferenceRealm.open();
        // A location type above 0 means a previous location was saved. Type 1 is a map point with
        // latitude at index 0 and longitude at index 1; any other positive type is a building id
        // at index 0 and a room id at index 1.
        if(preferenceRealm.getLocType() > 0){
            address = new AddressInfo();
            address.setAddress(preferenceRealm.getLocAddress());

            if(preferenceRealm.getLocType() == 1){
                Double[] loction = preferenceRealm.getLocMap();
                // Numbers are turned into strings with + "" because AddressInfo keeps coordinates
                // and ids as text.
                address.setLatitude(loction[0]+"");
                address.setLongitude(loction[1]+"");
            }
            else{
                Integer[] loction = preferenceRealm.getLocBuild();
                address.setBuildingId(loction[0]+"");
                address.setRoomId(loction[1]+"");
            }

            // The row shows the saved address text instead of the placeholder, and carries the
            // AddressInfo that isNull later requires.
            publishActiveInfo.setContent(address.getAddress());
            publishActiveInfo.setAddressInfo(address);
        }
        preferenceRealm.close();

        // Added after the preference block so the row already holds any saved location.
        publishInfos.add(publishActiveInfo);
        //添加
        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);//分条区域
        publishInfos.add(publishActiveInfo);

        //初始单次签到过程时长
        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8);//签到过程时长
        publishActiveInfo.setSectionTitle("单次签到过程时长");
        publishActiveInfo.setContent("10分钟");
        // itemType keeps the duration in minutes. 10 matches the "10分钟" label and the 10-minute
        // option of showDurationMenu, and isNull sends this number as the expire time.
        publishActiveInfo.setItemType(10);
        publishInfos.add(publishActiveInfo);

        //添加
        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);//分条区域
        publishInfos.add(publishActiveInfo);

        //初始过程签到地点
        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5);//过程签到地点
        publishActiveInfo.setSectionTitle("签到时间");
        // Left empty until the settings activity returns a count through onActivityResult.
        publishActiveInfo.setContent("");

        //默认同签到点
        if(address != null){
            publishActiveInfo.setAddressInfo(address);
        }
        publishInfos.add(publishActiveInfo);

        //添加
        publishActiveInfo = new PublishActiveInfo();
        publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);//分条区域
        publishInfos.add(publishActiveInfo);

        // For use types 1 and 2, the target, switch and trailing spacer rows are skipped. Their
        // switch cases in isNull then never run, and the values are filled after the loop instead.
        if (useType != 1 && useType != 2) {
            publishActiveInfo = new PublishActiveInfo();
            publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7);//签到对象
            publishActiveInfo.setSectionTitle("签到对象");
            // itemType 0 means fixed target users and 1 means open scan check-in, matching the two
            // options in showCheckInTypeMenu.
            publishActiveInfo.setItemType(0);
            publishActiveInfo.setContent("固定签到对象签到");
            publishInfos.add(publishActiveInfo);

            //添加
            publishActiveInfo = new PublishActiveInfo();
            publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);//分条区域
            publishInfos.add(publishActiveInfo);

            publishActiveInfo = new PublishActiveInfo();
            publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6);//签到开关
            publishActiveInfo.setSectionTitle("签到开关");
            // Starts switched on; onSwitch flips between 1 and 2, and isNull sends the number as
            // status.
            publishActiveInfo.setItemType(1);// 1开 2关
            publishActiveInfo.setFocused(true);
            publishInfos.add(publishActiveInfo);

            publishActiveInfo = new PublishActiveInfo();
            publishActiveInfo.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_11);
            publishInfos.add(publishActiveInfo);
        }
        adapter.notifyDataSetChanged();

        //如果是来源修改,在这里初始化数据
        if (registrationId > 0) {
            String token = UserSession.getInstance().getToken();
            // Type "1" is the same check-in type that isNull puts on the request.
            loadRegistrationInfo(token, registrationId+"", "1");
        }

    }

    /**
     * Empties the target-user and registration-item stores first, so a new form never carries
     * entries from an earlier form; in edit mode loadRegistrationInfo fills them again from the
     * server.
     */
    @Override
    public void initView(View rootContent) {
        targetUserRealm = new TargetUserRealm();
        targetUserRealm.open();
        targetUserRealm.delAllTargetUser();
        targetUserRealm.close();

        registrationItemRealm = new RegistrationItemRealm();
        registrationItemRealm.open();
        registrationItemRealm.delAllData();
        registrationItemRealm.close();

        // Only created here; initData opens and closes it around the preference reads.
        preferenceRealm = new UserPreferenceSettingRealm();

        listView = (PullToRefreshListView) rootContent.findViewById(R.id.fragment_create_vote_pullListView);
        // The list is created before the adapter so that the adapter and this fragment share the
        // same list object, and later adds and edits show up after notifyDataSetChanged.
        publishInfos = new ArrayList<>();
        adapter = new ActiveItemAdapter(this.getActivity(), publishInfos, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        // Builds a first popup so menuItems and selectMenuPopup are not null before any menu is
        // shown.
        initSelectMenu();
        targetUserSelector = new SelectUserHelper(this.getActivity());

        //初始化 签到地点设置选择工具
        locationPicker = new ActivityLocationPicker(this.getActivity());

        //如果是来源修改
        registrationId = getActivity().getIntent().getIntExtra("id", 0);
    }

    /**
     * Holds the check-in location. initData may set it from preferences, and isNull overwrites it
     * with the location row's AddressInfo.
     */
    public AddressInfo address;

    /**
     * Checks the rows in list order and copies them into a CheckInConfirm; it throws
     * ServerFailedException with code "201" when the title, description or location is missing.
     * onConfirm catches it and shows it. Values of rows that are not in the list stay unset on the
     * CheckInConfirm.
     */
    public final void isNull() throws Exception {
        CheckInConfirm checkInConfirm = new CheckInConfirm();
        String result;
        // Type "1" is sent on every create and update request from this form.
        checkInConfirm.setType("1");

        // A missing value stops the loop with an exception, so rows after it are not read and
        // nothing is submitted.
        for (PublishActiveInfo publishInfo : publishInfos) {
            switch (publishInfo.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0://title
                    result = publishInfo.getContent();
                    if (TextUtils.isEmpty(result)) {
                        throw new ServerFailedException("201", "标题不能为空");
                    } else {
                        checkInConfirm.setName(result);
                    }

                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1://描述
                    result = publishInfo.getContent();
                    if (TextUtils.isEmpty(result)) {
                        throw new ServerFailedException("201", "内容不能为空");
                    } else {
                        checkInConfirm.setDesc(result);
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4://签到地点
                    // Only an AddressInfo counts as a choice; the row's placeholder text alone
                    // fails this check.
                    if (publishInfo.getAddressInfo() == null) {
                        throw new ServerFailedException("201", "请选择签到地点");
                    } else {
                        address = publishInfo.getAddressInfo();
                        checkInConfirm.setAddress(address.getAddress());
                        checkInConfirm.setLongitude(address.getLongitude());
                        checkInConfirm.setLatitude(address.getLatitude());
                        checkInConfirm.setBuildingId(address.getBuildingId());
                        checkInConfirm.setBuindlingRoomId(address.getRoomId());
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5://签到时间
                    // The registration items are read from the local store, not from the row. The
                    // flag passed to formatToStr is false when editing and true when creating.
                    registrationItemRealm.open();
                    if (registrationId > 0) {
                        checkInConfirm.setEachTimeAddress(registrationItemRealm.formatToStr(false));
                    } else {
                        checkInConfirm.setEachTimeAddress(registrationItemRealm.formatToStr(true));
                    }
                    registrationItemRealm.close();
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6://签到开关
                    // For example, a switched-off row with itemType 2 sends status "2".
                    checkInConfirm.setStatus("" + publishInfo.getItemType());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7://签到对象
                    checkInConfirm.setRegistration_type("" + publishInfo.getItemType());
                    // Cleared first, so an open registration (type 1) sends an empty target list,
                    // and only type 0 reads the stored target users.
                    checkInConfirm.setTargetUser("");
                    if (publishInfo.getItemType() == 0) {
                        targetUserRealm.open();
                        checkInConfirm.setTargetUser(targetUserRealm.getAllTargetUserFormatStr());
                        targetUserRealm.close();
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8://expire_time
                    // For example, choosing "15分钟" sets itemType to 15, which is sent here as
                    // expire time "15".
                    checkInConfirm.setExpireTime("" + publishInfo.getItemType());
                    break;
            }
        }

        // Runs after the loop so these values apply even though the matching rows were never added
        // for these use types.
        if(useType == 1 || useType == 2){
            checkInConfirm.setRegistration_type("1");
            checkInConfirm.setTargetUser("");
            checkInConfirm.setStatus("1");
        }

        checkInConfirm.setToken(UserSession.getInstance().getToken());

        //提交
        if (registrationId == 0) {
            submitCheckIn(checkInConfirm.getToken(), checkInConfirm.getName(),
                    checkInConfirm.getDesc(),
                    checkInConfirm.getType(), checkInConfirm.getAddress(),
                    checkInConfirm.getExpireTime(),
                    checkInConfirm.getLongitude(),
                    checkInConfirm.getLatitude(),
                    checkInConfirm.getBuildingId(),
                    checkInConfirm.getBuindlingRoomId(),
                    checkInConfirm.getEachTimeAddress(),
                    checkInConfirm.getRegistration_type(),
                    checkInConfirm.getTargetUser(),
                    checkInConfirm.getStatus()
            );
        } else {

            updateRegistration(checkInConfirm.getToken(), registrationId+"", checkInConfirm.getName(),
                    checkInConfirm.getDesc(),
                    checkInConfirm.getType(), checkInConfirm.getAddress(),
                    checkInConfirm.getExpireTime(),
                    checkInConfirm.getLongitude(),
                    checkInConfirm.getLatitude(),
                    checkInConfirm.getBuildingId(),
                    checkInConfirm.getBuindlingRoomId(),
                    checkInConfirm.getEachTimeAddress(),
                    checkInConfirm.getRegistration_type(),
                    checkInConfirm.getTargetUser(),
                    checkInConfirm.getStatus()
            );
        }
    }

    /**
     * Runs after a successful create or update. It clears the local target users, puts the new id
     * on the result when one is given, and ends the activity with RESULT_OK.
     */
    public final void finishWithId(String id) {
        targetUserRealm.open();
        targetUserRealm.delAllTargetUser();
        targetUserRealm.close();

        registrationItemRealm.open();
        registrationItemRealm.close();
        registrationItemRealm.close();

        // The activity's own launching intent is reused as the result data, so its extras go back
        // with the result.
        Intent intent = getActivity().getIntent();
        if (id != null) {
            // Integer.valueOf throws NumberFormatException when the id is not a decimal integer,
            // before the result is set.
            intent.putExtra("id", Integer.valueOf(id));
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * initSelectMenu replaces menuItems with a new empty list and a new popup, so the items below
     * go into the list the new popup shows. Each item carries the row's view type so applyMenuBean
     * can find that row.
     */
    public final void showCheckInTypeMenu(int viewType) {
        menuItems.clear();
        initSelectMenu();

        SelectMenuListBean selectMenuListBean = new SelectMenuListBean();
        // Type 1 is the open QR-scan option; type 0, added next, is the fixed-target option that
        // opens the user selector.
        selectMenuListBean.setType(1);
        selectMenuListBean.setTypeName("开放式扫二维码签到");
        selectMenuListBean.setViewType(viewType);

        menuItems.add(selectMenuListBean);


        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(0);
        selectMenuListBean.setTypeName("固定签到对象签到");
        selectMenuListBean.setViewType(viewType);

        menuItems.add(selectMenuListBean);

        // The popup is anchored to the view parentView_id in the fragment's layout, so getView
        // must not be null when a menu is shown.
        View view = getView().findViewById(R.id.parentView_id);
        selectMenuPopup.show(view, "签到对象");
    }

    /**
     * Type 1 leads applyMenuBean to the map picker and type 0 to the classroom picker.
     */
    public final void showLocationMenu(int viewType) {
        menuItems.clear();
        initSelectMenu();

        SelectMenuListBean selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(1);
        selectMenuListBean.setViewType(viewType);
        selectMenuListBean.setTypeName("地理位置选择");
        menuItems.add(selectMenuListBean);

        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(0);
        selectMenuListBean.setTypeName("校内教室房间选择");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);

        View view = getView().findViewById(R.id.parentView_id);
        selectMenuPopup.show(view, "签到地点");
    }

    /**
     * Each item's type is its duration in minutes. applyMenuBean copies it into the duration row's
     * itemType, and isNull sends it as the expire time.
     */
    public final void showDurationMenu(int viewType) {
        menuItems.clear();
        initSelectMenu();

        //3,5,10,15,20,30分钟
        SelectMenuListBean selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(3);
        selectMenuListBean.setTypeName("3分钟");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);


        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(5);
        selectMenuListBean.setTypeName("5分钟");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);

        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(10);
        selectMenuListBean.setTypeName("10分钟");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);


        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(15);
        selectMenuListBean.setTypeName("15分钟");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);

        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(20);
        selectMenuListBean.setTypeName("20分钟");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);

        selectMenuListBean = new SelectMenuListBean();
        selectMenuListBean.setType(30);
        selectMenuListBean.setTypeName("30分钟");
        selectMenuListBean.setViewType(viewType);
        menuItems.add(selectMenuListBean);

        View view = getView().findViewById(R.id.parentView_id);
        selectMenuPopup.show(view, "单次签到过程时长");
    }

    /**
     * Loads an existing registration. On success it replaces the local registration items and
     * target users with the server's and rewrites each form row's values. Errors are shown through
     * ErrorHandler, and the rows then keep their blank defaults.
     */
    public final void loadRegistrationInfo(String token, String registrationId, String type) {
        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<GetRegistrationBasicInfoRetBean>() {
            @Override
            public void onSuccess(GetRegistrationBasicInfoRetBean result) {
                RegistrationBasicInfo registrationBasicInfo = result.getData();
                List<RegistrationItemBean> registrationItemBeans = registrationBasicInfo.getItems();

                registrationItemRealm.open();
                // Existing items are deleted first so the store ends up holding only the items
                // returned by the server.
                registrationItemRealm.delAllData();

                for (RegistrationItemBean temp : registrationItemBeans) {
                    RegistrationItem registrationItem = new RegistrationItem();

                    registrationItem.setAddress(temp.getAddress());
                    registrationItem.setBuilding_id(temp.getBuilding_id());
                    registrationItem.setBuilding_room_id(temp.getBuilding_room_id());
                    registrationItem.setItem_id(temp.getId());
                    registrationItem.setLocation_lat(temp.getLatitude());
                    registrationItem.setLocation_long(temp.getLongitude());
                    try {
                        // A sign_time that is not a decimal integer, or a null one, is stored as 0
                        // instead of failing the whole load.
                        registrationItem.setSign_time(Integer.parseInt(temp.getSign_time()));
                    } catch (Exception e) {
                        registrationItem.setSign_time(0);
                    }
                    registrationItemRealm.addData(registrationItem);
                }
                registrationItemRealm.close();

                targetUserRealm.open();
                // Target users are also replaced, so isNull later sends exactly the server's list
                // unless the user picks again.
                targetUserRealm.delAllTargetUser();

                for (TargetUserBean temp : registrationBasicInfo.getTarget_users()) {
                    TargetUser targetUser = new TargetUser();
                    targetUser.setLogo(temp.getLogo());
                    targetUser.setUid(temp.getUid());
                    targetUser.setName(temp.getName());
                    targetUser.setTarget_org_id(temp.getTarget_org_id());
                    targetUser.setTarget_org_type(temp.getTarget_org_type());
                    targetUserRealm.addTargetUser(targetUser);
                }

                targetUserRealm.close();
                //更新界面
                for (PublishActiveInfo temp : publishInfos) {
                    switch (temp.getViewType()) {
                        case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0:
                            //标题
                            temp.setContent(registrationBasicInfo.getName());
                            break;
                        case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1:
                            //描述
                            temp.setContent(registrationBasicInfo.getDescription());
                            break;
                        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                            //签到地点
                            //构造对象
                            AddressInfo addressInfo = new AddressInfo();
                            addressInfo.setAddress(registrationBasicInfo.getAddress());
                            // Building and room ids are turned into text with "" +, matching how
                            // the rest of the form stores AddressInfo ids.
                            addressInfo.setBuildingId("" + registrationBasicInfo.getBuilding_id());
                            addressInfo.setRoomId("" + registrationBasicInfo.getBuilding_room_id());
                            addressInfo.setLatitude(registrationBasicInfo.getLocation_lat());
                            addressInfo.setLongitude(registrationBasicInfo.getLocation_long());

                            temp.setContent(addressInfo.getAddress());
                            // Copies the loaded location to the time row before the location row
                            // itself is updated; both end up holding the same object.
                            updateAddressInfos(addressInfo);
                            temp.setAddressInfo(addressInfo);
                            break;
                        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                            //签到时间
                            temp.setItemType(registrationItemBeans.size());
                            temp.setContent("" + registrationItemBeans.size());
                            break;
                        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
                            //签到开关
                            temp.setItemType(registrationBasicInfo.getStatus());
                            break;
                        case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7:
                            //fixed target
                            temp.setItemType(registrationBasicInfo.getRegistration_type());
                            // Type 0 shows the fixed-target label and any other value shows the
                            // open label; the sub-content with selected user names is cleared.
                            if (registrationBasicInfo.getRegistration_type() == 0) {
                                temp.setContent("固定签到对象签到");
                            } else {
                                temp.setContent("开放式扫码定位签到");
                            }
                            temp.setSubContent("");
                            break;
                        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                            //单次签到过程时长
                            temp.setItemType(registrationBasicInfo.getExpire_time());
                            // For example, an expire time of 20 gives itemType 20 and the label
                            // "20分钟".
                            temp.setContent(registrationBasicInfo.getExpire_time() + "分钟");
                            break;
                    }
                }
                // One refresh after all rows are rewritten.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, GetRegistrationBasicInfoRetBean result) {
                // A non-null code other than the success code is wrapped as a "201" error and
                // shown; a null or success code shows nothing.
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, GetRegistrationBasicInfoRetBean result) {
                try {
                    // Transport failures are wrapped with code "202" so ErrorHandler shows them
                    // like other server errors.
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetRegistrationBasicInfoRetBean.class);

        // POSTs to /index.php under ApiConfig.baseUrl, with parameters built for this call, and
        // does not read the request cache.
        netRequest.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                RequestParamBuilder.getRegistrationBasicInfo(token, registrationId, type),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Sends a new check-in. On success it caches the response for the target and finishes with the
     * new id; on error it only shows the message, and the form stays open.
     */
    public final void submitCheckIn(String token,
                               String name,
                               String description,
                               String missionType,
                               String address,
                               String expireTime,
                               String longitude,
                               String latitude,
                               String buildingId,
                               String buildingRoomId,
                               String eachTimeAddress,
                               String registrationType,
                               String targetUser,
                               String status) {

        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<ActiveCheckInCallbackInfo>() {

            @Override
            public void onSuccess(ActiveCheckInCallbackInfo result) {
                // The cache is written before finishWithId ends the activity. It is skipped when
                // targetId is empty.
                saveCallbackInfo(result);
                // The returned id must be numeric, because finishWithId parses it with
                // Integer.valueOf.
                finishWithId(result.getData().getId());
            }

            @Override
            public void onError(String code, ActiveCheckInCallbackInfo result) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, ActiveCheckInCallbackInfo result) {

                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, ActiveCheckInCallbackInfo.class);
        netRequest.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams.buildCreateRegistrationParams(token, name,
                        description,
                        missionType,
                        address,
                        expireTime,
                        longitude,
                        latitude,
                        buildingId,
                        buildingRoomId,
                        eachTimeAddress,
                        registrationType,
                        targetUser,
                        status),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the edited registration. On success it finishes without an id and sets the static flag
     * ActiveWebContentFragment.needReload.
     */
    public final void updateRegistration(String token,
                                    String registrationId,
                                    String name,
                                    String description,
                                    String missionType,
                                    String address,
                                    String expireTime,
                                    String longitude,
                                    String latitude,
                                    String buildingId,
                                    String buildingRoomId,
                                    String eachTimeAddress,
                                    String registrationType,
                                    String targetUser,
                                    String status) {
        ApiRequest netRequest = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {

            @Override
            public void onSuccess(IllegalArgumentBean result) {
                finishWithId(null);
                ActiveWebContentFragment.needReload = true;
            }

            @Override
            public void onError(String code, IllegalArgumentBean result) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }

                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean result) {

                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, IllegalArgumentBean.class);

        netRequest.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                RequestParamBuilder.updateRegistration(token,
                        registrationId,
                        eachTimeAddress,
                        name,
                        description,
                        missionType,
                        expireTime,
                        "",
                        registrationType,
                        targetUser,
                        address,
                        longitude,
                        latitude,
                        buildingId,
                        buildingRoomId,
                        status),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Creates a new menu list and popup on every call; a chosen item is passed to applyMenuBean,
     * which finds its row by the item's view type.
     */
    public final void initSelectMenu() {
        menuItems = new ArrayList<>();
        selectMenuPopup = new SelectMenuPopup(getActivity(), menuItems, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean selectMenuListBean) {
                applyMenuBean(selectMenuListBean);
            }
        });
    }

    /**
     * Entry point for submitting: any validation or submit exception from isNull is shown through
     * ErrorHandler instead of being thrown up.
     */
    @Override
    public void onConfirm() {
        try {
            isNull();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    /**
     * Opens a child screen with request code 2000, which onActivityResult checks. The "flag" extra
     * carries fromType and "addressInfo" carries the row's location.
     */
    public final void openSettingActivity(Class<? extends Activity> targetClass, int fromType, AddressInfo address) {
        Intent intent = new Intent(getActivity(), targetClass);
        intent.putExtra("flag", fromType);
        intent.putExtra("addressInfo", address);
        startActivityForResult(intent, 2000);
    }


    /**
     * Handles results for several screens. The settings result is recognised by codes 2000 and
     * 2001. Every result is then also passed to the user selector and the location picker, which
     * decide for themselves whether it is theirs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == 2001) {
            //签到选项设置
            Bundle bundle = data.getExtras();
            String resultString = bundle.getString("content");
            String count = bundle.getString("count");

            LogUtil.info(TAG, "checkInOption:" + resultString);
            LogUtil.info(TAG, "checkInOption-count:" + count);

            // selectedInfo is the time row, set in onItemSelected just before the settings screen
            // was opened.
            selectedInfo.setContent(count);
            selectedInfo.setSubContent(resultString);
            adapter.notifyDataSetChanged();
        }
        targetUserSelector.handleActivityResult(requestCode, resultCode, data,
                new SelectUserHelper.UserSelectCallback() {
                    @Override
                    public void onTargetsSelected(String result) {
                            // selectedInfo is the target row, set in applyMenuBean before the
                            // selector was opened. The row is set back to type 0 with the
                            // fixed-target label, and the result text becomes the sub-text.
                            selectedInfo.setItemType(0);
                            selectedInfo.setContent("固定签到对象签到");
                            selectedInfo.setSubContent(result);
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                        //不予实现
                    }
                });


        locationPicker.onActivityResult(requestCode, resultCode, data, new ActivityLocationPicker.LocationPickListener() {
            @Override
            public void onLocationSelected(String address, Double latitude, Double longitude) {

                AddressInfo addressInfo = new AddressInfo();
                addressInfo.setAddress(address);
                // A null coordinate is stored as "0.0" rather than "null".
                addressInfo.setLatitude(latitude == null ? 0.0 + "" : latitude + "");
                addressInfo.setLongitude(longitude == null ? 0.0 + "" : longitude + "");

                // A map point has no building or room, so both ids are set to "0"; a room choice
                // does the reverse with coordinates "0".
                addressInfo.setBuildingId("" + 0);
                addressInfo.setRoomId("" + 0);

                selectedInfo.setAddressInfo(addressInfo);
                selectedInfo.setContent(address);

                // Keeps the time row's location the same as the newly chosen check-in location.
                updateAddressInfos(addressInfo);

                LogUtil.info(TAG, String.format("address:%s--latitude:%s---longitude:%s", address, latitude + "", longitude + ""));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRoomSelected(String address, int buildingId, int buildingRoomId) {
                LogUtil.info(TAG, String.format("address:%s--buildingId:%s---buildingRoomId:%s", address, buildingId + "", buildingRoomId + ""));

                AddressInfo addressInfo = new AddressInfo();
                addressInfo.setAddress(address);
                addressInfo.setLatitude("0");
                addressInfo.setLongitude("0");
                addressInfo.setBuildingId(buildingId+"");
                addressInfo.setRoomId(buildingRoomId+"");

                selectedInfo.setAddressInfo(addressInfo);
                selectedInfo.setContent(address);

                updateAddressInfos(addressInfo);

                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selector is only created in initView, so it can still be null if the view was never
        // set up.
        if (targetUserSelector != null) {
            targetUserSelector.release();
        }
    }

    /**
     * The location, target and duration rows open popup menus. The time row is remembered in
     * selectedInfo and opens the settings activity with its current location. Other row types do
     * nothing.
     */
    @Override
    public void onItemSelected(PublishActiveInfo publishActiveInfo) {
        switch (publishActiveInfo.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                showLocationMenu(publishActiveInfo.getViewType());
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                selectedInfo = publishActiveInfo;
                openSettingActivity(CheckInSettingActivity.class, 0, publishActiveInfo.getAddressInfo());
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7:
                showCheckInTypeMenu(publishActiveInfo.getViewType());
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                showDurationMenu(publishActiveInfo.getViewType());
                break;
        }
    }


    /**
     * Applies a menu choice to every row with the choice's view type: the choice's type goes into
     * itemType and its name into content. Location and fixed-target choices also launch a picker
     * whose result comes back through onActivityResult.
     */
    public final void applyMenuBean(SelectMenuListBean bean) {
        for (PublishActiveInfo temp : publishInfos) {
            if (temp.getViewType() == bean.getViewType()) {
                temp.setItemType(bean.getType());
                temp.setContent(bean.getTypeName());
                if (temp.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4) {
                    // Remembered so onActivityResult writes the picked location into this row.
                    selectedInfo = temp;
                    switch (bean.getType()) {
                        // Type 1 opens the map picker and type 0 the building and room picker,
                        // matching the items built in showLocationMenu.
                        case 1:
                            locationPicker.setTitle("地理位置");
                            locationPicker.startNaviMap();
                            break;
                        case 0:
                            locationPicker.setTitle("选择教室");
                            locationPicker.startSelectBuildingRoom();
                            break;
                    }

                } else if (temp.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8) {
                    //签到时长变更
                    temp.setItemType(bean.getType());
                } else if (temp.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7) {
                    // Only the fixed-target choice opens the user selector; the open choice just
                    // keeps the new label and itemType 1.
                    if (bean.getType() == 0) {
                        selectedInfo = temp;
                        //选择签到对象
                        openTargetUserSelector();
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void openTargetUserSelector() {
        // The selector result arrives in onActivityResult and is handled by onTargetsSelected.
        targetUserSelector.startSelect("0");
    }

    //修改签到地点后有必要修改所有的子签到的地点
    public final void updateAddressInfos(AddressInfo address) {
        // Every time row gets the same AddressInfo object, not a copy, so later changes to it show
        // in all of them.
        for (PublishActiveInfo temp : publishInfos) {
            if (temp.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5) {
                temp.setAddressInfo(address);
            }
        }
    }

    /**
     * Flips the switch value between 1 (on) and 2 (off). For example, 1 becomes 2, and any value
     * other than 1 becomes 1. The adapter is not refreshed here.
     */
    @Override
    public void onSwitch(PublishActiveInfo publishActiveInfo) {
        if (publishActiveInfo.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6) {
            if (publishActiveInfo.getItemType() == 1) {
                publishActiveInfo.setItemType(2);
            } else {
                publishActiveInfo.setItemType(1);
            }
        }
    }


    /**
     * Stores the create response as JSON with callback type 2 under targetId in the callback
     * store. Nothing is stored when targetId is null or empty.
     */
    public final void saveCallbackInfo(ActiveCheckInCallbackInfo temp) {
        if (TextUtils.isEmpty(targetId)) return;

        String dataStr = serializeCallbackInfo(temp);//转换字符串
        ActiveCallbackInfo callbackInfo = new ActiveCallbackInfo();
        callbackInfo.setData(dataStr);
        callbackInfo.setType(2);//签到缓存回调类型
        callbackInfo.setTargetId(targetId);

        ActiveCallbackRealm activeCallbackRealm = new ActiveCallbackRealm();
        activeCallbackRealm.open();
        activeCallbackRealm.addActiveCallbackInfo(callbackInfo);
        activeCallbackRealm.close();
    }

    /**
     * Serializes the whole response object to a JSON string with a default Gson instance, using
     * the declared type from the TypeToken.
     */
    public final String serializeCallbackInfo(ActiveCheckInCallbackInfo postInfo) {
        String jsonString = new GsonBuilder().create().toJson(postInfo, new TypeToken<ActiveCheckInCallbackInfo>() {
        }.getType());
        return jsonString;
    }
}
