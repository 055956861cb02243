/*
 * Full-screen drop-down popup listing school packets in a pull-to-refresh list; tapping a row
 * hands the matching UserSchoolBean to the optional listener and closes the popup. The constructor
 * stores the list and listener before setupList builds the view, because the adapter and the click
 * handler read those fields. The packets list is shared by reference with SchoolListAdapter, so
 * row positions and list indices must stay in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.task.R;

import java.util.List;

public class SchoolPacketPopup extends PopupWindow implements View.OnClickListener {
    public Context context;

    public PullToRefreshListView listView = null;
    public List<UserSchoolBean> packets;
    public OnPacketSelectListener listener;

    public SchoolPacketPopup(final Context context, List<UserSchoolBean> packets, OnPacketSelectListener listener) {
        super(context);
        
        this.context = context;
        this.packets = packets;
        this.listener = listener;

        setupList(context);
    }

    public final void setupList(Context context) {
        View mContentView = LayoutInflater.from(context).inflate(
                R.layout.popup_select_packet, null);
        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        listView = (PullToRefreshListView) mContentView.findViewById(R.id.popup_select_packet_pullListView);

        SchoolListAdapter adapter = new SchoolListAdapter(context, packets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the list shows a header row before the first item
                int newPos = position;
                // Position 0, the header, maps to the first packet just as position 1 does;
                // position 3 maps to index 2.
                if(position>0){
                	newPos = position-1;
                }
                UserSchoolBean packet = packets.get(newPos);
                // Types 0, 1 and 2 all notify the listener and dismiss; any other type is ignored
                // and the popup stays open.
                switch (packet.getViewType()) {
                    case 0:
                    case 1:
                        if (listener != null) {
                            listener.onSelectPacket(packet);
                        }

                        dismiss();
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onSelectPacket(packet);
                        }

                        dismiss();
                        break;
                }
            }
        });
    }

    public void showAtAnchor(View anchor) {
        // The vertical offset is half the action bar height minus half the height of 16-unit text,
        // using integer division; with a 112 px bar and 40 px text it is 56 minus 20, so 36 px
        // below the anchor.
        showAsDropDown(anchor, 0, AppInfoUtils.getActionBarHeight(context) / 2
                - AppInfoUtils.getTextHeight(16.0F) / 2);
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnPacketSelectListener {
        void onSelectPacket(UserSchoolBean packet);
    }
}
