/*
 * Shows a paged, searchable list of building rooms from which the user picks one, then hands the
 * choice back to the caller. initData requests the first page through loadRooms. Pulling up
 * requests the next page, and the keyboard's send or Enter key restarts from page 1 with the typed
 * keyword. Each response callback clears the list when page is 1, appends converted rows on
 * success, advances page and sets hasMore back to true. A row tap marks only that row selected,
 * and the confirm menu item returns its address, building id and room id with RESULT_OK.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.BuildingRoomInfoBean;
import com.ixmeno.attach.bean.GetBuildingRoomListRetBean;
import com.ixmeno.attach.bean.SelectBuildingRoomBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.RequestParamBuilder;
import unnamed.SelectBuildingRoomAdapter;

public class SelectBuildingRoomActivity extends BaseLogActivity {

    public PullToRefreshListView listView;
    public LinearLayout searchLayout;
    public EditText keywordEditText;

    /**
     * Backing list shared with the adapter; it is cleared and appended to in place, so the adapter
     * keeps seeing the same list object.
     */
    public List<SelectBuildingRoomBean> buildingRooms;
    public SelectBuildingRoomAdapter adapter;
    /**
     * Next page to request: reset to 1 for a new search and incremented only after a successful
     * response, so after a failed load the next pull-up asks for the same page again.
     */
    public int page = 1;
    public int pageSize = 10;
    // 为 false 时表示上一次请求尚未结束
    public boolean hasMore = true;
    /**
     * Keyword sent with every request, including pull-up pages, so later pages stay within the
     * current search; initData starts it empty.
     */
    public String keyword;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_building_room;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Callers may pass a "title" extra; a null or empty one falls back to the default
        // room-selection title.
        String title = getIntent().getStringExtra("title");
        if(title != null && title.length() > 0) {
            return title;
        } else {
            return "选择房间";
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        keyword = "";
        page = 1;
        // Loads page 1 with an empty keyword; the callbacks write to buildingRooms, adapter and
        // listView, which initView creates.
        loadRooms(UserSession.getInstance().getToken(), page, pageSize, keyword);
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        keywordEditText = (EditText) findViewById(R.id.kw_et);

        buildingRooms = new ArrayList<>();

        adapter = new SelectBuildingRoomAdapter(this, buildingRooms);
        listView.setAdapter(adapter);
        // Only the pull-up gesture is enabled and it pages forward; a reload from page 1 happens
        // only through a search.
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Marks a request in flight so a search cannot start until a loadRooms callback
                // sets hasMore back to true.
                hasMore = false;
                loadRooms(UserSession.getInstance().getToken(), page, pageSize, keyword);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // 减去列表头部占用的位置
                if(i > 0) {
                    i--;
                }

                // Exactly one row ends up selected: a tap at list position 3 becomes index 2, so
                // buildingRooms[2] is flagged and all others are cleared, while position 0 stays
                // index 0.
                for (int j = 0; j < buildingRooms.size(); j++) {
                    if(j != i) {
                        buildingRooms.get(j).setSelected(false);
                    } else {
                        buildingRooms.get(j).setSelected(true);
                    }

                }
                // Redraws so the adapter shows the new selection flags.
                adapter.notifyDataSetChanged();

            }
        });

        keywordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                // Collapses the field back to its content width only when it has lost focus and is
                // still empty.
                if (!hasFocus && keywordEditText.getText().toString().length() <= 0) {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    keywordEditText.setLayoutParams(params);

                } else {//获取焦点或已有输入时输入框加宽
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    keywordEditText.setLayoutParams(params);

                }

            }

        });

        //键盘监听，搜索
        keywordEditText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {

                        // Accepts either the IME send action or a hardware Enter key; event can be
                        // null for IME actions, hence the null check before reading its key code.
                        if ((actionId == EditorInfo.IME_ACTION_SEND)
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                            // Ignored while a load is pending; returning true below still consumes
                            // the key so the editor does nothing further with it.
                            if(hasMore == true) {
                                hasMore = false;
                                keyword = keywordEditText.getText().toString();
                                // A new keyword restarts paging, and the page == 1 checks in the
                                // callbacks then replace the list instead of appending to it.
                                page = 1;

                                loadRooms(UserSession.getInstance().getToken(), page, pageSize, keyword);

                            }

                            return true;
                        }

                        return false;
                    }
                });


    }

    /**
     * Sends one POST for a page of rooms. pageIndex is what gets sent, but the callbacks read and
     * advance the page field, so callers pass the current page. Every callback calls
     * onRefreshComplete and resets hasMore to true.
     */
    public final void loadRooms(String token, int pageIndex, int pageSize, String kw) {


        ApiRequest request = new ApiRequest(new JsonCallback<GetBuildingRoomListRetBean>() {
            @Override
            public void onError(String reason, GetBuildingRoomListRetBean responseData) {
                // A failed first page, from the initial load or a new search, leaves an empty list
                // rather than rows from the previous keyword.
                if(page == 1) {
                    buildingRooms.clear();
                    adapter.notifyDataSetChanged();
                }

                listView.onRefreshComplete();
                hasMore = true;
                if(reason != null) {
                    try {
                        // SILENT_ERROR and a null reason show nothing. Any other reason is wrapped
                        // as a ServerFailedException with code "201" so ErrorHandler displays it.
                        if(!reason.equals(ApiConstants.SILENT_ERROR)) {
                            throw new ServerFailedException("201", reason);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(SelectBuildingRoomActivity.this, e);
                    }
                }
            }

            @Override
            public void onSuccess(GetBuildingRoomListRetBean model) {

                // Page 1 replaces the current rows; later pages append to them.
                if(page == 1) {
                    buildingRooms.clear();
                    adapter.notifyDataSetChanged();
                }
                List<BuildingRoomInfoBean> data = model.getData();
                for(BuildingRoomInfoBean bean : data) {
                    SelectBuildingRoomBean room = new SelectBuildingRoomBean();
                    // Each server row is converted into a selection row; the alias becomes the
                    // address returned to the caller.
                    room.setAddress(bean.getAlias());
                    room.setBuilding_id(bean.getBuilding_id());
                    room.setBuilding_room_id(bean.getId());
                    // The display name prefers the description; without one it is built as
                    // building name + "/" + room name, e.g. "Main" and "101" give "Main/101".
                    if(!TextUtils.isEmpty(bean.getDescription())) {
                        room.setBuilding_room_name(bean.getDescription());
                    } else {
                        room.setBuilding_room_name(bean.getBuilding_info().getName() + "/" + bean.getName());
                    }
                    room.setSelected(false);
                    buildingRooms.add(room);
                }
                adapter.notifyDataSetChanged();

                // Advanced only on success: after page 1 loads, page becomes 2 and the next
                // pull-up asks for page 2.
                page++;
                listView.onRefreshComplete();
                hasMore = true;

            }

            @Override
            public void onFailure(String reason, GetBuildingRoomListRetBean responseData) {
                if(page == 1) {
                    buildingRooms.clear();
                    adapter.notifyDataSetChanged();
                }

                listView.onRefreshComplete();
                hasMore = true;
                // Unlike onError, every failure reason is shown, wrapped with code "202",
                // including a null one.
                try {
                    throw new ServerFailedException("202", reason);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectBuildingRoomActivity.this, e);
                }
            }

        }, GetBuildingRoomListRetBean.class);

        // POST to /index.php on ApiConfig.baseUrl; RequestParamBuilder packs the token, page, page
        // size and keyword together with two fixed 0 arguments.
        request.request(SelectBuildingRoomActivity.this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getBuildingRoomList(token,
                pageIndex, pageSize, 0, kw, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Takes the first selected row; the item click handler keeps at most one flagged.
                SelectBuildingRoomBean selectedRoom = null;
                for(SelectBuildingRoomBean roomBean : buildingRooms) {
                    if(roomBean.getSelected()) {
                        selectedRoom = roomBean;
                        break;
                    }
                }

                if(selectedRoom != null) {
                    // The results are added to the intent that launched this screen and sent back
                    // with RESULT_OK.
                    Intent intent = getIntent();
                    intent.putExtra("address", selectedRoom.getAddress());
                    intent.putExtra("building_id", selectedRoom.getBuilding_id());
                    intent.putExtra("building_room_id", selectedRoom.getBuilding_room_id());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Nothing selected: the screen stays open and shows a short notice.
                    Toast.makeText(SelectBuildingRoomActivity.this, "尚未选择", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });
        return true;
    }
}
