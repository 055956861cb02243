/*
 * Shows a pickable list of classes and returns the user's choice to the calling activity through
 * setResult. initData picks the data source from the "type" extra, and both sources end in
 * fillData. fillData rebuilds mList into a fixed shape: a header, a personal-timetable row, a
 * second header, then one row per class. It then installs a new adapter. The adapter's view types
 * and the click handler both rely on this shape, with positions 0 and 2 as headers and position 1
 * as the timetable row.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.GroupRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.JsonCallback;

public class OfficeClassSelectActivity extends BaseLogActivity {

    private ListView listView;
    /**
     * Shared by fillData, the click handler and the adapter. Each row holds either a title
     * (header) or a groupInfo (selectable entry).
     */
    private List<ClassItem> mList = new ArrayList<>();
    private ClassListAdapter adapter;

    private int type = 0; // 1 时通过 OfficeApiHelper 获取班级列表，否则请求群组列表
    private DisplayImageOptions imageOptions;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "班级选择";
    }

    @Override
    public int getLayoutResId() {
        return com.prilemex.office.R.layout.office_activity_class_select;
    }

    @Override
    public void initData() {
        // The same drawable is used for the loading, empty and failure images.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);

        // Defaults to 0 when the extra is absent, which selects the group-list request.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            OfficeApiHelper.getClassListByUserType(OfficeClassSelectActivity.this, true, UserSession.getInstance().getToken(), null, new OfficeApiHelper.IGetClassList() {
                @Override
                public void onGetClassList(List<ClassInfoBean> classList) {
                    // On a null or empty class list fillData is not called, so the list keeps no
                    // adapter and shows no rows.
                    if (classList != null && classList.size() > 0) {
                        // Each ClassInfoBean is converted to a GroupInfoBean carrying only class
                        // id and name. This lets both data sources share fillData and the click
                        // handler.
                        List<GroupInfoBean> systemList = new ArrayList<>();
                        for (ClassInfoBean bean : classList) {
                            GroupInfoBean infoBean = new GroupInfoBean();
                            infoBean.setClass_id(bean.getId());
                            infoBean.setName(bean.getName());
                            systemList.add(infoBean);
                        }
                        fillData(systemList);
                    }
                }
            });
        } else {
            doGetGroupListRequest();
        }
    }

    @Override
    public void initView() {
        listView = findViewById(com.prilemex.office.R.id.list_class_select);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                // Position 1 is always the personal timetable row built by fillData. It returns
                // action 1 and no class id or name.
                if (position == 1) {
                    intent.putExtra("action", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Reached for position 0, 2 or a class row. The two header rows have no groupInfo
                // and are filtered out just below.
                ClassItem info = mList.get(position);
                // 标题行没有班级信息，忽略点击
                if (info.groupInfo == null) {
                    return;
                }
                // Action 0 means a real class was picked. The caller reads "classid" and
                // "classname" from the same intent that started this activity.
                intent.putExtra("action", 0);
                intent.putExtra("classid", info.groupInfo.getClass_id());
                intent.putExtra("classname", info.groupInfo.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void dealloc() {

    }

    /**
     * Row order matters: for two classes mList becomes [header, timetable, header, class A, class
     * B], five rows in all. Adding or removing a row above the classes requires updating
     * onItemClick and getItemViewType.
     */
    private void fillData(List<GroupInfoBean> list) {
        mList.clear();
        ClassItem item = new ClassItem();
        item.title = "我的";
        mList.add(item);

        item = new ClassItem();
        item.groupInfo = new GroupInfoBean();
        item.groupInfo.setName("我的课表");

        // For user type 3 the label becomes the child's timetable. If a child name is stored it is
        // used, e.g. a name followed by "的课表".
        if (UserSession.getInstance().getUserType() == 3) {
            item.groupInfo.setName("我孩子的课表");
            // The realm is opened only for this single read and closed right after. Only the first
            // element of the returned array is used.
            UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
            realm.open();
            String[] userInfo = realm.getChildfUserInfo();
            realm.close();
            String childName = userInfo[0];
            if (!TextUtils.isEmpty(childName)) {
                item.groupInfo.setName(childName + "的课表");
            }
        }
        mList.add(item);

        item = new ClassItem();
        item.title = "班级";
        mList.add(item);
        // The incoming beans are stored directly in the rows, not copied.
        for (GroupInfoBean infoBean : list) {
            item = new ClassItem();
            item.groupInfo = infoBean;
            mList.add(item);
        }
        // A fresh adapter is created on every fill rather than notifying the old one.
        adapter = new ClassListAdapter();
        listView.setAdapter(adapter);
    }

    private void doGetGroupListRequest() {
        //获取群组请求
        ApiRequest<GroupRetBean> request = new ApiRequest<GroupRetBean>(new JsonCallback<GroupRetBean>() {

            @Override
            public void onError(String errorCode, GroupRetBean objResult) {
                try {
                    // An error code equal to the success code, or null, is ignored. Any other code
                    // is wrapped in an exception only so ErrorHandler can display it.
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201",
                                errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getBaseContext(),e);
                }

            }

            @Override
            public void onSuccess(GroupRetBean ret) {
                mList.clear();
                fillData(ret.getClasses());
            }

            // Transport or parse failures are shown through ErrorHandler with code "202". The list
            // is left unchanged.
            @Override
            public void onFailure(String msg, GroupRetBean objResult) {
                try {
                    throw new ServerFailedException("202",
                            msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(),e);
                }
            }

        }, GroupRetBean.class);

        // POSTs to /index.php with the session token and the fixed argument "2". UN_READ_CACHE is
        // passed as the cache mode.
        request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getUserGroup(UserSession.getInstance().getToken(), "2"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * One list row. Headers set only title; selectable rows set only groupInfo.
     */
    public class ClassItem {
        public GroupInfoBean groupInfo;
        public String title;
    }

    public class ClassListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts mList directly, so a row count is always the current mList size.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Item and id lookups are not used. The click handler reads mList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and 2 use the header layout and every other position the entry layout.
            // This matches fillData's fixed row order rather than checking the row's contents.
            return (position == 0 || position == 2) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            int viewType = getItemViewType(position);
            // Recycled views arrive only for the same view type, so the stored holder matches the
            // layout.
            if (convertView == null) {
                if (viewType == 0) {
                    convertView = View.inflate(OfficeClassSelectActivity.this, com.prilemex.office.R.layout.office_course_class_select_item_type0, null);
                } else if (viewType == 1) {
                    convertView = View.inflate(OfficeClassSelectActivity.this, com.prilemex.office.R.layout.office_course_class_select_item, null);
                }
                // The holder caches both views. Only the title view is filled in getView.
                holder = new ViewHolder();
                holder.logoView = (ImageView) convertView.findViewById(com.prilemex.office.R.id.logo_civ);
                holder.titleView = (TextView) convertView.findViewById(com.prilemex.office.R.id.txt_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Entry rows show the group name and header rows fall back to their title text.
            GroupInfoBean info = mList.get(position).groupInfo;
            if (info != null) {
                holder.titleView.setText(info.getName());
            } else {
                holder.titleView.setText(mList.get(position).title);
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView titleView;
            public ImageView logoView;
        }
    }
}
