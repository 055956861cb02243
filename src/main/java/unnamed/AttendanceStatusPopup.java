/*
 * Full-screen popup for choosing one attendance status for a student and passing its id to an
 * AttendanceSubmitListener. The constructor inflates the layout and fills a horizontal list with
 * five fixed statuses, the first one preselected. When classId is positive, it also loads growth
 * records into a second list in the background. Tapping a status goes through setSelectedStatus,
 * so only that item stays selected. Submit reads the selected id through getSelectedStatusId and
 * hands it to the listener, while tapping the blank area dismisses the popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGrowthRecordBean;

import java.util.ArrayList;
import java.util.List;

public class AttendanceStatusPopup extends PopupWindow implements View.OnClickListener {
    public Activity activity;
    public View contentView;
    
    public LinearLayout emptyView; // 空白区域
    public HorizontalListView statusListView;
    public List<BaseLongIdNameListItemBean> statusItems;
    public SelectableNameAdapter statusAdapter;
    public TextView submitButton; // 提交按钮
    
    public LinearLayout growthRecordContainer; // 成长记录容器
    public ListView growthRecordListView;
    public GrowthRecordAdapter growthRecordAdapter = null;
    /**
     * The list and its adapter share this one instance, so the load callback fills the list and
     * then notifies the adapter.
     */
    public List<TeachGrowthRecordBean> growthRecords = null;
    
    public AttendanceSubmitListener listener;
    
    /**
     * studentId and classId are used only for the growth record request; a classId of zero or less
     * hides that section and skips the request.
     */
    public AttendanceStatusPopup(Activity context, AttendanceSubmitListener listener, long studentId, long classId) {
        super(context);
        activity = context;
        this.listener = listener;
        
        // 初始化内容视图
        contentView = LayoutInflater.from(context).inflate(R.layout.teach_popup_window_set_attendance_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // PopupWindow needs a non-null background before outside touches and the back key dismiss
        // it on older Android versions; an empty BitmapDrawable supplies one without drawing
        // anything.
        setBackgroundDrawable(new BitmapDrawable());
        
        emptyView = (LinearLayout) contentView.findViewById(R.id.ll_empty);
        // The popup fills the screen, so this blank area stands in for the outside region and its
        // click dismisses the popup through onClick.
        emptyView.setOnClickListener(this);
        
        statusListView = (HorizontalListView) contentView.findViewById(R.id.hlv_status);
        statusItems = new ArrayList<>();
        // The adapter wraps statusItems directly, so initStatusItems and setSelectedStatus change
        // the list in place and then notify the adapter.
        statusAdapter = new SelectableNameAdapter(activity, statusItems);
        statusListView.setAdapter(statusAdapter);
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedStatus(position);
            }
        });
        // Runs only after the adapter exists, because initStatusItems ends by notifying it.
        initStatusItems();
        
        submitButton = (TextView) contentView.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        
        // 成长记录
        growthRecordContainer = (LinearLayout) contentView.findViewById(R.id.ll_growth_record);
        growthRecordListView = (ListView) contentView.findViewById(R.id.lv_growth_record);
        growthRecords = new ArrayList<>();
        growthRecordAdapter = new GrowthRecordAdapter(activity, growthRecords);
        growthRecordListView.setAdapter(growthRecordAdapter);
        
        // 获取成长记录
        if (classId > 0) {
            growthRecordContainer.setVisibility(View.VISIBLE);
            // The arguments 1L, 1 and 10 are fixed here, and the token comes from the current
            // UserSession.
            TeachApi.loadGrowthRecords(
                    activity,
                    false,
                    UserSession.getInstance().getToken(),
                    1L,
                    studentId,
                    classId,
                    1,
                    10,
                    new TeachApi.GrowthRecordCallback() {

                @Override
                public void onGrowthRecordsLoaded(List<TeachGrowthRecordBean> result) {
                    // A null or empty result leaves the current list untouched; otherwise the list
                    // is replaced, not appended to.
                    if (result != null && result.size() > 0) {
                        growthRecords.clear();
                        growthRecords.addAll(result);
                        growthRecordAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        else {
            growthRecordContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * Scans every item and returns the id of the last selected one, or 0 if none is selected;
     * after setSelectedStatus(2) it returns 2.
     */
    public long getSelectedStatusId () {
        long performanceId = 0;
        for (int i = 0; i < statusItems.size(); i++) {
            if (statusItems.get(i).isSelected()) {
                performanceId = statusItems.get(i).getId();
            }
        }
        return performanceId;
    }
    
    /**
     * Adds five statuses with ids 1, 0, 2, 4 and 6 in that order, with id 1 preselected so that
     * submitting without a tap sends 1; a second call would append duplicates.
     */
    public final void initStatusItems() {
        BaseLongIdNameListItemBean status = new BaseLongIdNameListItemBean();
        status.setId(1L);
        status.setName("正常");
        status.setSelected(true);
        statusItems.add(status);
        
        status = new BaseLongIdNameListItemBean();
        status.setId(0L);
        status.setName("缺勤");
        status.setSelected(false);
        statusItems.add(status);
        
        status = new BaseLongIdNameListItemBean();
        status.setId(2L);
        status.setName("迟到");
        status.setSelected(false);
        statusItems.add(status);
        
        status = new BaseLongIdNameListItemBean();
        status.setId(4L);
        status.setName("早退");
        status.setSelected(false);
        statusItems.add(status);
        
        status = new BaseLongIdNameListItemBean();
        status.setId(6L);
        status.setName("迟到早退");
        status.setSelected(false);
        statusItems.add(status);
        
        statusAdapter.notifyDataSetChanged();
    }
    
    /**
     * Selects only the item at position and clears the rest; a position outside the list clears
     * every item, so getSelectedStatusId then returns 0. For example, position 3 selects the item
     * with id 4.
     */
    public final void setSelectedStatus(int position) {
        for (int i = 0; i < statusItems.size(); i++) {
            if (i != position) {
                statusItems.get(i).setSelected(false);
            }
            else {
                statusItems.get(i).setSelected(true);
            }
        }
        statusAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submitting does not dismiss the popup, and with no listener the tap does nothing.
        if (id == R.id.tv_submit) {
            if (listener != null) {
                long performanceId = getSelectedStatusId();
                listener.onSubmitAttendance(performanceId);
            }
        } else if (id == R.id.ll_empty) {
            dismiss();
        }
    }
    
    public void showAtAnchor(View view) {
        // The view only supplies the window to attach to; the popup is placed at the bottom with
        // no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * Receives the selected status id each time submit is tapped.
     */
    public static interface AttendanceSubmitListener {
        public void onSubmitAttendance(long performanceId);
    }
}
