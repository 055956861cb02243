/*
 * Shows a full-screen, nearly opaque popup with a grid of publish entries. The constructor builds
 * the entries from the app bean's permission flags and the noticeEnabled argument. Tapping an
 * entry passes its bean to the listener and then dismisses the popup; the cancel icon only
 * dismisses it. show anchors the popup at the bottom of the given parent view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetClassRoomAppRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布菜单
 */
public class PublishMenuPopup extends PopupWindow implements View.OnClickListener{
    public Activity activity;
    public View contentView;
    public NoScrollGridView gridView;
    public PublishEntryAdapter adapter;
    public List<BaseIdNameBean> items;

    public ImageView cancelView;

    public long classId;
    public String className;
    public long noticeEnabled;
    public int publishType;

    /**
     * Gets the bean of the tapped entry; the popup dismisses itself right after this call returns.
     */
    public interface OnPublishItemClickListener {
        public void onItemSelected(BaseIdNameBean item);
    }

    public PublishMenuPopup(Activity context, long classId, String className, long noticeEnabled, int type,
                            final OnPublishItemClickListener listener, GetClassRoomAppRetBean mClassRoomAppBean) {
        super();

        this.activity = context;
        this.classId = classId;
        this.className = className;
        this.noticeEnabled = noticeEnabled;
        publishType = type;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.teach_popup_window_class_publish_layout, null);
        this.setContentView(contentView);


        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focus, together with the non-null background set below, lets the back key and outside
        // touches dismiss the popup.
        this.setFocusable(true);
        // Alpha 240 out of 255 gives a nearly opaque white backdrop.
        contentView.setBackgroundColor(Color.argb(240, 255, 255, 255));

        this.setBackgroundDrawable(new BitmapDrawable());

        gridView = (NoScrollGridView) contentView.findViewById(R.id.nsgv_publish_entry);
        items = new ArrayList<BaseIdNameBean>();
        adapter = new PublishEntryAdapter(context, items);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry is looked up in items when the tap happens, so it matches the list as
                // it was filled below.
                final BaseIdNameBean item = items.get(position);
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                PublishMenuPopup.this.dismiss();
            }
        });

        // The order of these checks sets the grid order: dynamic, notice, announcement, question,
        // task, news, file, photo. mClassRoomAppBean and its permission must be non-null, since
        // both are read with no check.
        items.clear();
        GetClassRoomAppRetBean.Permission permission = mClassRoomAppBean.getPermission();
        if (permission.getDynamic_flag()==1){
            BaseIdNameBean it = new BaseIdNameBean(304, R.drawable.teach_class_publish_dynamic, "发动态", "");
            items.add(it);
        }

        if (noticeEnabled == 1) {
            BaseIdNameBean it = new BaseIdNameBean(305, R.drawable.teach_class_publish_notice, "发通知", "");
            items.add(it);
        }

        if (permission.getAnnouncement_flag() == 1) {
            BaseIdNameBean it = new BaseIdNameBean(1005, R.drawable.teach_class_publish_announce, "发公告", "");
            items.add(it);
        }

        if (permission.getQuestion_flag()==1) {
            BaseIdNameBean it = new BaseIdNameBean(7, R.drawable.teach_class_publish_ask_questions, "提问题", "");
            items.add(it);
        }

        if (permission.getTask_flag()==1) {
            BaseIdNameBean it = new BaseIdNameBean(8, R.drawable.teach_class_publish_work, "发作业", "");
            items.add(it);
        }

        // The news flag adds an entry with the same id 305, icon and label as the notice entry
        // above.
        if (permission.getNews_flag()==1) {
            BaseIdNameBean it = new BaseIdNameBean(305, R.drawable.teach_class_publish_notice, "发通知", "");
            items.add(it);
        }

        if (permission.getFile_flag()==1) {
            BaseIdNameBean it = new BaseIdNameBean(406, R.drawable.teach_class_publish_transfer_file, "传文件", "");
            items.add(it);
        }

        if (permission.getPhoto_flag()==1) {
            BaseIdNameBean it = new BaseIdNameBean(10000, R.drawable.teach_class_publish_transfer_photo, "传照片", "");
            items.add(it);
        }

        // The adapter was created over the empty list, so it must be notified once the entries are
        // added.
        adapter.notifyDataSetChanged();

        cancelView = (ImageView) contentView.findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon is registered with this listener.
        if (v.getId() == R.id.iv_cancel) {
            PublishMenuPopup.this.dismiss();
        }
    }

    /**
     * Anchors the popup at the bottom of the parent with no offset. Because it is full-screen, it
     * covers the whole window.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0,0);
    }

}
